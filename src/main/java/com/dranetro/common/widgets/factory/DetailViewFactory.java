/*
 * Builds, one view at a time, the pieces a job detail screen puts into its layouts, and leaves
 * click handling to the caller through tags and the listener it passes in. The action row's
 * buttons are placed by RelativeLayout rules against an anchor id the caller gives. The two flag
 * sections share state in this object: prepareSections must run before either section is built,
 * because it makes the ids the sections take. The theme color tints every section icon and title.
 */
package com.dranetro.common.widgets.factory;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.AppConstants;
import com.dranetro.common.Drawables;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.views.utils.ViewUtils;
import com.dranetro.gsimobilewslib.search.headers.VosJobDetailHeader;

import java.util.Arrays;

/**
 * DetailViewFactory - the parts of a job's detail screen: the action row's buttons, each with
 * the job as its tag; the requirement and property sections, one icon for each flag the job has
 * set, with the section's title as its tag and what the flag stands for as its description; and
 * the salary and description texts.
 */
public class DetailViewFactory {

	private final int themeColor;
	// The sections' ids, made before either is built, so the properties can sit below the requirements
	private int requirementsId = View.NO_ID;
	/**
	 * Both stay NO_ID until prepareSections; each later call replaces them, so sections built
	 * before it no longer match.
	 */
	private int propertiesId = View.NO_ID;

	public DetailViewFactory(int themeColor) {
		this.themeColor = themeColor;
	}

	/**
	 * A text button at the row's left, vertically centered; a click handler can read the job back
	 * from the view's tag.
	 */
	public TextView createApplyButton(Context context, int id, int color, String text, VosJobDetailHeader job) {
		TextView apply = new TextView(context);
		apply.setId(id);
		apply.setText(text);
		apply.setTextColor(color);
		apply.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		apply.setGravity(Gravity.CENTER_VERTICAL);
		apply.setPadding(24, 24, 24, 24);
		apply.setTag(job);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		apply.setLayoutParams(params);
		return apply;
	}

	/**
	 * Looks exactly like the apply button; only the id, color and text the caller passes differ.
	 */
	public TextView createHowToApplyButton(Context context, int id, int color, String text, VosJobDetailHeader job) { return createApplyButton(context, id, color, text, job); }

	/**
	 * Placed right of the anchor, which must be a sibling in the same RelativeLayout.
	 */
	public ImageView createShareButton(Context context, int id, int anchorId, VosJobDetailHeader job) {
		return createIconButton(context, id, RelativeLayout.RIGHT_OF, anchorId, StringResources.getString(context, StringIds.shareJob), job);
	}

	// At the row's end, level with the anchor
	public ImageView createFavoriteButton(Context context, int id, int anchorId, VosJobDetailHeader job) {
		// createIconButton always sets RelativeLayout.LayoutParams, so the cast on the next line
		// holds, and the added rule joins the ALIGN_TOP one rather than replacing it.
		ImageView favorite = createIconButton(context, id, RelativeLayout.ALIGN_TOP, anchorId, StringResources.getString(context, StringIds.favoriteJob), job);
		((RelativeLayout.LayoutParams) favorite.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		return favorite;
	}

	public ImageView createResearchButton(Context context, int id, int anchorId, String employer, VosJobDetailHeader job) {
		return createIconButton(context, id, RelativeLayout.RIGHT_OF, anchorId, String.format(StringResources.getString(context, StringIds.researchEmployer), employer), job);
	}

	/**
	 * verb is any RelativeLayout rule that takes an anchor id, such as RIGHT_OF or ALIGN_TOP.
	 */
	private ImageView createIconButton(Context context, int id, int verb, int anchorId, String description, VosJobDetailHeader job) {
		ImageView button = new ImageView(context);
		button.setId(id);
		button.setContentDescription(description);
		button.setScaleType(ImageView.ScaleType.CENTER);
		button.setTag(job);
		int size = ViewUtils.getIconSize(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
		params.addRule(verb, anchorId);
		// Margins scale with the icon: a size of 48 gives 24 left and right and 12 above and
		// below.
		params.setMargins(size / 2, size / 4, size / 2, size / 4);
		button.setLayoutParams(params);
		return button;
	}

	/**
	 * Make the sections' ids before they are built; with showDetails, log the flags they show
	 */
	public void prepareSections(boolean showDetails, boolean[] jobProperties, boolean[] jobRequirements) {
		// generateViewId gives ids that clash neither with resource ids nor with its own earlier
		// results.
		requirementsId = View.generateViewId();
		propertiesId = View.generateViewId();
		if (showDetails) AppLogger.getInstance().info("DVF", "prepareSections --- requirements:" + Arrays.toString(jobRequirements) + ", properties:" + Arrays.toString(jobProperties));
	}

	public RelativeLayout createRequirementsLayout(Context context, boolean[] flags, VosJobDetailHeader job, boolean debug, boolean showDetails, View.OnClickListener listener) {
		// Requirements get no BELOW rule, so they sit at the top of their parent.
		return createSection(context, requirementsId, View.NO_ID, StringIds.requirementsTitle, AppConstants.jobRequirements, Drawables.jobRequirementIcons, "JobRequirements", flags, debug, listener);
	}

	public RelativeLayout createPropertiesLayout(Context context, boolean[] flags, VosJobDetailHeader job, boolean debug, boolean showDetails, View.OnClickListener listener) {
		// Properties are placed below the requirements section by the id prepareSections made.
		return createSection(context, propertiesId, requirementsId, StringIds.propertiesTitle, AppConstants.jobProperties, Drawables.jobPropertyIcons, "JobProperties", flags, debug, listener);
	}

	/**
	 * A section: its title and a row of icons, one for each flag set that has a meaning; gone
	 * when there is none. With debug, each description also names the service field it shows.
	 */
	private RelativeLayout createSection(Context context, int id, int belowId, int titleId, int meaningsId, int[] iconIds, String field, boolean[] flags, boolean debug, View.OnClickListener listener) {
		String title = StringResources.getString(context, titleId);
		String[] meanings = StringResources.getStringArray(context, meaningsId);
		LinearLayout icons = new LinearLayout(context);
		icons.setId(View.generateViewId());
		// Stops at the shorter of flags and meanings, so extra flags without a meaning are
		// dropped, and iconIds must have an entry for every index reached. A null flags array
		// gives no icons and a hidden section.
		for (int i = 0; flags != null && i < flags.length && i < meanings.length; i++) {
			if (!flags[i]) continue;
			ImageView icon = new ImageView(context);
			// Every icon carries its section's title as tag, so one listener can tell the sections
			// apart; the description tells which flag was tapped.
			icon.setTag(title);
			// For example, with debug on, flag 2 of the requirements reads as its meaning followed
			// by " (JobRequirements[2])".
			icon.setContentDescription(meanings[i] + (debug ? " (" + field + "[" + i + "])" : ""));
			icon.setOnClickListener(listener);
			ViewUtils.applyDrawable(icon, ViewUtils.getTintedDrawable(context, iconIds[i], themeColor, 1, 0, true));
			int size = ViewUtils.getIconSize(context);
			LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
			iconParams.setMargins(size / 4, size / 4, size / 4, size / 4);
			icons.addView(icon, iconParams);
		}
		TextView label = new TextView(context);
		// The label needs an id for the icons' BELOW rule to find it.
		label.setId(View.generateViewId());
		label.setText(title);
		label.setTextColor(themeColor);
		label.setPadding(24, 12, 24, 0);
		RelativeLayout.LayoutParams iconsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		iconsParams.addRule(RelativeLayout.BELOW, label.getId());
		icons.setLayoutParams(iconsParams);

		RelativeLayout section = new RelativeLayout(context);
		section.setId(id);
		section.addView(label);
		section.addView(icons);
		// A section with no set flags is GONE and takes no space, though its title was still
		// built.
		section.setVisibility(icons.getChildCount() > 0 ? View.VISIBLE : View.GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		if (belowId != View.NO_ID) params.addRule(RelativeLayout.BELOW, belowId);
		section.setLayoutParams(params);
		return section;
	}

	// The job's salary as the service words it, or "" when it gives none
	public static String getSalaryInformation(Context context, VosJobDetailHeader job) {
		// A null job and a null salary both give "", so callers can set the text without checks.
		return job != null && job.getSalary() != null ? job.getSalary() : "";
	}

	// The job's description (HTML), or "" when there is none
	public static String getDescription(Context context, VosJobDetailHeader job) {
		return job != null && job.getDescription() != null ? job.getDescription() : "";
	}
}
