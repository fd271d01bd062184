/*
 * Builds a job-search options screen entirely in code and keeps it in step with the search
 * criteria held by AppState. onCreateView stacks a column of label views in one RelativeLayout,
 * each tied by BELOW rules to the label above, and places every selector row to the right of its
 * label; the whole column sits in a ScrollView under a header bar. Keyword text, keyword mode,
 * field filters, distance, date posted, salary and layout mode are edited in place and written to
 * AppState as they change, while location, occupation, sort, job type, job time and resume are
 * handed to the DetailHost, whose results come back through updateSelection and updateFilter.
 * ensureSearchFilter creates default criteria on demand, and several seek bar listeners are
 * attached before their starting setProgress call, so building the view can already write
 * normalised values back into the criteria.
 */
package com.dranetro.common.appmenu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dranetro.common.ColorIds;
import com.dranetro.common.Drawables;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.model.profile.ProfileDetails;
import com.dranetro.common.api.util.ActivityThemer;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.api.util.AppState;
import com.dranetro.common.api.util.ConfigHolder;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.services.core.detail.DetailData;
import com.dranetro.common.services.core.search.FilterUpdate;
import com.dranetro.common.services.core.search.SearchCriteria;
import com.dranetro.common.services.core.search.SortOptions;
import com.dranetro.common.services.occ.model.OccupationFilter;
import com.dranetro.common.services.occ.model.OnetData;
import com.dranetro.common.ui.adapter.grid.GridAdapter;
import com.dranetro.common.ui.fragments.DetailHost;
import com.dranetro.common.filebrowser.BaseFragment;
import com.dranetro.common.widgets.dialogs.StyledAlertBuilder;
import com.dranetro.common.views.factory.ViewFactory;
import com.dranetro.common.views.utils.ViewUtils;
import com.dranetro.gsimobilewslib.mobile_apply.model.ResumeItem;

import core.data.model.resume.JobTypeProvider;
import core.mobile.base.util.date.DateUtils;
import core.mobile.base.util.text.NumberUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * Every clickable view built here registers this fragment as its listener, so onClick is the
 * single dispatch point and picks the action by view id. The only instance state is the host
 * reference and the tracked dialog; all search values are read from and written to AppState rather
 * than kept in fields.
 */
public class SearchOptionsFragment extends BaseFragment
   implements View.OnClickListener
{
   /**
    * Set in onAttach from the attaching context and null until then. Every use in this class
    * checks for null first, so a click or seek bar change that arrives without a host skips only
    * the host call, after any local state has already been written.
    */
   protected DetailHost host = null;
   /**
    * Holds the single confirmation dialog the layout seek bar may show. dismissDialog closes it
    * and clears the reference before a new one is built, and onPause (when finishing) and onStop
    * both close it, so at most one such dialog is tracked at a time.
    */
   private AlertDialog alertDialog = null;

   /**
    * Maps a 1-based job type code to its display name from JobTypeProvider. The lookup is used
    * only when the provider returns at least 8 names and the code falls in 1..length; anything
    * else, including 0 and negative codes, gives the jobTypeAny string. Used both when the job
    * type row is built and when updateFilter applies a picked value.
    */
   private String getJobTypeName(int jobType)
   {
      AppLogger.getInstance().i("SOFG", "parseJobType --- START");
      String[] jobTypeArray = new JobTypeProvider(null).getJobTypes(1, ConfigHolder.getConfig());
      if ((jobTypeArray != null) && (jobTypeArray.length >= 8) && (jobType > 0) && (jobType <= jobTypeArray.length)) {
         // Codes are 1-based: with eight names, code 3 returns index 2 and code 8 returns index 7,
         // while code 9 fails the range test and falls through to the 'any' string below.
         return jobTypeArray[(jobType - 1)];
      }
      return StringResources.getString(getActivity(), StringIds.jobTypeAny);
   }

   /**
    * Redraws one toggle button as selected or not by rebuilding its rounded background from the
    * same border and corner arrays each time, and recolouring its text. A null view is ignored, so
    * callers may pass the result of a lookup without checking it.
    */
   private void applySelectedStyle(TextView filterTextView, boolean selected)
   {
      if (filterTextView == null) return;

      // The tag is the only record of selection that toggleFieldFilter reads back: any non-null
      // tag means selected. Keyword mode buttons get the tag too, but their state is decided from
      // the criteria and never read from the tag.
      filterTextView.setTag(selected ? "checked" : null);

      FragmentActivity activity = this.getActivity();

      // Fill and text colours swap between the two states, so a selected button shows the theme
      // colour as its fill with background-coloured text, and an unselected one shows the theme
      // colour as its text on a background-coloured fill.
      int fillColor = (selected) ? ViewUtils.getThemeColor(activity) : ViewUtils.getColor(activity, ColorIds.background);
      int textColor = (selected) ? ViewUtils.getColor(getActivity(), ColorIds.background) : ViewUtils.getThemeColor(getActivity());

      int[] backgroundSection = new int[] { fillColor, fillColor };

      int[] borderSection = new int[] { 2, ViewUtils.getThemeColor(getActivity()), 0, 0 };

      float[] radiusSection = new float[] { 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F };

      boolean useGradient = true;

      Drawable newFilterTextDrawable = ViewUtils.createRoundedShape(0, 0, backgroundSection, borderSection, radiusSection, useGradient);

      ViewUtils.setBackground(filterTextView, newFilterTextDrawable);
      filterTextView.setTextColor(textColor);
   }

   /**
    * Applies a salary seek bar position to the criteria and to the value label. Positions above
    * 20, the seek bar's maximum, are ignored, as is any call while getView() or salaryValueText is
    * missing; in those cases nothing is stored. Called from the seek bar listener and directly
    * from the salary value click in onClick.
    */
   private void applySalaryFilter(int progress)
   {
      AppLogger.getInstance().i("SOFG", "setFilterSelection --- START, progress:" + progress);
      if (getView() == null) {
         return;
      }
      if ((getView().findViewById(ResourceIds.salaryValueText) == null) || (progress > 20)) {
         return;
      }
      // The label is driven by the formatter's result for the position, while the stored value
      // below is computed separately from the position itself, so the two are not derived from
      // each other.
      int salarySelection = StringResources.formatter.salaryForProgress(progress);
      AppLogger.getInstance().i("SOFG", "setFilterSelection --- salarySelection:" + salarySelection);

      ensureSearchFilter();
      // The stored salary is the position times five as a string: position 7 stores "35", position
      // 20 stores "100" and position 0 stores "0". createSalarySelector reads this back and
      // divides by five to restore the position.
      AppState.getInstance().getSearchCriteria().setSalary(String.valueOf(progress * 5));
      String salaryText;
      String salaryDescription;
      // A positive formatter result shows as that number with a K suffix and a spoken form built
      // from the thousands and period strings; zero or less shows the 'any' string for both the
      // text and its spoken description.
      if (salarySelection > 0) {
         salaryText = salarySelection + "K";
         salaryDescription = salarySelection + " " + StringResources.getString(getContext(), StringIds.salaryThousands) + " " + StringResources.getString(getContext(), StringIds.salaryPeriod);
      }
      else {
         salaryText = StringResources.getString(getActivity(), StringIds.salaryAny);
         salaryDescription = StringResources.getString(getActivity(), StringIds.salaryAny);
      }
      ((TextView)getView().findViewById(ResourceIds.salaryValueText)).setText(salaryText);
      ((TextView)getView().findViewById(ResourceIds.salaryValueText)).setContentDescription(salaryDescription);
      if (getView().findViewById(ResourceIds.salaryHintText) == null) {
         return;
      }
      // The period hint shows only with a positive salary. Otherwise it returns to the same hidden
      // value (INVISIBLE) it starts with in createSalarySelector.
      getView().findViewById(ResourceIds.salaryHintText).setVisibility(salarySelection > 0 ? View.VISIBLE : View.INVISIBLE);
   }

   /**
    * Makes one of the three keyword mode buttons the selected one, rewrites all three spoken
    * descriptions, and stores the mode code: "A" for the all button, "O" for or, "E" for exact. It
    * returns at once when any of the three buttons is missing, and an id that matches none of them
    * changes nothing.
    */
   private void applyKeywordMode(int viewId)
   {
      if ((getView() == null) || (getView().findViewById(ResourceIds.keywordModeAllButton) == null) || (getView().findViewById(ResourceIds.keywordModeExactButton) == null) || (getView().findViewById(ResourceIds.keywordModeOrButton) == null))
      {
         return;
      }

      TextView tvAnd = getView().findViewById(ResourceIds.keywordModeAllButton);
      TextView tvExact = getView().findViewById(ResourceIds.keywordModeExactButton);
      TextView tvOr = getView().findViewById(ResourceIds.keywordModeOrButton);

      // In each branch the styling and descriptions change before the null check on the criteria,
      // so with no criteria the buttons still switch but no mode is stored. Exactly one button is
      // left selected after any branch runs.
      if (viewId == ResourceIds.keywordModeAllButton)
      {
         applySelectedStyle(tvAnd, true);
         applySelectedStyle(tvExact, false);
         applySelectedStyle(tvOr, false);

         tvAnd.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeAll) + " Selected");
         tvExact.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeExact) + " not selected");
         tvOr.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeOr) + " not selected");

         AppLogger.getInstance().i("SOFG", "onCheckedChanged ---- all");
         if (AppState.getInstance().getSearchCriteria() == null) return;

         AppState.getInstance().getSearchCriteria().setKeywordMode("A");
      }
      else if (viewId == ResourceIds.keywordModeOrButton)
      {
         applySelectedStyle(tvAnd, false);
         applySelectedStyle(tvExact, false);
         applySelectedStyle(tvOr, true);

         tvAnd.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeAll) + " not selected");
         tvExact.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeExact) + " not selected");
         tvOr.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeOr) + " Selected");

         AppLogger.getInstance().i("SOFG", "onCheckedChanged ---- or");
         if (AppState.getInstance().getSearchCriteria() == null) return;

         AppState.getInstance().getSearchCriteria().setKeywordMode("O");

      }
      else if (viewId == ResourceIds.keywordModeExactButton)
      {
         applySelectedStyle(tvAnd, false);
         applySelectedStyle(tvExact, true);
         applySelectedStyle(tvOr, false);

         tvAnd.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeAll) + " not selected");
         tvExact.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeExact) + " Selected");
         tvOr.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeOr) + " not selected");
         AppLogger.getInstance().i("SOFG", "onCheckedChanged --- exact");
         if (AppState.getInstance().getSearchCriteria() == null) return;

         AppState.getInstance().getSearchCriteria().setKeywordMode("E");
      }
   }

   /**
    * Params for a label in the left column: wrap-content width, placed below belowRuleId and
    * sharing both side edges with alignSidesTo, plus a 3 dp bottom margin. Passing the label above
    * as alignSidesTo chains every label to the first one's width, since only the keyword label
    * sets its own ems.
    */
   private RelativeLayout.LayoutParams createAlignedParams(int belowRuleId, int alignSidesTo) {
      return this.buildLayoutParams(
            belowRuleId,
            alignSidesTo,
            false,         // matchParentWidth
            false,         // centerInParent
            new int[]{
              0,
              0,
              0,
              ViewUtils.dpToPx(3, AppSettings.getInstance().getDensity())  // bottom margin
            }
      );
   }

   /**
    * Shared params builder. alignSidesTo -1 pins to the parent's right and centres vertically;
    * any other non-zero id aligns both side edges to that view; 0 adds no horizontal rule. Only
    * margins[3] is read, as the bottom margin, and only when at least 4 entries are given.
    */
   private RelativeLayout.LayoutParams buildLayoutParams(int belowRuleId,
                                                          int alignSidesTo,
                                                          boolean matchParentWidth,
                                                          boolean centerInParent,
                                                          int[] margins) {

      RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
         (matchParentWidth ? RelativeLayout.LayoutParams.MATCH_PARENT
                           : RelativeLayout.LayoutParams.WRAP_CONTENT),
         RelativeLayout.LayoutParams.WRAP_CONTENT
      );

      // A zero id adds no BELOW rule, so the view starts at the top of its parent; the keyword
      // label gets this when no profile banner is shown, and the salary value text always does.
      if (belowRuleId != 0) {
         rlp.addRule(RelativeLayout.BELOW, belowRuleId);
      }

      if (alignSidesTo == -1) {
         rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
         rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
      } else if (alignSidesTo != 0) {
         rlp.addRule(RelativeLayout.ALIGN_RIGHT, alignSidesTo);
         rlp.addRule(RelativeLayout.ALIGN_LEFT,  alignSidesTo);
      }

      if (centerInParent) {
         rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
         rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
      }

      if (margins != null && margins.length >= 4) {
         rlp.bottomMargin = margins[3];
      }

      return rlp;
   }

   /**
    * Builds a vertically centred, end-aligned TextView of 16 dip text. id 0 leaves the view
    * without an id, padding is applied only from an array of at least four entries in left, top,
    * right, bottom order, and a null text becomes the empty string for both the text and the
    * spoken description.
    */
   private TextView createValueView(int id, int bgColor, String text, int[] padding, int maxEms, int textColor, RelativeLayout.LayoutParams rlp) {
       TextView tv = new TextView(this.getActivity());
       tv.setBackgroundColor(bgColor);
       tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
       if (id != 0) tv.setId(id);
       tv.setLayoutParams(rlp);

       if (padding != null && padding.length >= 4) {
           tv.setPadding(padding[0], padding[1], padding[2], padding[3]);
       }

       // maxEms -1 skips setEms. Only the keyword label (6) and the salary value (3) pass a width;
       // the other labels take theirs from the keyword label through their side alignment.
       if (maxEms != -1) tv.setEms(maxEms);

       tv.setText(text != null ? text : "");
       tv.setContentDescription(text != null ? text : "");

       tv.setTextColor(textColor);
       tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
       return tv;
   }

   /**
    * Wraps createValueView with the theme's text colour so every label in the column shares one
    * text colour; the caller still chooses the background and passes ready-made layout params.
    */
   private TextView createLabelView(int id, int bgColor, String text, int[] padding, int maxEms, RelativeLayout.LayoutParams rlp)
   {

      int labelColor = ViewUtils.getColor(this.getActivity(), ColorIds.text);

      return createValueView(id, bgColor, text, padding, maxEms, labelColor, rlp);
   }

   /**
    * Builds the distance row: a large number at the right, a small unit label beneath it, and a
    * seek bar filling the space to their left. The shown value and the seek bar start from the
    * stored distance, raised to 5 when the criteria are missing or hold less than 5.
    */
   private RelativeLayout createDistanceSelector(int textColor)
   {
      // tvDistance --- tvDistance count --------------------------------------------
      RelativeLayout.LayoutParams tvDistanceLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      tvDistanceLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      tvDistanceLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

      TextView tvDistance = new TextView(this.getActivity());

      tvDistance.setEms(2);
      tvDistance.setGravity(Gravity.CENTER_HORIZONTAL);
      tvDistance.setId(ResourceIds.distanceValueText);
      tvDistance.setLayoutParams(tvDistanceLayoutParams);
      tvDistance.setOnClickListener(this);
      tvDistance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.0F);
      tvDistance.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      // The starting value has a floor of 5: a stored 12 shows as 12, while a stored 3, or no
      // criteria at all, shows as 5. The seek bar below uses the same test so the two agree.
      if ((AppState.getInstance().getSearchCriteria() != null) && (AppState.getInstance().getSearchCriteria().getDistance() >= 5)) {
         tvDistance.setText(String.valueOf(AppState.getInstance().getSearchCriteria().getDistance()));
         tvDistance.setContentDescription(AppState.getInstance().getSearchCriteria().getDistance() + StringResources.getString(getActivity(), StringIds.distanceUnit));
      }
      else
      {
         tvDistance.setText(String.valueOf(5));
         tvDistance.setContentDescription(5 + StringResources.getString(getActivity(), StringIds.distanceUnit));
      }
      tvDistance.setTextColor(textColor);

      // tvDistanceLabel --- tvDistance count label ---------------------------------
      RelativeLayout.LayoutParams tvDistanceLabelLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

      // The unit label sits under the number and shares its side edges, so the two read as one
      // block and the seek bar can anchor to the unit label alone.
      tvDistanceLabelLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.distanceValueText);
      tvDistanceLabelLayoutParams.addRule(RelativeLayout.BELOW, ResourceIds.distanceValueText);
      tvDistanceLabelLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.distanceValueText);

      TextView tvDistanceLabel = new TextView(this.getActivity());

      tvDistanceLabel.setGravity(Gravity.CENTER_HORIZONTAL);
      tvDistanceLabel.setId(ResourceIds.distanceUnitText);
      tvDistanceLabel.setLayoutParams(tvDistanceLabelLayoutParams);
      tvDistanceLabel.setText(StringResources.getString(this.getActivity(), StringIds.distanceUnitLabel));
      // Screen readers skip the unit label because the number's spoken description already ends
      // with the unit string.
      tvDistanceLabel.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      tvDistanceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
      tvDistanceLabel.setTextColor(-1442840576);
      // sbDistance --- Distance SeekBar ---------------------------------------------
      RelativeLayout.LayoutParams sbDistanceLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      sbDistanceLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
      // The seek bar fills from the parent's left edge up to the unit label, which shares the
      // number's edges, so the bar stops where the number block begins.
      sbDistanceLayoutParams.addRule(RelativeLayout.LEFT_OF,ResourceIds.distanceUnitText);
      sbDistanceLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
      SeekBar sbDistance = new SeekBar(getActivity());
      sbDistance.setId(ResourceIds.distanceSeekBar);
      sbDistance.setLayoutParams(sbDistanceLayoutParams);
      // The bar itself runs 0..50; the floor of 5 is applied only when a starting value is chosen,
      // here and in updateSelection case 46.
      sbDistance.setMax(50);
      sbDistance.setContentDescription(tvDistance.getText() + StringResources.getString(getActivity(), StringIds.distanceUnit));
      System.out.println("sbDistance.setContentDescription");
      // Each change updates the number and both spoken descriptions when the views can be found,
      // then stores the distance. The live region is set on the bar so screen readers announce its
      // new description as it changes.
      sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            AppLogger.getInstance().i("SOFG", "onProgressChanged --- progress:" + progress + ", fromUser:" + fromUser);
            if ((getView() != null) && (getView().findViewById(ResourceIds.distanceValueText) != null)) {
               ((TextView) getView().findViewById(ResourceIds.distanceValueText)).setText(String.valueOf(progress));
               ((TextView) getView().findViewById(ResourceIds.distanceValueText)).setContentDescription(((TextView) getView().findViewById(ResourceIds.distanceValueText)).getText() + StringResources.getString(getActivity(), StringIds.distanceUnit));
               sbDistance.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE);
               sbDistance.setContentDescription(progress + StringResources.getString(getActivity(), StringIds.distanceUnit));
            }
            // The store runs even when the views are not found, and ensureSearchFilter creates
            // criteria first, so the setDistance call never meets null criteria.
            ensureSearchFilter();
            AppState.getInstance().getSearchCriteria().setDistance(progress);
         }

         public void onStartTrackingTouch(SeekBar seekBar) {
         }

         public void onStopTrackingTouch(SeekBar seekBar) {
         }
      });

      // The listener is attached before this call, so moving from the bar's initial 0 to the
      // starting value runs it; that stores the distance and, when no criteria existed, creates
      // default ones first. A fresh bar moved to 5 therefore writes 5 into new criteria.
      if ((AppState.getInstance().getSearchCriteria() != null) && (AppState.getInstance().getSearchCriteria().getDistance() >= 5)) {
         sbDistance.setProgress(AppState.getInstance().getSearchCriteria().getDistance());
      }
      else {
         sbDistance.setProgress(5);
      }
      // llDistance --- Distance ----------------------------------------------------
      RelativeLayout.LayoutParams llDistanceLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      llDistanceLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      llDistanceLayoutParams.addRule(RelativeLayout.RIGHT_OF, ResourceIds.distanceLabel);
      llDistanceLayoutParams.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.distanceLabel);
      llDistanceLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceIds.distanceLabel);
      RelativeLayout llDistance = new RelativeLayout(this.getActivity());
      llDistance.setBackgroundColor(ViewUtils.getColor(this.getActivity(), ColorIds.background));
      llDistance.setId(ResourceIds.distanceSelector);
      llDistance.setLayoutParams(llDistanceLayoutParams);

      llDistance.addView(tvDistance);
      llDistance.addView(tvDistanceLabel);

      llDistance.addView(sbDistance);

      return llDistance;
   }

   /**
    * Builds the three field toggles (title, description, employer) as equal-weight buttons in one
    * row and sets their starting state from the criteria's search-field codes "T", "D" and "E".
    * Selection is carried by each button's tag through applySelectedStyle, and toggleFieldFilter
    * reads those tags on later clicks.
    */
   private RelativeLayout createFilterGroup(int textColor, float scale, int padding)
   {
      /*
        ll[0] *****************************************************************************
        * tv[0a]        *        tv[0b]         *         tv[0c]                            *
        ***************************************************************************************
      */
      int backgroundColor0 = ViewUtils.getColor(getActivity(),ColorIds.background);

      // tv[0a] --- title filter ------------------------------------------------------
      int id0a = ResourceIds.titleFilterButton;
      int textColor0a = textColor;
      int bgColor0a = backgroundColor0;

      int gravity0a = Gravity.CENTER;
      LinearLayout.LayoutParams layoutParams0a = new LinearLayout.LayoutParams(
         LinearLayout.LayoutParams.MATCH_PARENT, // width
         LinearLayout.LayoutParams.MATCH_PARENT,   // height
         1.0F  // width 1/3
      );

      TextView tv0a = new TextView(getActivity());
      tv0a.setId(id0a);
      tv0a.setGravity(gravity0a);
      tv0a.setLayoutParams(layoutParams0a);
      tv0a.setOnClickListener(this);
      tv0a.setPadding(padding, padding, padding, padding);
      tv0a.setText(StringResources.getString(getActivity(),StringIds.titleFilter));
      tv0a.setTextColor(textColor0a);
      tv0a.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
      tv0a.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

      tv0a.setContentDescription(StringResources.getString(getActivity(), StringIds.titleFilter) + " not selected");

      int leftMargin0a = 0;
      int rightMargin0a = 0;

      int[] backgroundSection0a = new int[] { bgColor0a, bgColor0a };

      int[] borderSection0a = new int[] { 2, textColor0a, leftMargin0a, rightMargin0a };

      float[] radiusSection0a = new float[] { 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F };

      boolean useGradient0a = true;

      Drawable tv0a_bg = ViewUtils.createRoundedShape(0, 0, backgroundSection0a, borderSection0a, radiusSection0a, useGradient0a);

      ViewUtils.setBackground(tv0a, tv0a_bg);

      // tv[0b] --- description filter ------------------------------------------------
      int id0b = ResourceIds.descriptionFilterButton;
      int textColor0b = textColor;
      int bgColor0b = backgroundColor0;

      int gravity0b = Gravity.CENTER;

      LinearLayout.LayoutParams layoutParams0b = new LinearLayout.LayoutParams(
         LinearLayout.LayoutParams.MATCH_PARENT, // width
         LinearLayout.LayoutParams.MATCH_PARENT, // height
         1.0F  // weight
      );

      // Set margins for the parent class LinearLayout.LayoutParams
      int topMarginDp = 0;
      int bottomMarginDp = 0;

      // Only the middle button gets 3 dp side margins, which spaces it from both neighbours
      // without adding gaps at the outer edges.
      int leftPixels = ViewUtils.dpToPx(3, scale);
      int rightPixels = ViewUtils.dpToPx(3, scale);

      layoutParams0b.setMargins(leftPixels, topMarginDp, rightPixels, bottomMarginDp);

      TextView tv0b = new TextView(getActivity());
      tv0b.setGravity(gravity0b);
      tv0b.setId(id0b);
      tv0b.setLayoutParams(layoutParams0b);
      tv0b.setOnClickListener(this);
      tv0b.setPadding(padding, padding, padding, padding);
      tv0b.setText(StringResources.getString(getActivity(),StringIds.descriptionFilter));
      tv0b.setTextColor(textColor0b);
      tv0b.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
      tv0b.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      tv0b.setContentDescription(StringResources.getString(getActivity(), StringIds.descriptionFilter) + " not selected");

      int leftMargin0b = 0;
      int rightMargin0b = 0;

      int[] backgroundSection0b = new int[] { bgColor0b, bgColor0b };

      int[] borderSection0b = new int[] { 2, textColor0b, leftMargin0b, rightMargin0b };

      float[] radiusSection0b = new float[] { 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F };

      boolean useGradient0b = true;

      Drawable tv0b_bg = ViewUtils.createRoundedShape(0, 0, backgroundSection0b, borderSection0b, radiusSection0b, useGradient0b);

      ViewUtils.setBackground(tv0b, tv0b_bg);

      // tv[0c] --- employer filter ---------------------------------------------------
      int id0c = ResourceIds.employerFilterButton;
      int textColor0c = textColor;
      int bgColor0c = backgroundColor0;

      int gravity0c = Gravity.CENTER;
      LinearLayout.LayoutParams layoutParams0c = new LinearLayout.LayoutParams(
         LinearLayout.LayoutParams.MATCH_PARENT, // width
         LinearLayout.LayoutParams.MATCH_PARENT,   // height
         1.0F  // weight
      );

      TextView tv0c = new TextView(getActivity());
      tv0c.setId(id0c);
      tv0c.setGravity(gravity0c);
      tv0c.setLayoutParams(layoutParams0c);
      tv0c.setOnClickListener(this);
      tv0c.setPadding(padding, padding, padding, padding);
      tv0c.setText(StringResources.getString(getActivity(),StringIds.employerFilter));
      tv0c.setTextColor(textColor0c);
      tv0c.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
      tv0c.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

      tv0c.setContentDescription(StringResources.getString(getActivity(), StringIds.employerFilter) + " not selected");

      int leftMargin0c = 0;
      int rightMargin0c = 0;

      int[] backgroundSection0c = new int[] { bgColor0c, bgColor0c };

      int[] borderSection0c = new int[] { 2, textColor0c, leftMargin0c, rightMargin0c };

      float[] radiusSection0c = new float[] { 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F };

      boolean useGradient0c = true;

      Drawable tv0c_bg = ViewUtils.createRoundedShape(0, 0, backgroundSection0c, borderSection0c, radiusSection0c, useGradient0c);

      ViewUtils.setBackground(tv0c, tv0c_bg);

      // ll[0] ------------------------------------------------------------------------
      int id0 = ResourceIds.fieldFilterGroup;
      int bgColor0 = backgroundColor0;

      int leftMargin0 = padding;
      int rightMargin0 = padding;
      int topMargin0 = padding;
      int bottomMargin0 = padding;

      LinearLayout.LayoutParams layoutParamsll0 = new LinearLayout.LayoutParams(
         LinearLayout.LayoutParams.MATCH_PARENT,     // width
         LinearLayout.LayoutParams.MATCH_PARENT      // height
      );

      layoutParamsll0.setMargins(leftMargin0, rightMargin0,
         topMargin0, bottomMargin0);

      // A LinearLayout is horizontal by default, so the three buttons share the width equally
      // through their weight of 1.
      LinearLayout ll0 = new LinearLayout(getActivity());
      ll0.setBackgroundColor(bgColor0);
      ll0.setId(id0);
      ll0.setLayoutParams(layoutParamsll0);
      ll0.addView(tv0a);
      ll0.addView(tv0b);
      ll0.addView(tv0c);


      // Each button follows whether its code appears anywhere in the stored string: "TE" selects
      // title and employer and leaves description plain. A non-blank string with none of the three
      // letters, such as "X", leaves all three unselected and is not rewritten.
      if ((AppState.getInstance().getSearchCriteria() != null) && (AppState.getInstance().getSearchCriteria().getSearchFields() != null) && (!"".equals(AppState.getInstance().getSearchCriteria().getSearchFields().trim())))
      {
         applySelectedStyle(tv0b, AppState.getInstance().getSearchCriteria().getSearchFields().contains("D"));
         tv0b.setContentDescription(AppState.getInstance().getSearchCriteria().getSearchFields().contains("D") ? StringResources.getString(getActivity(), StringIds.descriptionFilter) + " selected" : StringResources.getString(getActivity(), StringIds.descriptionFilter) + " not selected");

         applySelectedStyle(tv0c, AppState.getInstance().getSearchCriteria().getSearchFields().contains("E"));
         tv0c.setContentDescription(AppState.getInstance().getSearchCriteria().getSearchFields().contains("E") ? StringResources.getString(getActivity(), StringIds.employerFilter) + " selected" : StringResources.getString(getActivity(), StringIds.employerFilter) + " not selected");

         applySelectedStyle(tv0a, AppState.getInstance().getSearchCriteria().getSearchFields().contains("T"));
         tv0a.setContentDescription(AppState.getInstance().getSearchCriteria().getSearchFields().contains("T") ? StringResources.getString(getActivity(), StringIds.titleFilter) + " selected" : StringResources.getString(getActivity(), StringIds.titleFilter) + " not selected");
      }
      else
      {
         // With no stored fields, title and description start selected, and the criteria store
         // them. tv0c is not styled here, so it keeps its plain border and a null tag, which reads
         // as unselected.
         applySelectedStyle(tv0b, true);
         applySelectedStyle(tv0a, true);
         tv0a.setContentDescription(StringResources.getString(getActivity(), StringIds.titleFilter) + " selected");
         tv0b.setContentDescription(StringResources.getString(getActivity(), StringIds.descriptionFilter) + " selected");
         ensureSearchFilter();
         AppState.getInstance().getSearchCriteria().setSearchFields("TD");
      }

      // llFilter --------------------------------------------------------------------
      RelativeLayout.LayoutParams llFilterLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      // Like the other selector rows, the container sits right of its label, reaches the parent's
      // right edge, and takes the label's top and bottom so both line up.
      llFilterLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
      llFilterLayoutParams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.fieldFilterLabel);
      llFilterLayoutParams.addRule(RelativeLayout.ALIGN_TOP,ResourceIds.fieldFilterLabel);
      llFilterLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,ResourceIds.fieldFilterLabel);
      RelativeLayout llFilter = new RelativeLayout(getActivity());
      llFilter.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
      llFilter.setId(ResourceIds.fieldFilterSelector);
      llFilter.setLayoutParams(llFilterLayoutParams);
      llFilter.addView(ll0);

      return llFilter;
   }

   /**
    * Builds the job-time row: a clickable container holding one centred text that shows the stored
    * job time's label. Tapping the container asks the host for a picker with filter_type 3, and
    * the choice comes back through updateFilter type 3.
    */
   private RelativeLayout createJobTimeSelector()
   {
      AppLogger.getInstance().i("SOFG", "getJobTimeSelector --- START");
      
      // llJobTime --- Job Time ------------------------------------------------------
      
      int layoutWidth = RelativeLayout.LayoutParams.WRAP_CONTENT;
      int layoutHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
      int layoutRule0 = RelativeLayout.ALIGN_PARENT_RIGHT;
      int targetViewRule0 = RelativeLayout.TRUE;
      int layoutRule1 = RelativeLayout.RIGHT_OF;
      int targetViewRule1 = ResourceIds.jobTimeLabel;
      int layoutRule2 = RelativeLayout.ALIGN_TOP;
      int targetViewRule2 = ResourceIds.jobTimeLabel;
      int layoutRule3 = RelativeLayout.ALIGN_BOTTOM;
      int targetViewRule3 = ResourceIds.jobTimeLabel;
      
      RelativeLayout.LayoutParams llJobTimeLayoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
      llJobTimeLayoutParams.addRule(layoutRule0,targetViewRule0);
      llJobTimeLayoutParams.addRule(layoutRule1,targetViewRule1);
      llJobTimeLayoutParams.addRule(layoutRule2,targetViewRule2);
      llJobTimeLayoutParams.addRule(layoutRule3,targetViewRule3);
      
      RelativeLayout llJobTime = new RelativeLayout(this.getActivity());
      
      llJobTime.setBackgroundColor(-1576200);
      llJobTime.setId(ResourceIds.jobTimeSelector);
      llJobTime.setLayoutParams(llJobTimeLayoutParams);
      // The container, not the text inside it, is the click target; onClick matches it by
      // jobTimeSelector.
      llJobTime.setOnClickListener(this);

      // tvJobTimeSelected --- Job Time selected text --------------------------------
      this.ensureSearchFilter();
      int tvJobTimeSelectedId = ResourceIds.jobTimeValueText;
      
      // getJobTime is read here without a null check, which is why ensureSearchFilter runs just
      // before; building this row leaves criteria in AppState whether or not they existed.
      String tvJobTimeSelectedString = StringResources.jobTimes.getLabel(this.getActivity(), AppState.getInstance().getSearchCriteria().getJobTime());
      
      TextView tvJobTimeSelected = createSelectionText(tvJobTimeSelectedId, tvJobTimeSelectedString);
      
      llJobTime.addView(tvJobTimeSelected);
      
      return llJobTime;
   }

   /**
    * Builds the job-type row in the same shape as the job-time row, showing the stored job type's
    * name. Tapping the container asks the host for a picker with filter_type 2, and the result
    * arrives through updateFilter type 2.
    */
   private RelativeLayout createJobTypeSelector()
   {
      AppLogger.getInstance().i("SOFG", "getJobTypeSelector --- START");
      
      
      // llJobType --- Job Type ------------------------------------------------------
      int layoutWidth = RelativeLayout.LayoutParams.WRAP_CONTENT;
      int layoutHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
      int layoutRule0 = RelativeLayout.ALIGN_PARENT_RIGHT;
      int targetViewRule0 = RelativeLayout.TRUE;
      int layoutRule1 = RelativeLayout.RIGHT_OF;
      int targetViewRule1 = ResourceIds.jobTypeLabel;
      int layoutRule2 = RelativeLayout.ALIGN_TOP;
      int targetViewRule2 = ResourceIds.jobTypeLabel;
      int layoutRule3 = RelativeLayout.ALIGN_BOTTOM;
      int targetViewRule3 = ResourceIds.jobTypeLabel;
      
      RelativeLayout.LayoutParams llJobTypeLayoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
      llJobTypeLayoutParams.addRule(layoutRule0,targetViewRule0);
      llJobTypeLayoutParams.addRule(layoutRule1,targetViewRule1);
      llJobTypeLayoutParams.addRule(layoutRule2,targetViewRule2);
      llJobTypeLayoutParams.addRule(layoutRule3,targetViewRule3);
      
      RelativeLayout llJobType = new RelativeLayout(this.getActivity());
      llJobType.setBackgroundColor(-1576200);
      llJobType.setId(ResourceIds.jobTypeSelector);
      llJobType.setLayoutParams(llJobTypeLayoutParams);
      llJobType.setOnClickListener(this);

      
      this.ensureSearchFilter();

      // tvJobTypeSelected --- Job Type selected text---------------------------------
      
      int tvJobTypeSelectedId = ResourceIds.jobTypeValueText;
      // The stored code goes through the same 1-based getJobTypeName lookup that updateFilter
      // uses, so a code of 0 shows the 'any' string here as it does after a pick.
      String tvJobTypeSelectedString = this.getJobTypeName(AppState.getInstance().getSearchCriteria().getJobType());
      TextView tvJobTypeSelected = createSelectionText(tvJobTypeSelectedId, tvJobTypeSelectedString);
      
      
      llJobType.addView(tvJobTypeSelected);

      return llJobType;
      
      
   }

   /**
    * Builds the keyword row: one single-line EditText, limited to 50 characters by its input
    * filter, prefilled from the stored keywords, whose every edit is copied straight into the
    * criteria by the watcher below.
    */
   private RelativeLayout createKeywordSelector(int textColor)
   {
      /**
       -----------------------------------------------------------------
       | etKeyword                                                      |
       -----------------------------------------------------------------
       */

      // etKeyword ----- Keyword ------------------------------------
      RelativeLayout.LayoutParams etKeywordLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      etKeywordLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      etKeywordLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
      etKeywordLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

      EditText etKeyword = new EditText(this.getActivity());

      etKeyword.setBackgroundColor(ViewUtils.getColor(this.getActivity(), ColorIds.background));
      etKeyword.setHintTextColor(ViewUtils.getColor(this.getActivity(), ColorIds.hint));
      etKeyword.setGravity(Gravity.CENTER);
      etKeyword.setHint(StringResources.getString(this.getActivity(), StringIds.keywordHint));
      etKeyword.setId(ResourceIds.keywordInput);
      etKeyword.setInputType(InputType.TYPE_CLASS_TEXT);
      etKeyword.setLayoutParams(etKeywordLayoutParams);
      etKeyword.setLines(1);
      etKeyword.setMaxLines(1);
      etKeyword.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
      if ((AppState.getInstance().getSearchCriteria() != null) && (AppState.getInstance().getSearchCriteria().getKeywords() != null) && (!"".equals(AppState.getInstance().getSearchCriteria().getKeywords().trim())))
      {
         // placeholder keywords are shown as an empty field
         if (("no_keyword".equals(AppState.getInstance().getSearchCriteria().getKeywords().toLowerCase(Locale.US).trim())) || ("no_keywords".equals(AppState.getInstance().getSearchCriteria().getKeywords().toLowerCase(Locale.US).trim())))
         {
            etKeyword.setText("");
         }
         else
         {
            // Other keywords are shown trimmed, so a stored "  nurse " appears as "nurse"; the
            // stored value itself is left untouched until the user edits the field.
            etKeyword.setText(AppState.getInstance().getSearchCriteria().getKeywords().trim());
         }

      }
      else
      {
         etKeyword.setText("");
      }
      etKeyword.setTextColor(textColor);
      etKeyword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
      etKeyword.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      // The watcher is attached after the initial setText, so prefilling does not write back; a
      // stored placeholder such as "no_keywords" stays stored even though the field shows empty,
      // until the first edit replaces it.
      etKeyword.addTextChangedListener(new TextWatcher()
      {
         public void afterTextChanged(Editable editable)
         {
            if (AppState.getInstance().getSearchCriteria() != null)
            {
               // Line breaks are stripped before storing, so text with a break between "a" and "b"
               // is stored as "ab"; only the stored copy is changed, not the field's own text.
               if ((editable != null) && (editable.toString().contains("\n")))
               {
                  AppState.getInstance().getSearchCriteria().setKeywords(editable.toString().replace("\n", ""));
               }
               else
               {
                  AppLogger.getInstance().i("SOFG", "atc --- sdat1:" + AppState.getInstance().getSearchCriteria().toString());

                  AppState.getInstance().getSearchCriteria().setKeywords(editable != null ? editable.toString() : "");
               }
            }
            else if ((editable != null) && (editable.toString().contains("\n")))
            {
               // With no criteria, a new SearchCriteria is built around the edited text directly
               // instead of going through ensureSearchFilter, in both this branch and the one
               // below.
               AppState.getInstance().setSearchCriteria(new SearchCriteria(editable.toString().replace("\n", "")));
            }
            else
            {
               AppState.getInstance().setSearchCriteria(new SearchCriteria(editable != null ? editable.toString() : ""));
            }
         }

         public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

         public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
      });

      // llKeyword ----- Keyword
      RelativeLayout.LayoutParams llKeywordLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      llKeywordLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

      llKeywordLayoutParams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.keywordLabel);

      llKeywordLayoutParams.addRule(RelativeLayout.ALIGN_TOP,ResourceIds.keywordLabel);
      llKeywordLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,ResourceIds.keywordLabel);

      RelativeLayout llKeyword = new RelativeLayout(this.getActivity());

      llKeyword.setBackgroundColor(ViewUtils.getColor(this.getActivity(), ColorIds.background));
      llKeyword.setId(ResourceIds.keywordSelector);
      llKeyword.setLayoutParams(llKeywordLayoutParams);
      llKeyword.addView(etKeyword);

      return llKeyword;
   }

   /**
    * Builds the layout row: an icon and a short label for the current layout mode at the right,
    * and a four-position seek bar (0..3) to their left. onClick steps the bar up for the icon id
    * and down for layoutLabel, and every change of position goes through the listener below.
    */
   private RelativeLayout createLayoutSelector(int textColor, float scale)
   {
      AppLogger.getInstance().i("SOFG", "getLayoutSelector --- START");

      // iv[8] --------------------------------------------------------
      RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams8.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      layoutParams8.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

      ImageView iv8 = new ImageView(this.getActivity());
      iv8.setId(ResourceIds.layoutIcon);
      iv8.setLayoutParams(layoutParams8);
      iv8.setOnClickListener(this);

      int left8 = ViewUtils.dpToPx(25, scale);
      int top8 = ViewUtils.dpToPx(8, scale);
      int right8 = ViewUtils.dpToPx(25, scale);
      int bottom8 = 0;

      iv8.setPadding(left8, top8, right8, bottom8);

      iv8.setScaleType(ImageView.ScaleType.CENTER);

      // Modes 0..3 each pick a tinted icon and a spoken description; any other stored mode leaves
      // the icon with no background and no description. The label switch below uses the same
      // numbering.
      switch (AppState.getInstance().getLayoutMode()) {
      case 0:
         ViewUtils.setBackground(iv8, ViewUtils.getTintedDrawable(getActivity(), Drawables.layoutAuto, textColor, 1, 0, true));
         iv8.setContentDescription(StringResources.getString(getActivity(), StringIds.layoutAuto));
         break;
      case 1:
         ViewUtils.setBackground(iv8, ViewUtils.getTintedDrawable(getActivity(), Drawables.layoutMostlyList, textColor, 1, 0, true));
         iv8.setContentDescription(StringResources.getString(getActivity(), StringIds.layoutMostlyList));
         break;
      case 2:
        ViewUtils.setBackground(iv8, ViewUtils.getTintedDrawable(getActivity(), Drawables.layoutAllList, textColor, 1, 0, true));
         iv8.setContentDescription(StringResources.getString(getActivity(), StringIds.layoutAllList));
         break;
      case 3:
         ViewUtils.setBackground(iv8, ViewUtils.getTintedDrawable(getActivity(), Drawables.layoutMostlyMap, textColor, 1, 0, true));
         iv8.setContentDescription(StringResources.getString(this.getActivity(), StringIds.layoutMostlyMap));
         break;
      default:
         break;
      }

      // tvLayoutLabel --- label ------------------------------------------------------
      RelativeLayout.LayoutParams tvLayoutLabelLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      tvLayoutLabelLayoutParams.addRule(RelativeLayout.BELOW, ResourceIds.layoutIcon);
      tvLayoutLabelLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.layoutIcon);
      tvLayoutLabelLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.layoutIcon);
      // The label sits under the icon, sharing its side edges, with a 5 dp gap above it.
      tvLayoutLabelLayoutParams.topMargin = ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity());
      TextView tvLayoutLabel = new TextView(this.getActivity());
      tvLayoutLabel.setEllipsize(TextUtils.TruncateAt.END);
      tvLayoutLabel.setGravity(Gravity.CENTER_HORIZONTAL);
      tvLayoutLabel.setId(ResourceIds.layoutValueText);
      tvLayoutLabel.setLayoutParams(tvLayoutLabelLayoutParams);

      switch (AppState.getInstance().getLayoutMode())
      {
         default:
            break;
         case 0:
            tvLayoutLabel.setText(StringResources.getString(this.getActivity(), StringIds.layoutAuto));
            break;
         case 1:
            tvLayoutLabel.setText(StringResources.getString(this.getActivity(), StringIds.layoutMostlyList));
            break;
         case 2:
            tvLayoutLabel.setText(StringResources.getString(this.getActivity(), StringIds.layoutAllList));
            break;
         case 3:
            tvLayoutLabel.setText(StringResources.getString(this.getActivity(), StringIds.layoutMostlyMap));
      }

      tvLayoutLabel.setTextColor(ViewUtils.getColor(this.getActivity(), ColorIds.text));
      tvLayoutLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);

      // sbLayout --- SeekBar ---------------------------------------------
      RelativeLayout.LayoutParams sbLayoutLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      sbLayoutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
      // The bar stretches from the parent's left edge to the layout label, which shares the icon's
      // edges, so it ends where the icon column starts.
      sbLayoutLayoutParams.addRule(RelativeLayout.LEFT_OF, ResourceIds.layoutValueText);
      sbLayoutLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

      SeekBar sbLayout = new SeekBar(this.getActivity());

      sbLayout.setId(ResourceIds.layoutSeekBar);
      sbLayout.setLayoutParams(sbLayoutLayoutParams);
      sbLayout.setContentDescription("Layout");
      sbLayout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
      {
         // A position change stores the layout mode, refreshes the label, icon and spoken
         // descriptions, and tells the host. Positions 0..3 are the four modes, and once setMax(3)
         // has run the bar can hold no other value.
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
         {
            AppLogger.getInstance().i("SOFG", "onProgressChanged for layout seekbar --- progress:" + progress);


            // This returns before anything is stored, so a change made while getView() has no
            // layoutValueText leaves the layout mode unchanged.
            if ((getView() == null) || (getView().findViewById(ResourceIds.layoutValueText) == null)) {
               return;
            }

            TextView labelView = ((TextView)getView().findViewById(ResourceIds.layoutValueText));
            
            FragmentActivity activity = getActivity();
            // Throws NullPointerException right here when getActivity() is null, rather than at
            // getSystemService.
            Objects.requireNonNull(activity);
            // getSystemService is cast to AccessibilityManager for the two flags below;
            // explore-by-touch counts here only while accessibility is also enabled.
            AccessibilityManager am = (AccessibilityManager)activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
            boolean isAccessibilityEnabled = am.isEnabled();
            boolean isExploreByTouchEnabled = am.isTouchExplorationEnabled();

            boolean isAccessibilityEnabledAndExploreByTouchEnabled = (isAccessibilityEnabled && isExploreByTouchEnabled);

            // with explore-by-touch, ask before switching to a layout other than the full list
            if ((isAccessibilityEnabledAndExploreByTouchEnabled) && (progress == 0 || progress == 1 || progress == 3)) {
               // Any earlier dialog is closed first, so repeated steps replace the dialog rather
               // than stacking several on screen.
               dismissDialog();
               AppLogger.getInstance().i("SOFG", "onProgressChanged for layout seekbar --- add popup");
               AlertDialog.Builder builder = new StyledAlertBuilder(getActivity(), 121);

               // Yes only closes the dialog: the new mode has already been stored by the switch
               // below, which runs as soon as show returns.
               builder.setPositiveButton(StringIds.yesText, new DialogInterface.OnClickListener()
               {
                  public void onClick(DialogInterface dialog, int which)
                  {
                     AppLogger.getInstance().i("SOFG", "onProgressChanged for layout seekbar --- answer=YES, leave progress as is");
                     dialog.dismiss();
                  }
               });

               builder.setNegativeButton(StringIds.noText, new DialogInterface.OnClickListener()
               {
                  public void onClick(DialogInterface dialog, int which)
                  {
                     AppLogger.getInstance().i("SOFG", "onProgressChanged for layout seekbar --- answer=NO, setProgress to VIEW_ALL_LIST");
                     // Moving the bar to 2 runs this listener again; position 2 is outside the
                     // dialog test, so it stores mode 2 and updates the label and icon without
                     // asking again.
                     sbLayout.setProgress(2);
                     dialog.dismiss();
                  }
               });
               alertDialog = builder.show();
            }
            // The switch runs whether or not a dialog was shown, so the chosen mode takes effect
            // immediately and a No answer can only move it to 2 afterwards.
            switch (progress)
            {
               case 0: {
                  AppLogger.getInstance().i("SOFG", "onProgressChanged for layout seekbar --- sbLayout:VIEW_AUTO");
                  sbLayout.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE);
                  sbLayout.setContentDescription(StringResources.getString(getActivity(), StringIds.layoutPrefix) + StringResources.getString(getActivity(), StringIds.layoutAuto));
                  addTrace("|selectViewAuto");
                  // Each case stores the position itself as the layout mode, so positions and
                  // modes share the 0..3 numbering used by the icon and label switches above.
                  AppState.getInstance().setLayoutMode(progress);
                  if (labelView!= null) labelView.setText(StringResources.getString(getActivity(), StringIds.layoutAuto));
                  applyViewStyle(ResourceIds.layoutIcon, Drawables.layoutAuto, ViewUtils.getThemeColor(getActivity()));
                  setViewDescription(ResourceIds.layoutIcon, StringResources.getString(getActivity(), StringIds.layoutAuto));
                  if (host == null) return;
                  // Every case passes the same value 4; the new mode was written to AppState
                  // above, before the host is told.
                  host.onLayoutChanged(4);
                  return;
               }
               case 1: {
                  AppLogger.getInstance().i("SOFG", "onProgressChanged for layout seekbar --- sbLayout:VIEW_MOSTLY_LIST");
                  sbLayout.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE);
                  sbLayout.setContentDescription(StringResources.getString(getActivity(), StringIds.layoutPrefix) + StringResources.getString(getActivity(), StringIds.layoutMostlyList));
                  addTrace("|selectViewMostlyList");
                  AppState.getInstance().setLayoutMode(progress);
                  if (labelView != null) labelView.setText(StringResources.getString(getActivity(), StringIds.layoutMostlyList));
                  applyViewStyle(ResourceIds.layoutIcon, Drawables.layoutMostlyList, ViewUtils.getThemeColor(getActivity()));
                  setViewDescription(ResourceIds.layoutIcon, StringResources.getString(getActivity(), StringIds.layoutMostlyList));
                  if (host == null) return;
                  host.onLayoutChanged(4);
                  return;
               }

               case 2: {
                  AppLogger.getInstance().i("SOFG", "onProgressChanged for layout seekbar --- sbLayout:VIEW_ALL_LIST");
                  sbLayout.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE);
                  sbLayout.setContentDescription(StringResources.getString(getActivity(), StringIds.layoutPrefix) + StringResources.getString(getActivity(), StringIds.layoutAllList));
                  addTrace("|selectViewAllList");
                  AppState.getInstance().setLayoutMode(progress);
                  if (labelView != null) labelView.setText(StringResources.getString(getActivity(), StringIds.layoutAllList));
                  applyViewStyle(ResourceIds.layoutIcon, Drawables.layoutAllList, ViewUtils.getThemeColor(getActivity()));
                  setViewDescription(ResourceIds.layoutIcon, StringResources.getString(getActivity(), StringIds.layoutAllList));

                  if (host == null) return;
                  host.onLayoutChanged(4);
                  return;
               }

               case 3: {
                  AppLogger.getInstance().i("SOFG", "onProgressChanged for layout seekbar --- sbLayout:VIEW_MOSTLY_MAP");
                  sbLayout.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE);
                  sbLayout.setContentDescription(StringResources.getString(getActivity(), StringIds.layoutPrefix) + StringResources.getString(getActivity(), StringIds.layoutMostlyMap));
                  addTrace("|selectViewMostlyMap");
                  AppState.getInstance().setLayoutMode(progress);
                  if (labelView != null) labelView.setText(StringResources.getString(getActivity(), StringIds.layoutMostlyMap));
                  applyViewStyle(ResourceIds.layoutIcon, Drawables.layoutMostlyMap, ViewUtils.getThemeColor(getActivity()));
                  setViewDescription(ResourceIds.layoutIcon, StringResources.getString(getActivity(), StringIds.layoutMostlyMap));
                  if (host == null) return;
                  host.onLayoutChanged(4);
                  return;
               }
            }
            return;
         }

         public void onStartTrackingTouch(SeekBar seekBar) {}

         public void onStopTrackingTouch(SeekBar seekBar) {}
      });
      // This runs before setMax(3), under the bar's default maximum, so any value 0..3 fits. Modes
      // at or below 0, or at 4 and above, start at 0: 7 becomes 0, while 2 stays 2. The listener
      // is already attached, so a starting mode of 1..3 runs it. When getView() already finds
      // layoutValueText, that includes the confirmation dialog for 1 and 3 and a call to
      // host.onLayoutChanged.
      sbLayout.setProgress((AppState.getInstance().getLayoutMode() <= 0) || (AppState.getInstance().getLayoutMode() >= 4) ? 0 : AppState.getInstance().getLayoutMode());
      sbLayout.setMax(3);

      // llLayout --- Layout  ----------------------------------------------------

      RelativeLayout.LayoutParams llLayoutLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      // The one-argument addRule sets the rule to true, matching the other rows that pass
      // RelativeLayout.TRUE explicitly.
      llLayoutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      llLayoutLayoutParams.addRule(RelativeLayout.RIGHT_OF, ResourceIds.layoutLabel);
      llLayoutLayoutParams.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.layoutLabel);
      llLayoutLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceIds.layoutLabel);
      RelativeLayout llLayout = new RelativeLayout(this.getActivity());
      llLayout.setBackgroundColor(-2039584);
      llLayout.setId(ResourceIds.layoutSelector);
      llLayout.setLayoutParams(llLayoutLayoutParams);

      llLayout.addView(iv8);
      llLayout.addView(tvLayoutLabel);
      llLayout.addView(sbLayout);

      return llLayout;
   }

   /**
    * Builds the location row: a one-line centred text filling a clickable container. The text is
    * the criteria's getLocationText(false), trimmed, or empty with no criteria; tapping the
    * container calls host.showScreen, and updateSelection case 46 refreshes the text afterwards.
    */
   private RelativeLayout createLocationSelector(int textColor)
   {
      // tvCurrentLocation --- Current location text for display ----------------------
      String tvCurrentLocationString = "";

      if (AppState.getInstance().getSearchCriteria() != null)
      {
         tvCurrentLocationString = AppState.getInstance().getSearchCriteria().getLocationText(false);
      }

      TextView tvCurrentLocation = new TextView(getActivity());
      tvCurrentLocation.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
      tvCurrentLocation.setId(ResourceIds.locationValueText);
      tvCurrentLocation.setGravity(Gravity.CENTER);
      tvCurrentLocation.setLines(1);
      tvCurrentLocation.setLayoutParams(new RelativeLayout.LayoutParams(
         RelativeLayout.LayoutParams.MATCH_PARENT,
         RelativeLayout.LayoutParams.MATCH_PARENT));
      tvCurrentLocation.setText(tvCurrentLocationString != null ? tvCurrentLocationString.trim() : "");
      tvCurrentLocation.setTextColor(textColor);
      tvCurrentLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
      tvCurrentLocation.setTypeface(Typeface.create(Typeface.DEFAULT,
         Typeface.BOLD));

      // llLocation --- Location -----------------------------------------------------
      RelativeLayout.LayoutParams llLocationLayoutParams =
         new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                         RelativeLayout.LayoutParams.WRAP_CONTENT);
      llLocationLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      llLocationLayoutParams.addRule(RelativeLayout.RIGHT_OF, ResourceIds.locationLabel);
      llLocationLayoutParams.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.locationLabel);
      llLocationLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceIds.locationLabel);

      RelativeLayout llLocation = new RelativeLayout(getActivity());
      llLocation.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
      llLocation.setId(ResourceIds.locationSelector);
      llLocation.setLayoutParams(llLocationLayoutParams);
      // Only the container has a listener; the text view inside is not clickable, so taps on the
      // text reach the container and onClick matches locationSelector.
      llLocation.setOnClickListener(this);
      llLocation.addView(tvCurrentLocation);

      return llLocation;
   }

   /**
    * Builds the keyword mode row with three buttons in the order exact, all, or, and selects from
    * the stored mode code. Later taps go through onClick to applyKeywordMode, which leaves exactly
    * one selected.
    */
   private RelativeLayout createKeywordModeSelector(int textColor, float scale, int padding)
   {
      /**
       -----------------------------------------------------------------
       |       tvExact         |       tvAnd           |       tvOr      |
       -----------------------------------------------------------------
       */

      // backgroundColor
      int backgroundColor = ViewUtils.getColor(getActivity(),ColorIds.background);

      // tvExact         -------------------------------------------------------------------
      int tvExactId = ResourceIds.keywordModeExactButton;
      int tvExactTextColor = textColor;

      int tvExactBackgroundColor = backgroundColor;

      int tvExactGravity = Gravity.CENTER;

      LinearLayout.LayoutParams tvExactLayoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.MATCH_PARENT,
          1.0F);

      TextView tvExact = new TextView(getActivity());
      tvExact.setId(tvExactId);
      tvExact.setGravity(tvExactGravity);
      tvExact.setLayoutParams(tvExactLayoutParams);
      tvExact.setOnClickListener(this);
      tvExact.setPadding(padding, padding, padding, padding);
      tvExact.setText(StringResources.getString(getActivity(),StringIds.keywordModeExact));
      tvExact.setTextColor(tvExactTextColor);
      tvExact.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
      tvExact.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      tvExact.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeExact) + " not selected");

      int[] tvExactRadioShapeSection = new int[]
      {
            tvExactBackgroundColor, tvExactBackgroundColor
      };

      int[] tvExactBorderSection = new int[]
      {
            2, tvExactTextColor, 0, 0
      };

      float[] tvExactRadiiSection = new float[]
      {
            8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F
      };

      boolean tvExactUseGradient = true;

      Drawable tvExact_bg = ViewUtils.createRoundedShape(0, 0, tvExactRadioShapeSection, tvExactBorderSection, tvExactRadiiSection, tvExactUseGradient);

      ViewUtils.setBackground(tvExact, tvExact_bg);

      // tvAnd           -------------------------------------------------------------------
      int tvAndId = ResourceIds.keywordModeAllButton;
      int tvAndTextColor = textColor;

      int tvAndBackgroundColor = backgroundColor;

      int tvAndGravity = Gravity.CENTER;
      LinearLayout.LayoutParams tvAndLayoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, // width
          LinearLayout.LayoutParams.MATCH_PARENT,   // height
          1.0F  // weight
      );

      // Set margins for the parent class LinearLayout.LayoutParams
      int tvAndLeftMarginDp = 3;
      int tvAndTopMarginDp = 0;
      int tvAndRightMarginDp = 3;
      int tvAndBottomMarginDp = 0;

      // As in the field filter row, only the middle button gets 3 dp side margins, spacing it from
      // both neighbours.
      int tvAndLeftMargin = ViewUtils.dpToPx(tvAndLeftMarginDp, scale);

      int tvAndRightMargin = ViewUtils.dpToPx(tvAndRightMarginDp, scale);

      tvAndLayoutParams.setMargins(tvAndLeftMargin, tvAndTopMarginDp,
                                   tvAndRightMargin, tvAndBottomMarginDp);

      TextView tvAnd = new TextView(getActivity());


      tvAnd.setId(tvAndId);
      tvAnd.setGravity(tvAndGravity);
      tvAnd.setLayoutParams(tvAndLayoutParams);
      tvAnd.setOnClickListener(this);
      tvAnd.setPadding(padding, padding, padding, padding);
      tvAnd.setText(StringResources.getString(getActivity(),StringIds.keywordModeAll));
      tvAnd.setTextColor(tvAndTextColor);
      tvAnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
      tvAnd.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      tvAnd.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeAll) + " not selected");

      int[] tvAndRadioShapeSection = new int[]
      {
            tvAndBackgroundColor, tvAndBackgroundColor
      };

      int[] tvAndBorderSection = new int[]
      {
            2, tvAndTextColor, 0, 0
      };

      float[] tvAndRadiiSection = new float[]
      {
            8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F
      };

      boolean tvAndUseGradient = true;

      Drawable tvAnd_bg = ViewUtils.createRoundedShape(0, 0, tvAndRadioShapeSection, tvAndBorderSection, tvAndRadiiSection, tvAndUseGradient);

      ViewUtils.setBackground(tvAnd, tvAnd_bg);

      // tvOr            -------------------------------------------------------------------
      int tvOrId = ResourceIds.keywordModeOrButton;
      int tvOrTextColor = textColor;

      int tvOrBackgroundColor = backgroundColor;

      int tvOrGravity = Gravity.CENTER;

      LinearLayout.LayoutParams tvOrLayoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.MATCH_PARENT,
          1.0F);

      TextView tvOr = new TextView(getActivity());

      tvOr.setId(tvOrId);
      tvOr.setGravity(tvOrGravity);
      tvOr.setLayoutParams(tvOrLayoutParams);
      tvOr.setOnClickListener(this);
      tvOr.setPadding(padding, padding, padding, padding);
      tvOr.setText(StringResources.getString(getActivity(),StringIds.keywordModeOr));
      tvOr.setTextColor(tvOrTextColor);
      tvOr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
      tvOr.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      tvOr.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeOr) + " not selected");

      int[] tvOrRadioShapeSection = new int[]
      {
            tvOrBackgroundColor, tvOrBackgroundColor
      };

      int[] tvOrBorderSection = new int[]
      {
            2, tvOrTextColor, 0, 0
      };

      float[] tvOrRadiiSection = new float[]
      {
            8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F
      };

      boolean tvOrUseGradient = true;

      Drawable tvOr_bg = ViewUtils.createRoundedShape(0, 0, tvOrRadioShapeSection, tvOrBorderSection, tvOrRadiiSection, tvOrUseGradient);

      ViewUtils.setBackground(tvOr, tvOr_bg);

      // rg --------------------------------------------------------------------

      int rgId = ResourceIds.keywordModeGroup;

      int rgBackgroundColor = backgroundColor;

      int rgLeftMarginDp = padding;
      int rgRightMarginDp = padding;
      int rgTopMarginDp = padding;
      int rgBottomMarginDp = padding;

      LinearLayout.LayoutParams rgLayoutParams = new LinearLayout.LayoutParams(
         LinearLayout.LayoutParams.MATCH_PARENT,      // width
         LinearLayout.LayoutParams.MATCH_PARENT       // height
      );

      rgLayoutParams.setMargins(rgLeftMarginDp, rgTopMarginDp,
                                rgRightMarginDp, rgBottomMarginDp);

      // A plain LinearLayout, horizontal by default; the weights of 1 split its width into thirds,
      // and which button counts as selected is kept by applyKeywordMode, not by the layout.
      LinearLayout rg = new LinearLayout(getActivity());

      rg.setBackgroundColor(rgBackgroundColor);
      rg.setId(rgId);
      rg.setLayoutParams(rgLayoutParams);

      rg.addView(tvExact);
      rg.addView(tvAnd);
      rg.addView(tvOr);



      // The mode string is tested by letter: a string with all of A, E and O selects all three
      // buttons; otherwise E wins over O and O over A. For example "EO" selects only exact and
      // "AO" selects only or.
      if ((AppState.getInstance().getSearchCriteria() != null) && (AppState.getInstance().getSearchCriteria().getKeywordMode() != null)) {
         if ((AppState.getInstance().getSearchCriteria().getKeywordMode().contains("A")) && (AppState.getInstance().getSearchCriteria().getKeywordMode().contains("E")) && (AppState.getInstance().getSearchCriteria().getKeywordMode().contains("O")))
         {
            applySelectedStyle(tvAnd, true);
            applySelectedStyle(tvExact, true);
            applySelectedStyle(tvOr, true);

            tvAnd.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeAll) + " Selected");
            tvExact.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeExact) + " Selected");
            tvOr.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeOr) + " Selected");
         }
         else if (AppState.getInstance().getSearchCriteria().getKeywordMode().contains("E"))
         {
            applySelectedStyle(tvAnd, false);
            applySelectedStyle(tvExact, true);
            applySelectedStyle(tvOr, false);

            tvAnd.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeAll) + " not selected");
            tvExact.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeExact) + " Selected");
            tvOr.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeOr) + " not selected");
         }
         else if (AppState.getInstance().getSearchCriteria().getKeywordMode().contains("O"))
         {
            applySelectedStyle(tvAnd, false);
            applySelectedStyle(tvExact, false);
            applySelectedStyle(tvOr, true);

            tvAnd.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeAll) + " not selected");
            tvExact.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeExact) + " not selected");
            tvOr.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeOr) + " Selected");
         }
         else if (AppState.getInstance().getSearchCriteria().getKeywordMode().contains("A"))
         {
            applySelectedStyle(tvAnd, true);
            applySelectedStyle(tvExact, false);
            applySelectedStyle(tvOr, false);

            tvAnd.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeAll) + " Selected");
            tvExact.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeExact) + " not selected");
            tvOr.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeOr) + " not selected");

         }
         else
         {
            // A non-null mode with none of the three letters, including the empty string, is
            // replaced by "O" in the criteria, so this row shows and stores the or mode.
            applySelectedStyle(tvAnd, false);
            applySelectedStyle(tvExact, false);
            applySelectedStyle(tvOr, true);
            AppState.getInstance().getSearchCriteria().setKeywordMode("O");

            tvAnd.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeAll) + " not selected");
            tvExact.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeExact) + " not selected");
            tvOr.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeOr) + " Selected");
         }
      }

      else
      {
         // Reached with no criteria or with a null mode; ensureSearchFilter creates criteria only
         // when they are missing, and "O" is stored in both cases.
         applySelectedStyle(tvAnd, false);
         applySelectedStyle(tvExact, false);
         applySelectedStyle(tvOr, true);


         tvAnd.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeAll) + " not selected");
         tvExact.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeExact) + " not selected");
         tvOr.setContentDescription(StringResources.getString(getActivity(), StringIds.keywordModeOr) + " Selected");

         ensureSearchFilter();
         AppState.getInstance().getSearchCriteria().setKeywordMode("O");
      }

      // llKeywordMode ----- Keyword Mode --------------------------------------------

      RelativeLayout.LayoutParams llKeywordModeLayoutParams = new RelativeLayout.LayoutParams(
         RelativeLayout.LayoutParams.WRAP_CONTENT, // width
         RelativeLayout.LayoutParams.WRAP_CONTENT // height
      );

      llKeywordModeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      llKeywordModeLayoutParams.addRule(RelativeLayout.RIGHT_OF, ResourceIds.keywordModeLabel);
      llKeywordModeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.keywordModeLabel);
      llKeywordModeLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceIds.keywordModeLabel);

      RelativeLayout llKeywordMode = new RelativeLayout(getActivity());
      llKeywordMode.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
      llKeywordMode.setId(ResourceIds.keywordModeSelector);
      llKeywordMode.setLayoutParams(llKeywordModeLayoutParams);
      llKeywordMode.addView(rg);

      return llKeywordMode;
   }

   /**
    * Picks the text for the occupation row from the criteria in a fixed order: a valid
    * getSelectedOnet() entry, then an active occupation filter with entries, then an active detail
    * filter with entries, and otherwise the 'any occupation' string. No criteria at all also gives
    * that string.
    */
   private String getOccupationLabel()
   {
      String str = "";
      if (AppState.getInstance().getSearchCriteria() != null)
      {
         OccupationFilter occupationFilter = AppState.getInstance().getSearchCriteria().getOccupationFilter();
         int occupationCount = 0;
         if (occupationFilter != null)
         {
            occupationCount = AppState.getInstance().getSearchCriteria().getOccupationFilter().getCount();
         }
         int detailCount = 0;
         if (AppState.getInstance().getSearchCriteria().getDetailFilter() != null)
         {
            detailCount += AppState.getInstance().getSearchCriteria().getDetailFilter().getCount();
         }
         OnetData onetData = null;
         DetailData detailData = null;
         // A valid selected entry returns its key as stored, while the filter branches below trim
         // theirs.
         if ((AppState.getInstance().getSearchCriteria().getSelectedOnet() != null) && (AppState.getInstance().getSearchCriteria().getSelectedOnet().isValid()))
         {
            return AppState.getInstance().getSearchCriteria().getSelectedOnet().getKey();
         }
         else if ((AppState.getInstance().getSearchCriteria().getOccupationFilter() != null) && (AppState.getInstance().getSearchCriteria().getOccupationFilter().isActive()) && (occupationCount > 0))
         {
            // More than one occupation shows a single 'multiple' string; exactly one shows the
            // first entry's trimmed key, or an empty string when that entry is null or invalid. An
            // active filter with a count of 0 falls through to the detail test.
            if (occupationCount > 1) {
               return StringResources.getString(getActivity(), StringIds.multipleOccupations);
            }
            onetData = AppState.getInstance().getSearchCriteria().getOccupationFilter().getFirst();

            return (onetData != null) && (onetData.isValid()) ? onetData.getKey().trim() : "";
         }
         else if ((AppState.getInstance().getSearchCriteria().getDetailFilter() != null) && (AppState.getInstance().getSearchCriteria().getDetailFilter().isActive()) && (detailCount > 0))
         {
            detailData = AppState.getInstance().getSearchCriteria().getDetailFilter().getFirst();

            str = (detailData != null) && (detailData.isValid()) ? detailData.getKey().trim() : "";
            // Extra details are summarised after the first: with a count of 3 and first key
            // "Nursing", the label is "Nursing", the and-text, 2 and the more-text, joined by
            // spaces. An invalid first entry leaves only that summary, beginning with a space.
            if (detailCount > 1)
            {
               str = str + " " + StringResources.getString(getActivity(), StringIds.andText) + " " + (detailCount - 1) + " " + StringResources.getString(getActivity(), StringIds.moreText);
            }
         }
         else if (AppState.getInstance().getSearchCriteria() != null)
         {
            // Criteria are already known to be present here, so any state that matched none of the
            // branches above gets the 'any occupation' string.
            return StringResources.getString(getActivity(), StringIds.anyOccupation);
         }
      }
      else
      {
         return StringResources.getString(getActivity(), StringIds.anyOccupation);
      }
      return str;
   }

   /**
    * Builds the occupation row: a one-line centred text holding getOccupationLabel, inside a
    * container. Both the text and the container listen for clicks, and onClick sends either to the
    * same host screen; updateSelection case 48 recomputes the label when the host reports back.
    */
   private RelativeLayout createOccupationSelector(int textColor)
   {
      // tvOccupation --- label ------------------------------------------------------
      TextView tvOccupation = new TextView(getActivity());
      
      tvOccupation.setBackgroundColor(ViewUtils.getColor(this.getActivity(), ColorIds.background));
      tvOccupation.setGravity(Gravity.CENTER);
      tvOccupation.setId(ResourceIds.occupationValueText);
      tvOccupation.setLayoutParams(new RelativeLayout.LayoutParams(
         RelativeLayout.LayoutParams.MATCH_PARENT,
         RelativeLayout.LayoutParams.MATCH_PARENT));
      tvOccupation.setLines(1);
      // The text fills its container and takes its own clicks, which is why onClick has a branch
      // for occupationValueText as well as for occupationSelector.
      tvOccupation.setOnClickListener(this);
      tvOccupation.setText(getOccupationLabel());
      tvOccupation.setTextColor(textColor);
      tvOccupation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
      tvOccupation.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

      // llOccupation ----- Occupation ------------------------------------------------
      RelativeLayout.LayoutParams llOccupationLayoutParams =
         new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
      llOccupationLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      llOccupationLayoutParams.addRule(RelativeLayout.RIGHT_OF, ResourceIds.occupationLabel);
      llOccupationLayoutParams.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.occupationLabel);
      llOccupationLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceIds.occupationLabel);

      RelativeLayout llOccupation = new RelativeLayout(getActivity());
      llOccupation.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
      llOccupation.setId(ResourceIds.occupationSelector);
      llOccupation.setLayoutParams(llOccupationLayoutParams);
      llOccupation.setOnClickListener(this);
      llOccupation.addView(tvOccupation);

      return llOccupation;
   }

   /**
    * Builds the resume row: a clickable container with one centred text showing the stored
    * resume's name, or the noResume string when none is set or it is invalid. onCreateView adds it
    * only with profiles enabled and role 1, and a pick comes back through updateFilter type 4.
    */
   private RelativeLayout createResumeSelector()
   {
      ResumeItem selectedResumeItem = null;
      AppLogger.getInstance().i("SOFG", "getResumeSelector --- START");
      // llResume ----- Resume -------------------------------------------------------
      RelativeLayout.LayoutParams llResumeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      llResumeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      llResumeLayoutParams.addRule(RelativeLayout.RIGHT_OF, ResourceIds.resumeLabel);
      llResumeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.resumeLabel);
      llResumeLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceIds.resumeLabel);

      RelativeLayout llResume = new RelativeLayout(getActivity());
      llResume.setBackgroundColor(-1576200);
      llResume.setId(ResourceIds.resumeSelector);
      llResume.setLayoutParams(llResumeLayoutParams);
      llResume.setOnClickListener(this);

      // getResume is read right after without a null check, so criteria are created first when
      // missing.
      this.ensureSearchFilter();

      selectedResumeItem = AppState.getInstance().getSearchCriteria().getResume();
      String resumeItemText = "";
      if ((selectedResumeItem != null) && (selectedResumeItem.isValid()))
      {
         resumeItemText = selectedResumeItem.getName();
      }
      else
      {
         resumeItemText = StringResources.getString(this.getActivity(), StringIds.noResume);
      }

      int tvResumeSelectedId = ResourceIds.resumeValueText;
      String tvResumeSelectedString = resumeItemText;
      TextView tvResumeTextBlock = createSelectionText(tvResumeSelectedId, tvResumeSelectedString);
      llResume.addView(tvResumeTextBlock);
      return llResume;
      
   }

   /**
    * Builds the salary row: a large value text at the right, a period hint beneath it, and a seek
    * bar to their left. The starting position and text come from the stored salary, read as
    * thousands and divided by 5 for the bar.
    */
   private RelativeLayout createSalarySelector()
   {
      // tvSalarySelected --- Salary selected ---------------------------------------------
      int marginDp = 5;
      int marginPx = ViewUtils.dpToPx(marginDp, AppSettings.getInstance().getDensity());
      // only the last entry is used, as bottom margin
      int[] margins = new int[] { 0, 0, marginPx, 0 };

      // alignSidesTo -1 pins the value text to the parent's right edge and centres it vertically,
      // and belowRuleId 0 adds no BELOW rule, so it sits level with the bar.
      RelativeLayout.LayoutParams tvSalarySelectedLayoutParams = this.buildLayoutParams(0, -1, false, false, margins);

      String tvSalarySelectedString = "";

      TextView tvSalarySelected = createValueView(ResourceIds.salaryValueText, 0,
         tvSalarySelectedString,
         new int[] { 0, 0, 0, 0 }, 3,
         ViewUtils.getThemeColor(getActivity()),
         tvSalarySelectedLayoutParams);

      tvSalarySelected.setGravity(Gravity.CENTER_HORIZONTAL);
      tvSalarySelected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.0F);
      tvSalarySelected.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      tvSalarySelected.setOnClickListener(this);

      // tvSalaryRangeLabel --- Salary Range Label --------------------------------------------
      int layoutWidth1 = RelativeLayout.LayoutParams.WRAP_CONTENT;
      int layoutHeight1 = RelativeLayout.LayoutParams.WRAP_CONTENT;
      int layoutRule1a = RelativeLayout.BELOW;
      int targetViewRule1a = ResourceIds.salaryValueText;
      int layoutRule1b = RelativeLayout.ALIGN_RIGHT;
      int targetViewRule1b = ResourceIds.salaryValueText;
      int layoutRule1c = RelativeLayout.ALIGN_LEFT;
      int targetViewRule1c = ResourceIds.salaryValueText;
      int layoutRule1d = RelativeLayout.RIGHT_OF;
      int targetViewRule1d = ResourceIds.salarySeekBar;
      RelativeLayout.LayoutParams tvSalaryRangeLabelLayoutParams = new RelativeLayout.LayoutParams(layoutWidth1,
         layoutHeight1);
      // The hint sits under the value text and shares its side edges; the extra RIGHT_OF rule
      // keeps it to the right of the bar, which itself stops at the value text.
      tvSalaryRangeLabelLayoutParams.addRule(layoutRule1a, targetViewRule1a);
      tvSalaryRangeLabelLayoutParams.addRule(layoutRule1b, targetViewRule1b);
      tvSalaryRangeLabelLayoutParams.addRule(layoutRule1c, targetViewRule1c);
      tvSalaryRangeLabelLayoutParams.addRule(layoutRule1d, targetViewRule1d);
      
      TextView tvSalaryRangeHintLabel = new TextView(this.getActivity());
      tvSalaryRangeHintLabel.setId(ResourceIds.salaryHintText);
      tvSalaryRangeHintLabel.setGravity(Gravity.CENTER);
      tvSalaryRangeHintLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
      tvSalaryRangeHintLabel.setText(StringResources.getString(this.getActivity(), StringIds.salaryPeriod));
      tvSalaryRangeHintLabel.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      tvSalaryRangeHintLabel.setLayoutParams(tvSalaryRangeLabelLayoutParams);
      tvSalaryRangeHintLabel.setMaxLines(2);
      tvSalaryRangeHintLabel.setVisibility(View.INVISIBLE);
      // sbSalaryRange --- Salary Range SeekBar --------------------------------
      
      RelativeLayout.LayoutParams sbSalaryRangeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      
      sbSalaryRangeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
      sbSalaryRangeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
      sbSalaryRangeLayoutParams.addRule(RelativeLayout.LEFT_OF,ResourceIds.salaryValueText);
      
      SeekBar sbSalaryRange = new SeekBar(getActivity());
      
      sbSalaryRange.setId(ResourceIds.salarySeekBar);
      sbSalaryRange.setLayoutParams(sbSalaryRangeLayoutParams);
      // With twenty positions, position 7 stands for "35" and position 20 for "100" in the stored
      // salary.
      sbSalaryRange.setMax(20);
      sbSalaryRange.setContentDescription(StringResources.getString(getActivity(),StringIds.salaryNotSet));
      sbSalaryRange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
         {
            seekBar.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE);
            // Each change hands the position to applySalaryFilter for the label and stored value,
            // then rewrites the bar's own spoken description as position times 5: position 4 reads
            // as 20 followed by the thousands and period strings, and 0 reads as the not-set
            // string.
            applySalaryFilter(progress);
            seekBar.setContentDescription(progress > 0 ? progress * 5 + " " + StringResources.getString(getContext(), StringIds.salaryThousands) + " " + StringResources.getString(getContext(), StringIds.salaryPeriod) : StringResources.getString(getContext(), StringIds.salaryNotSet));
         }

         public void onStartTrackingTouch(SeekBar seekBar) {}

         public void onStopTrackingTouch(SeekBar seekBar) {}
      });
      
      sbSalaryRange.setTag(Integer.valueOf(1));
      this.ensureSearchFilter();
      
      // the seekbar counts in steps of 5 (max 20)
      String salary = AppState.getInstance().getSearchCriteria().getSalary();
      String salaryStr = "";
      int salaryInt = 0;
      
      if ((salary != null) && (NumberUtils.isNumeric(salary.trim())))
      {
         // Integer division: "35" and "37" both give progress 7, but the label shows the stored
         // "37K". If the listener fires with getView() ready, applySalaryFilter rewrites the stored
         // value as "35".
         salaryInt = Integer.parseInt(salary.trim());
         salaryInt /= 5;
         if (salaryInt > 0)
         {
            sbSalaryRange.setProgress(salaryInt);
            
            tvSalarySelected.setText(salary + "K");
            salaryStr = salary + " " + StringResources.getString(this.getContext(), StringIds.salaryThousands) + " " + StringResources.getString(this.getContext(), StringIds.salaryPeriod);
         }
         else
         {
            // A numeric salary below 5, such as "3" or "0", divides to 0: the bar stays at 0 and
            // both the text and its spoken form show the not-set string.
            tvSalarySelected.setText(StringResources.getString(this.getActivity(), StringIds.salaryNotSet));
            salaryStr = StringResources.getString(this.getActivity(), StringIds.salaryNotSet);
         }
      }
      else
      {

         // A missing or non-numeric salary also leaves the bar at 0; the bar is already at 0, so
         // setProgress does not run the listener, and the shown text is the 'any' string while the
         // spoken text is the not-set string.
         salaryInt = 0;
         sbSalaryRange.setProgress(salaryInt);
         tvSalarySelected.setText(StringResources.getString(this.getActivity(), StringIds.salaryAny));
         salaryStr = StringResources.getString(this.getActivity(), StringIds.salaryNotSet);
      }
      
      tvSalarySelected.setContentDescription(salaryStr);
      
      // llSalarySelector --- Salary selector -------------------------------------
      int layoutWidth = RelativeLayout.LayoutParams.WRAP_CONTENT;
      int layoutHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
      int layoutRule0 = RelativeLayout.RIGHT_OF;
      int targetViewRule0 = ResourceIds.salaryLabel;
      int layoutRule1 = RelativeLayout.ALIGN_TOP;
      int targetViewRule1 = ResourceIds.salaryLabel;
      int layoutRule2 = RelativeLayout.ALIGN_BOTTOM;
      int targetViewRule2 = ResourceIds.salaryLabel;
      
      RelativeLayout.LayoutParams llSalarySelectorLayoutParams = new RelativeLayout.LayoutParams(
              layoutWidth, layoutHeight);
      llSalarySelectorLayoutParams.addRule(layoutRule0,targetViewRule0);
      llSalarySelectorLayoutParams.addRule(layoutRule1,targetViewRule1);
      llSalarySelectorLayoutParams.addRule(layoutRule2,targetViewRule2);
      
      RelativeLayout llSalarySelector = new RelativeLayout(this.getActivity());
      llSalarySelector.setBackgroundColor(-1576200);
      llSalarySelector.setLayoutParams(llSalarySelectorLayoutParams);
      
      llSalarySelector.addView(tvSalarySelected);
      llSalarySelector.addView(sbSalaryRange);
      llSalarySelector.addView(tvSalaryRangeHintLabel);

      return llSalarySelector;
   }

   /**
    * Builds the whole header bar (back button, title, spacer, search button).
    * Tapping search starts a search through the host.
    */
   private RelativeLayout createHeaderBar(int textColor, float scale, int padding)
   {
      // tvSearchButton --- Search Button
      RelativeLayout.LayoutParams tvSearchButtonLayoutParams = new RelativeLayout.LayoutParams(
         RelativeLayout.LayoutParams.WRAP_CONTENT, // width
         RelativeLayout.LayoutParams.WRAP_CONTENT // height
      );
      tvSearchButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      tvSearchButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
      // The search button keeps a 10 dp gap from the right edge, and the 5 dp side and 12 dp
      // vertical padding below enlarge it around its text.
      tvSearchButtonLayoutParams.rightMargin = ViewUtils.dpToPx(10, scale);

      TextView tvSearchButton = new TextView(getActivity());
      tvSearchButton.setId(ResourceIds.searchButton);
      tvSearchButton.setLayoutParams(tvSearchButtonLayoutParams);
      tvSearchButton.setPadding(
         ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity()),
         ViewUtils.dpToPx(12, AppSettings.getInstance().getDensity()),
         ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity()),
         ViewUtils.dpToPx(12, AppSettings.getInstance().getDensity()));

      tvSearchButton.setText(StringResources.getString(getActivity(), StringIds.searchButtonText));
      tvSearchButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
      tvSearchButton.setTextColor(textColor);

      // A tap reaches onClick through the searchButton id, which calls host.startSearch(false,
      // null, true) when a host is attached.
      tvSearchButton.setOnClickListener(this);
      
      // header bar with back navigation
      RelativeLayout ll20 = ViewFactory.createToolbar(getActivity(), ResourceIds.headerBar, ViewUtils.getColor(getActivity(), ColorIds.background), ViewFactory.getDimension(getActivity(), ResourceIds.titleBar), ViewGroup.LayoutParams.MATCH_PARENT);
      
      String text20a = StringResources.getString(getActivity(), StringIds.searchOptionsTitle);

      View tvTitle20a = ViewFactory.createTitleView(this.getActivity(), text20a, this);

      ll20.addView(tvTitle20a);
      
      // Empty View --------------------------------------------------------------
      int id20b = 0;
      int textColor20b = textColor;
      String text20b = "";
      int bgColor20b = ViewUtils.getColor(getActivity(), ColorIds.background);

      View tvTitle20b = ViewFactory.createTitle(getActivity(), id20b, textColor20b, text20b, bgColor20b);

      ll20.addView(tvTitle20b);

      
      // Search Button --------------------------------------------------------------
      ll20.addView(tvSearchButton);
      // Outline -----------------------------
      ViewUtils.setBackground(ll20,
              ViewUtils.createBorderShape(
                      -1,
                      -1,
                      new int[] { ViewUtils.getColor(getActivity(), ColorIds.background),
                              ViewUtils.getColor(getActivity(), ColorIds.background),
                              ViewUtils.getColor(getActivity(), ColorIds.background)
                      },
                      new int[] { 1, ViewUtils.getColor(getActivity(), ColorIds.text),
                              ll20.getWidth(), ll20.getHeight()
                      },
                      true
              )
      );
      return ll20;
   }

   /**
    * Builds the date-posted row: a large day count at the right, a unit label beneath it, and a
    * 0..365 seek bar to their left. Stored values may be the words DAY, WEEK, MONTH, YEAR or a
    * number of days; the words map to 1, 7, 30 and 365.
    */
   private RelativeLayout createDatePostedSelector(int textColor)
   {
      // tvDateFilter --- Date Posted value ------------------------------------
      RelativeLayout.LayoutParams tvDateFilterLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      tvDateFilterLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      tvDateFilterLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
      TextView tvDateFilter = new TextView(getActivity());
      tvDateFilter.setEms(2);
      tvDateFilter.setGravity(Gravity.CENTER_HORIZONTAL);
      tvDateFilter.setId(ResourceIds.datePostedValueText);
      tvDateFilter.setLayoutParams(tvDateFilterLayoutParams);
      tvDateFilter.setOnClickListener(this);

      // The shown count follows the stored value: "WEEK" shows 7, "45" shows 45, and an empty or
      // missing value shows 7. A non-empty value that is neither a known word nor numeric sets no
      // text here.
      if ((AppState.getInstance().getSearchCriteria() != null) && (AppState.getInstance().getSearchCriteria().getDatePosted() != null) && (!"".equals(AppState.getInstance().getSearchCriteria().getDatePosted().trim()))) {
         if ("DAY".equals(AppState.getInstance().getSearchCriteria().getDatePosted())) {
            tvDateFilter.setText(String.valueOf(1));
            tvDateFilter.setContentDescription(1 + StringResources.getString(getActivity(), StringIds.day));
         }
         else if ("WEEK".equals(AppState.getInstance().getSearchCriteria().getDatePosted()))
         {
            tvDateFilter.setText(String.valueOf(7));
            tvDateFilter.setContentDescription(7 + StringResources.getString(getActivity(), StringIds.days));
         }
         else if ("MONTH".equals(AppState.getInstance().getSearchCriteria().getDatePosted()))
         {
            tvDateFilter.setText(String.valueOf(30));
            tvDateFilter.setContentDescription(30 + StringResources.getString(getActivity(), StringIds.days));
         }
         else if ("YEAR".equals(AppState.getInstance().getSearchCriteria().getDatePosted()))
         {
            tvDateFilter.setText(String.valueOf(365));
            tvDateFilter.setContentDescription(365 + StringResources.getString(getActivity(), StringIds.days));
         }
         else if (NumberUtils.isNumeric(AppState.getInstance().getSearchCriteria().getDatePosted()))
         {
            tvDateFilter.setText(AppState.getInstance().getSearchCriteria().getDatePosted());
            tvDateFilter.setContentDescription(AppState.getInstance().getSearchCriteria().getDatePosted() + StringResources.getString(getActivity(), StringIds.days));
         }
      }
      else
      {
         tvDateFilter.setText(String.valueOf(7));
         tvDateFilter.setContentDescription(7 + StringResources.getString(getActivity(), StringIds.days));
      }
      tvDateFilter.setTextColor(textColor);

      tvDateFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.0F);
      tvDateFilter.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      // tvDateFilterLabel --- unit label ----------------------------------
      RelativeLayout.LayoutParams tvDateFilterLabelLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      tvDateFilterLabelLayoutParams.addRule(RelativeLayout.BELOW, ResourceIds.datePostedValueText);
      tvDateFilterLabelLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.datePostedValueText);
      tvDateFilterLabelLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.datePostedValueText);

      TextView tvDateFilterLabel = new TextView(getActivity());
      tvDateFilterLabel.setGravity(Gravity.CENTER);
      tvDateFilterLabel.setId(ResourceIds.datePostedUnitText);
      tvDateFilterLabel.setLayoutParams(tvDateFilterLabelLayoutParams);
      // The unit label always shows the single-day string, and the listener rewrites it with the
      // same string on each change.
      tvDateFilterLabel.setText(StringResources.getString(getActivity(), StringIds.day));
      // Screen readers skip the unit label because the count's spoken description already carries
      // the day or days string.
      tvDateFilterLabel.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      tvDateFilterLabel.setTextColor(-1442840576);
      tvDateFilterLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
      // sbDate --- Date SeekBar -------------------------------------------

      RelativeLayout.LayoutParams sbDateLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      sbDateLayoutParams.addRule(RelativeLayout.LEFT_OF, ResourceIds.datePostedUnitText);
      sbDateLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
      sbDateLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
      SeekBar sbDate = new SeekBar(getActivity());
      sbDate.setId(ResourceIds.datePostedSeekBar);
      sbDate.setLayoutParams(sbDateLayoutParams);
      // The bar covers 0..365 days, so the YEAR value sits at its maximum.
      sbDate.setMax(365);
      sbDate.setContentDescription(tvDateFilter.getText() + StringResources.getString(getActivity(), StringIds.day));
      sbDate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
      {
         // The criteria are written first, whether or not the views exist. Progress 1..365 stores
         // the count and a posted-after date moved back by that amount from
         // DateUtils.getCalendar(). Progress 0 stores "1" and a posted-after date one day back.
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
         {
            if (AppState.getInstance().getSearchCriteria() != null)
            {
               Calendar cal = DateUtils.getCalendar();
               if ((progress <= 0) || (progress > 365))
               {
                  cal.add(Calendar.DAY_OF_YEAR, -1);
                  AppState.getInstance().getSearchCriteria().setPostedAfter(new DateUtils().format(0, cal.getTime()));
                  AppState.getInstance().getSearchCriteria().setDatePosted(String.valueOf(1));
               }
               else
               {
                  cal.add(Calendar.DAY_OF_YEAR, -progress);
                  AppState.getInstance().getSearchCriteria().setPostedAfter(new DateUtils().format(0, cal.getTime()));
                  AppState.getInstance().getSearchCriteria().setDatePosted(String.valueOf(progress));
               }
            }
            if (getView() == null)
            {
               return;
            }
            // The count is refreshed only when both the count and unit views are found; position 0
            // shows 1, matching the "1" the criteria received above.
            if ((getView().findViewById(ResourceIds.datePostedValueText) != null) && (getView().findViewById(ResourceIds.datePostedUnitText) != null))
            {
               if ((progress <= 0) || (progress > 365))
               {
                  ((TextView)getView().findViewById(ResourceIds.datePostedValueText)).setText(String.valueOf(1));
                  ((TextView)getView().findViewById(ResourceIds.datePostedValueText)).setContentDescription(1 + StringResources.getString(getActivity(), StringIds.day));
               }
               else
               {
                  ((TextView)getView().findViewById(ResourceIds.datePostedValueText)).setText(String.valueOf(progress));
                  ((TextView)getView().findViewById(ResourceIds.datePostedValueText)).setContentDescription(progress + StringResources.getString(getActivity(), StringIds.days));
               }
               ((TextView)getView().findViewById(ResourceIds.datePostedUnitText)).setText(StringResources.getString(getActivity(), StringIds.day));
            }

            // The live region and description are set on the bar itself on every change, whether
            // or not the count views were found.
            seekBar.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE);
            seekBar.setContentDescription(progress + StringResources.getString(getActivity(), StringIds.days));
         }

         public void onStartTrackingTouch(SeekBar seekBar) {}

         public void onStopTrackingTouch(SeekBar seekBar) {}
      });

      // The listener is attached before this, so the starting setProgress, when it changes the
      // position from 0, rewrites the stored value as a plain day count and sets the posted-after
      // date: a stored "WEEK" becomes "7".
      if ((AppState.getInstance().getSearchCriteria() != null) && (AppState.getInstance().getSearchCriteria().getDatePosted() != null) && (!"".equals(AppState.getInstance().getSearchCriteria().getDatePosted().trim())))
      {
         String postDateStr = AppState.getInstance().getSearchCriteria().getDatePosted().trim();

         switch (postDateStr) {
            case "DAY":
                sbDate.setProgress(1);
                break;
            case "WEEK":
                sbDate.setProgress(7);
                break;
            case "MONTH":
                sbDate.setProgress(30);
                break;
            case "YEAR":
                sbDate.setProgress(365);
                break;
            default:
                // Numeric values go straight to the bar, which limits them to its 0..365 range, so
                // "500" starts at 365 and the listener stores "365" while the text set above still
                // shows 500. Unknown words start at 1.
                if (NumberUtils.isNumeric(AppState.getInstance().getSearchCriteria().getDatePosted())) {
                    sbDate.setProgress(Integer.valueOf(AppState.getInstance().getSearchCriteria().getDatePosted().trim()));
                    break;
                }
                sbDate.setProgress(1);
                break;
        }
      }
      else
      {
        // With no stored value the bar starts at 7. If criteria exist the listener stores "7" and
        // a matching posted-after date; with no criteria it stores nothing.
        sbDate.setProgress(7);
      }

      // llDate --- Date -----------------------------
      RelativeLayout.LayoutParams llDateLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      llDateLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      llDateLayoutParams.addRule(RelativeLayout.RIGHT_OF, ResourceIds.datePostedLabel);
      llDateLayoutParams.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.datePostedLabel);
      llDateLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceIds.datePostedLabel);
      RelativeLayout llDate = new RelativeLayout(getActivity());
      llDate.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
      llDate.setId(ResourceIds.datePostedSelector);
      llDate.setLayoutParams(llDateLayoutParams);
      llDate.addView(tvDateFilter);
      llDate.addView(tvDateFilterLabel);
      llDate.addView(sbDate);

      return llDate;
   }

   /**
    * Shared by the job type, job time and resume rows: a centred, bold 16 sp text in the theme
    * colour with the given id, placed in the middle of its container; a null text shows as empty.
    */
   private TextView createSelectionText(int id, String text)
   {
      AppLogger.getInstance().i("SOFG", "getSelectionTextBlock --- START");
      
      // tvSelectionBlock ---------------------------------------------------------------
      int layoutWidth = RelativeLayout.LayoutParams.WRAP_CONTENT;
      int layoutHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
      int layoutRule0 = RelativeLayout.CENTER_VERTICAL;
      int targetViewRule0 = RelativeLayout.TRUE;
      int layoutRule1 = RelativeLayout.CENTER_HORIZONTAL;
      int targetViewRule1 = RelativeLayout.TRUE;

      RelativeLayout.LayoutParams tvSelectionBlockLayoutParams = new RelativeLayout.LayoutParams(
         layoutWidth, //RelativeLayout.LayoutParams.WRAP_CONTENT,
         layoutHeight //RelativeLayout.LayoutParams.WRAP_CONTENT
      );
      tvSelectionBlockLayoutParams.addRule(layoutRule0,targetViewRule0);
      tvSelectionBlockLayoutParams.addRule(layoutRule1,targetViewRule1);
      
      TextView tvSelectionBlock = new TextView(getActivity());
      
      tvSelectionBlock.setGravity(Gravity.CENTER);
      tvSelectionBlock.setId(id);
      tvSelectionBlock.setLayoutParams(tvSelectionBlockLayoutParams);

      if (text != null)
      {
         tvSelectionBlock.setText(text);
      }
      else
      {
         tvSelectionBlock.setText("");
      }
      tvSelectionBlock.setTextColor(ViewUtils.getThemeColor(getActivity()));
      tvSelectionBlock.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
      tvSelectionBlock.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      
      return tvSelectionBlock;
   }

   /**
    * Builds the sort row: a text filling a clickable container, labelled by SortOptions for
    * AppState's current sort order. Tapping calls host.showScreen, and updateSelection case 47
    * stores and shows the new order.
    */
   private RelativeLayout createSortSelector(int textColor)
   {
      AppLogger.getInstance().i("SOFG", "getSortSelector --- START");
      // tvSortField --- Sort Field --------------------------------------------------
      TextView tvSortField = new TextView(getActivity());

      tvSortField.setBackgroundColor(-2039584);
      tvSortField.setGravity(Gravity.CENTER);
      tvSortField.setId(ResourceIds.sortValueText);
      tvSortField.setLayoutParams(new RelativeLayout.LayoutParams(
         RelativeLayout.LayoutParams.MATCH_PARENT,
         RelativeLayout.LayoutParams.MATCH_PARENT));

      tvSortField.setTextColor(textColor);
      tvSortField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
      tvSortField.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
      tvSortField.setText(SortOptions.getLabel(getActivity(), AppState.getInstance().getSortOrder()));

      RelativeLayout.LayoutParams llSortSelectorLayoutParams =
         new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                         RelativeLayout.LayoutParams.WRAP_CONTENT);
      llSortSelectorLayoutParams.addRule(RelativeLayout.RIGHT_OF, ResourceIds.sortLabel);
      llSortSelectorLayoutParams.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.sortLabel);
      llSortSelectorLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceIds.sortLabel);

      RelativeLayout llSortSelector = new RelativeLayout(getActivity());
      llSortSelector.setBackgroundColor(-2039584);
      llSortSelector.setId(ResourceIds.sortSelector);
      llSortSelector.setLayoutParams(llSortSelectorLayoutParams);
      llSortSelector.setOnClickListener(this);
      llSortSelector.addView(tvSortField);

      return llSortSelector;
   }

   /**
    * Closes the tracked dialog if it is still showing and always drops the reference, so a second
    * call, or a call with no dialog, does nothing.
    */
   private void dismissDialog()
   {
      if (this.alertDialog != null)
      {
          if (this.alertDialog.isShowing()) {
              alertDialog.dismiss();
          }
          this.alertDialog = null;
      }
   }

   /**
    * Removes this fragment through the host using the same "SearchOptionsFG" string passed to
    * createRootLayout in onCreateView, then reapplies the activity theme. The theme step runs even
    * when there is no host.
    */
   protected void navigateBack()
   {
      AppLogger.getInstance().i("SOFG", "onClick --- Back");
      addTrace("|backFromSearchFilters");
      if (host != null) {
         host.removeFragment("SearchOptionsFG");
      }
      ActivityThemer.apply(getActivity());
   }

   /**
    * Dismisses the layout dialog here only when getActivity() is finishing; otherwise it is left for onStop.
    */
   @Override
   public void onPause()
   {
      if ((getActivity() != null) && (getActivity().isFinishing())) {
         dismissDialog();
      }
      super.onPause();
   }

   /**
    * Applies a picker result. Type 2 sets the job type from getSelectionValue (0 is any), type
    * 3 sets the job time from getSelection (null is ignored), and type 4 sets the resume. Other
    * types, or a null getView(), do nothing.
    */
   public void updateFilter(FilterUpdate filterUpdate)
   {
      if ((filterUpdate == null) || (getView() == null)) {
         return;
      }
      // Criteria are ensured up front so the setters in every branch below can be called without a
      // null check.
      ensureSearchFilter();
      int filterType = filterUpdate.getType();
      int viewId;
      if (filterType == 2)
      {
         viewId = ResourceIds.jobTypeValueText;
         if ((getView().findViewById(viewId) == null) || (!(getView().findViewById(viewId) instanceof TextView))) {
            return;
         }
         // A negative selection value is ignored; 0 and above update both the shown name and the
         // stored job type, with 0 showing the 'any' string.
         if (filterUpdate.getSelectionValue() >= 0)
         {
            AppLogger.getInstance().i("SOFG", "updateFilter --- data.getSelectionVal():" + filterUpdate.getSelectionValue());
            ((TextView)getView().findViewById(viewId)).setText(getJobTypeName(filterUpdate.getSelectionValue()));
            AppState.getInstance().getSearchCriteria().setJobType(filterUpdate.getSelectionValue());
         }
      }
      else if (filterType == 3)
      {
         viewId = ResourceIds.jobTimeValueText;
         if ((getView().findViewById(viewId) == null) || (!(getView().findViewById(viewId) instanceof TextView))) {
            return;
         }
         if (filterUpdate.getSelection() != null)
         {
            AppLogger.getInstance().i("SOFG", "updateFilter --- data.getSelection():" + filterUpdate.getSelection());
            ((TextView)getView().findViewById(viewId)).setText(StringResources.jobTimes.getLabel(getActivity(), filterUpdate.getSelection()));
            AppState.getInstance().getSearchCriteria().setJobTime(filterUpdate.getSelection());
         }
      }
      else if (filterType == 4)
      {
         if (getView().findViewById(ResourceIds.resumeValueText) != null)
         {
            // An empty or null alias leaves the shown resume name as it was, but the resume stored
            // below still takes that alias as its name.
            if ((filterUpdate.getSelectionAlias() != null) && (!filterUpdate.getSelectionAlias().equals("")))
            {
               AppLogger.getInstance().i("SOFG", "updateFilter --- data.getSelectionAlias():" + filterUpdate.getSelectionAlias());
               ((TextView)getView().findViewById(ResourceIds.resumeValueText)).setText(filterUpdate.getSelectionAlias() != null ? filterUpdate.getSelectionAlias() : "");
            }
            // Focus and an accessibility-focused event are sent to the resume text so a screen
            // reader moves to the updated value.
            getView().findViewById(ResourceIds.resumeValueText).setFocusable(true);
            getView().findViewById(ResourceIds.resumeValueText).setFocusableInTouchMode(true);
            getView().findViewById(ResourceIds.resumeValueText).requestFocus();
            getView().findViewById(ResourceIds.resumeValueText).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
         }
         // The stored resume is replaced even when the resume row is missing, with the alias as
         // its name and the selection value as its id.
         ResumeItem resumeItem = new ResumeItem();
         resumeItem.setName(filterUpdate.getSelectionAlias());
         resumeItem.setId(filterUpdate.getSelectionValue());
         AppState.getInstance().getSearchCriteria().setResume(resumeItem);
         return;
      }
      else
      {
         return;
      }
      // Reached only from types 2 and 3 after their view checks; the value text is focused and
      // announced even when the selection itself was ignored.
      getView().findViewById(viewId).setFocusable(true);
      getView().findViewById(viewId).setFocusableInTouchMode(true);
      getView().findViewById(viewId).requestFocus();
      getView().findViewById(viewId).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
   }

   /**
    * Refreshes a row after the host reports a result. Case 46 resyncs the distance bar and
    * location text from the criteria, case 47 stores value as the sort order and relabels the sort
    * row, and case 48 recomputes the occupation label; other codes and a missing view do nothing.
    */
   public void updateSelection(int requestCode, int value)
   {
      if (getView() == null) {
         return;
      }
      switch (requestCode)
      {
         case 46:
         {
            ensureSearchFilter();
            if (getView().findViewById(ResourceIds.distanceSeekBar) != null)
            {
               SeekBar sbDistance = getView().findViewById(ResourceIds.distanceSeekBar);
               int distance = AppState.getInstance().getSearchCriteria() != null ? AppState.getInstance().getSearchCriteria().getDistance() : 5;
               // The same floor of 5 as in createDistanceSelector applies; when the position
               // changes, setting the bar runs its listener, which updates the number and stores
               // the distance again.
               sbDistance.setProgress(distance >= 5 ? distance : 5);
            }
            if ((getView() != null) && (getView().findViewById(ResourceIds.locationValueText) != null))
            {
               String locationText = AppState.getInstance().getSearchCriteria() != null ? AppState.getInstance().getSearchCriteria().getLocationText(false) : "";
               ((TextView)getView().findViewById(ResourceIds.locationValueText)).setText(locationText != null ? locationText : "");
            }
            return;
         }
         case 47:
            if ((getView() != null) && (getView().findViewById(ResourceIds.sortValueText) != null))
            {
               // The sort order is stored only when the sort text is found, so a result arriving
               // while that view is missing is dropped entirely.
               AppState.getInstance().setSortOrder(value);
               ((TextView)getView().findViewById(ResourceIds.sortValueText)).setText(SortOptions.getLabel(getActivity(), value));
            }
            return;
         case 48:
            if ((getView() != null) && (getView().findViewById(ResourceIds.occupationValueText) != null))
            {
               ((TextView)getView().findViewById(ResourceIds.occupationValueText)).setText(getOccupationLabel());
            }
            return;
         default:
            return;
      }
   }

   /**
    * Always closes the layout dialog before delegating to super.onStop.
    */
   @Override
   public void onStop()
   {
      dismissDialog();
      super.onStop();
   }

   /**
    * Creates default criteria from the activity when AppState holds none. Callers invoke it right
    * before a getSearchCriteria() result they dereference without a check.
    */
   private void ensureSearchFilter()
   {
      if (AppState.getInstance().getSearchCriteria() == null)
      {
         AppState.getInstance().setSearchCriteria(SearchCriteria.createDefault(this.getActivity()));
      }
   }

   /**
    * Moves a seek bar by one step within 0..max, and does nothing at either end or when the id
    * does not name a SeekBar. incrementProgressBy runs the bar's listener, so stepping the
    * distance bar up at 50 does nothing, while stepping it down stores 49.
    */
   private void stepSeekBar(int seekBarId, boolean increase)
   {
      if ((getView() == null) || (getView().findViewById(seekBarId) == null) || (!(getView().findViewById(seekBarId) instanceof SeekBar))) {
         return;
      }
      SeekBar seekBar = getView().findViewById(seekBarId);
      if ((increase) && (seekBar.getProgress() < seekBar.getMax()))
      {
         seekBar.incrementProgressBy(1);
         return;
      }
      if ((!increase) && (seekBar.getProgress() > 0)) {
         seekBar.incrementProgressBy(-1);
      }
   }

   /**
    * Flips one of the three field toggles, using each button's tag as its state, and mirrors the
    * change in the criteria's search-field codes. Turning a button off is refused while both other
    * tags are null; turning one on always succeeds and appends its code.
    */
   private void toggleFieldFilter(int viewId)
   {
      String filterCode = null;
      if ((getView() == null) || (getView().findViewById(ResourceIds.descriptionFilterButton) == null) || (getView().findViewById(ResourceIds.titleFilterButton) == null) || (getView().findViewById(ResourceIds.employerFilterButton) == null))
      {
         return;
      }
      TextView tvDescription = getView().findViewById(ResourceIds.descriptionFilterButton);

      TextView tvTitle = getView().findViewById(ResourceIds.titleFilterButton);

      TextView tvEmployer = getView().findViewById(ResourceIds.employerFilterButton);

      // at least one field filter always stays selected
      if (viewId == ResourceIds.descriptionFilterButton)
      {
         // Example: with only description selected, tapping it returns here unchanged; with title
         // also selected, description turns off and "D" is removed from the stored codes.
         if (tvDescription.getTag() != null)
         {

            if ((tvTitle.getTag() == null) && (tvEmployer.getTag() == null))
            {
               return;
            }

            applySelectedStyle(tvDescription, false);

            tvDescription.setContentDescription(StringResources.getString(getActivity(), StringIds.descriptionFilter) + " not selected");
            updateFilterCodes(false, "D");
            return;
         }
         applySelectedStyle(tvDescription, true);

         tvDescription.setContentDescription(StringResources.getString(getActivity(), StringIds.descriptionFilter) + " selected");

         filterCode = "D";
      }
      else if (viewId == ResourceIds.employerFilterButton)
      {
         if (tvEmployer.getTag() != null)
         {

            if ((tvTitle.getTag() == null) && (tvDescription.getTag() == null))
            {
               return;
            }

            applySelectedStyle(tvEmployer, false);

            tvEmployer.setContentDescription(StringResources.getString(getActivity(), StringIds.employerFilter) + " not selected");
            updateFilterCodes(false, "E");
            return;
         }
         applySelectedStyle(tvEmployer, true);

         tvEmployer.setContentDescription(StringResources.getString(getActivity(), StringIds.employerFilter) + " selected");

         filterCode = "E";
      }
      else if (viewId == ResourceIds.titleFilterButton)
      {
         if (tvTitle.getTag() != null)
         {

            if ((tvEmployer.getTag() == null) && (tvDescription.getTag() == null))
            {
               return;
            }

            applySelectedStyle(tvTitle, false);

            tvTitle.setContentDescription(StringResources.getString(getActivity(), StringIds.titleFilter) + " not selected");
            updateFilterCodes(false, "T");
            return;
         }
         applySelectedStyle(tvTitle, true);

         tvTitle.setContentDescription(StringResources.getString(getActivity(), StringIds.titleFilter) + " selected");

         filterCode = "T";
      }
      // Reached only when a button was just turned on; an id that matched no button leaves
      // filterCode null, which updateFilterCodes ignores.
      updateFilterCodes(true, filterCode);
   }

   /**
    * Adds or removes one field code in the criteria's search-field string. Adding appends the code
    * only when absent, so "TD" plus "E" gives "TDE" and adding "T" again changes nothing; a null
    * or empty string becomes just the code.
    */
   private void updateFilterCodes(boolean add, String code)
   {
      if ((code == null) || ("".equals(code.trim()))) {
         return;
      }
      ensureSearchFilter();
      if (!add)
      {
         if ((AppState.getInstance().getSearchCriteria() == null) || (AppState.getInstance().getSearchCriteria().getSearchFields() == null) || (!AppState.getInstance().getSearchCriteria().getSearchFields().contains(code))) {
            return;
         }

         String filterText = AppState.getInstance().getSearchCriteria().getSearchFields();

         // Removal deletes every occurrence of the code, so "TDE" minus "D" gives "TE"; a code not
         // present returns above without writing.
         AppState.getInstance().getSearchCriteria().setSearchFields(filterText.replace(code, ""));

         return;
      }
      if (AppState.getInstance().getSearchCriteria() == null) {
         return;
      }

      if ((AppState.getInstance().getSearchCriteria().getSearchFields() == null) || ("".equals(AppState.getInstance().getSearchCriteria().getSearchFields())))
      {

         AppState.getInstance().getSearchCriteria().setSearchFields(code);

         return;
      }

      if ((AppState.getInstance().getSearchCriteria().getSearchFields() == null) || (AppState.getInstance().getSearchCriteria().getSearchFields().contains(code))) {
         return;
      }

      String filterText = AppState.getInstance().getSearchCriteria().getSearchFields();

      AppState.getInstance().getSearchCriteria().setSearchFields(filterText + code);
   }

   /**
    * Public wrapper around navigateBack, giving outside callers the same back handling as the back
    * branch in onClick.
    */
   public void goBack()
   {
      navigateBack();
   }

   @Override
   public void onAttach(Context context)
   {
      super.onAttach(context);
      // The attaching context must implement DetailHost; any other context makes this cast throw
      // ClassCastException.
      this.host = ((DetailHost)context);
   }

   /**
    * Dispatches every click by view id. Picker rows hand off to the host, step controls move a
    * seek bar by one, toggles go to applyKeywordMode or toggleFieldFilter, and each branch returns
    * after its action; an id with no branch does nothing.
    */
   @Override
   public void onClick(View view)
   {
      AppLogger.getInstance().i("SOFG", "onClick --- START");

      if (view == null) {
         return;
      }

      if (view.getId() == ResourceIds.sortSelector)
      {
         addTrace("|selectSortOptions");
         if (this.host == null) return;

         this.host.showScreen(null, 13);
         return;
      }
      else if (view.getId() == ResourceIds.layoutIcon)
      {
         // The icon id steps the layout bar up and layoutLabel steps it down; the same up/down
         // pairing is used below for distanceValueText with distanceLabel and datePostedValueText
         // with datePostedLabel.
         stepSeekBar(ResourceIds.layoutSeekBar, true);
         return;
      }
      else if (view.getId() == ResourceIds.layoutLabel)
      {
         stepSeekBar(ResourceIds.layoutSeekBar, false);
         return;
      }
      else if (view.getId() == ResourceIds.searchButton)
      {
         addTrace("|FireSearchBtn Touched");
         if (this.host == null) return;

         this.host.startSearch(false, null, true);
         return;
      }
      else if ((view.getId() == ResourceIds.navigationBack) || (view.getId() == ResourceIds.headerBack) || (view.getId() == ResourceIds.toolbarBack))
      {
         // Three different back ids all lead to navigateBack, which records the trace and removes
         // this fragment through the host.
         navigateBack();
         return;
      }
      else if (view.getId() == ResourceIds.keywordModeAllButton)
      {

         // The keyword mode ids are expected on TextViews; any other view with that id is ignored
         // before the trace is recorded.
         if (!(view instanceof TextView)) {
            return;
         }
         addTrace("|AndFilter Touched");
         applyKeywordMode(view.getId());
         return;
      }
      else if (view.getId() == ResourceIds.keywordModeExactButton)
      {
         if (!(view instanceof TextView)) {
            return;
         }
         addTrace("|ExactFilter Touched");
         applyKeywordMode(view.getId());
         return;
      }
      else if (view.getId() == ResourceIds.keywordModeOrButton)
      {
         if (!(view instanceof TextView)) {
            return;
         }
         addTrace("|OrFilter Touched");
         applyKeywordMode(view.getId());
         return;
      }
      else if (view.getId() == ResourceIds.descriptionFilterButton)
      {
         addTrace("|DescriptionFilter Touched");
         toggleFieldFilter(view.getId());
         return;
      }
      else if (view.getId() == ResourceIds.employerFilterButton)
      {
         addTrace("|EmployerFilter Touched");
         toggleFieldFilter(view.getId());
         return;
      }
      else if (view.getId() == ResourceIds.titleFilterButton)
      {
         addTrace("|TitleFilter Touched");
         toggleFieldFilter(view.getId());
         return;
      }
      else if (view.getId() == ResourceIds.locationSelector)
      {
         AppLogger.getInstance().i("SOFG", "onClick --- tvCurrentLocation");
         addTrace("|selectLocation Touched");
         if (this.host == null) return;

         this.host.showScreen(null, 7);
         return;
      }
      else if (view.getId() == ResourceIds.occupationValueText)
      {
         addTrace("|selectOccupation Touched");
         if (this.host == null) return;

         this.host.showScreen(null, 9);
         return;
      }
      else if (view.getId() == ResourceIds.occupationSelector)
      {
         addTrace("|selectOnet Touched");
         if (this.host == null) return;

         this.host.showScreen(null, 9);
         return;
      }
      else if (view.getId() == ResourceIds.jobTypeSelector)
      {
         addTrace("|selectJobType Touched");

         Bundle args = new Bundle();

         // The picker type goes in the filter_type argument: 2 here, 3 for job time, 4 for resume,
         // matching the types updateFilter later applies.
         args.putInt("filter_type", 2);

         if (this.host == null) return;

         this.host.performAction(32, args);
         return;
      }
      else if (view.getId() == ResourceIds.jobTimeSelector)
      {
         addTrace("|selectJobTime Touched");

         Bundle args = new Bundle();

         args.putInt("filter_type", 3);

         if (this.host == null) return;

         this.host.performAction(32, args);
         return;
      }
      else if (view.getId() == ResourceIds.distanceValueText)
      {
         stepSeekBar(ResourceIds.distanceSeekBar, true);
         return;
      }
      else if (view.getId() == ResourceIds.distanceLabel)
      {
         stepSeekBar(ResourceIds.distanceSeekBar, false);
         return;
      }
      else if (view.getId() == ResourceIds.datePostedValueText)
      {
         stepSeekBar(ResourceIds.datePostedSeekBar, true);
         return;
      }
      else if (view.getId() == ResourceIds.datePostedLabel)
      {
         stepSeekBar(ResourceIds.datePostedSeekBar, false);
         return;
      }
      else if (view.getId() == ResourceIds.resumeSelector)
      {
         addTrace("|selectResume Touched");

         Bundle args = new Bundle();

         args.putInt("filter_type", 4);

         if (this.host == null) return;

         this.host.performAction(32, args);
         return;
      }

      else if (view.getId() == ResourceIds.salaryValueText)
      {

         // Tapping the salary value steps the bar up by one; at 20 the next step would be 21,
         // which fails the test below, so nothing changes.
         if ((getView() == null) || (getView().findViewById(ResourceIds.salarySeekBar) == null))
         {
            return;
         }

         AppLogger.getInstance().i("SOFG", "onClick --- tvSalaryRangeSelected, sbSalaryRange NOT NULL");

         SeekBar sbSalaryRange = getView().findViewById(ResourceIds.salarySeekBar);

         int progress = sbSalaryRange.getProgress();
         int updatedProgress = progress + 1;
         AppLogger.getInstance().i("SOFG", "onClick --- tvSalaryRangeSelected, less than MAX, PROCEED, progress:" + progress + ", updatedProgress:" + updatedProgress);
         if (updatedProgress < 21)
         {
            sbSalaryRange.setProgress(updatedProgress);
            applySalaryFilter(updatedProgress);
         }
         return;
      }
      else if ((view.getId() == ResourceIds.profileBanner) || (view.getId() == ResourceIds.profileBannerText))
      {
         // The banner strip and its text share one action, performAction(33, null), with no
         // arguments.
         if (this.host == null) return;

         this.host.performAction(33, null);
         return;
      }
   }

   /**
    * Builds the whole screen: the label column and selector rows go into one RelativeLayout inside
    * a ScrollView, and the root holds the header bar and that scroll view. The salary, job time
    * and job type rows appear only with search profiles enabled, the resume row also needs role 1,
    * and the profile banner needs role 1, profiles enabled and the banner setting.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      // themeColor
      int themeColor = ViewUtils.getThemeColor(this.getActivity());

      float scale2a = AppSettings.getInstance().getDensity();
      // pxR3 (10 dp) pads the short rows vertically, pxR2b (40 dp) the rows with a seek bar or
      // picker, pxR2c (50 dp) the layout row, and pxR3b (5 dp) pads the keyword label's sides and
      // the toggle buttons.
      int pxR3 = ViewUtils.dpToPx(10, scale2a);
      int pxR2b = ViewUtils.dpToPx(40, scale2a);
      int pxR2c = ViewUtils.dpToPx(50, scale2a);
      int pxR3b = ViewUtils.dpToPx(5, scale2a);
      boolean bShowProfileOnF = AppSettings.getInstance().isSearchProfileEnabled();

      ProfileDetails pdo;
      // Profile details are loaded only with an activity; the null check in the log line below
      // also allows for loadDetails returning null, which then counts as no role 1.
      if (getActivity() != null)
      {
         pdo = StringResources.profiles.loadDetails(getActivity());
      }
      else
      {
         pdo = new ProfileDetails();
      }

      AppLogger.getInstance().i("SOFG", "onCreateView ---- details:" + (pdo != null ? pdo.toString() : ""));

      // Role 1 decides whether the resume row can appear, and together with the flags it decides
      // the profile banner. Without getActivity(), an empty ProfileDetails is used.
      boolean bConsumer = (pdo != null) && (pdo.hasRole(1));

      // Search Criteria ----------------------------------------------
      RelativeLayout lfCriteria = ViewFactory.createContentLayout(this.getActivity(), 0, this);

      // Marking the content layout not important for accessibility skips only the container
      // itself; its children stay reachable by screen readers.
      lfCriteria.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

      // llGrid --- profile banner ------------------------------------
      if ((bConsumer) && (bShowProfileOnF) && (AppSettings.getInstance().isProfileBannerEnabled()))
      {
         // The banner is a 50 dp strip holding a six-column grid and a centred, clickable
         // edit-profile text on top; the strip itself also takes clicks, and both ids lead to the
         // same host action.
         int bannerPadding = ViewUtils.dpToPx(4, AppSettings.getInstance().getDensity());

         TextView tvView = createValueView(0, 855638016,
               StringResources.getString(getActivity(), StringIds.editProfile),
               new int[] { 0, 0, 0, 0 }, -1,
               ViewUtils.getColor(getActivity(), ColorIds.background),
               buildLayoutParams(0, 0, false, true, new int[] { 0, 0, 0, 0 }));
         tvView.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.accent));
         tvView.setGravity(Gravity.CENTER);
         tvView.setId(ResourceIds.profileBannerText);
         tvView.setOnClickListener(this);
         tvView.setPadding(bannerPadding, bannerPadding, bannerPadding, bannerPadding);
         tvView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

         RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         gridParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
         gridParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
         GridView grid = new GridView(getActivity());
         grid.setLayoutParams(gridParams);
         grid.setNumColumns(6);
         grid.setAdapter(new GridAdapter(getActivity(), new int[] { 0, 1, 0, 1, 0, 1 }, false));
         grid.setFocusable(false);
         // The grid and all its children are hidden from accessibility, leaving the edit-profile
         // text as the banner's only spoken element.
         grid.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
         RelativeLayout llGrid = new RelativeLayout(getActivity());
         llGrid.setBackgroundColor(themeColor);
         llGrid.setId(ResourceIds.profileBanner);
         llGrid.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(50, AppSettings.getInstance().getDensity())));
         llGrid.addView(grid);
         llGrid.addView(tvView);
         llGrid.setOnClickListener(this);
         lfCriteria.addView(llGrid);
      }

      // The keyword label heads the column: under the banner when it exists, otherwise at the top,
      // and its 6-em width sets the width of every label chained below it.
      TextView llKeywordLabel = createLabelView(ResourceIds.keywordLabel,
             ViewUtils.getColor(getActivity(), ColorIds.background),
             StringResources.getString(getActivity(), StringIds.keywordLabel),
             new int[] { pxR3b, pxR3, pxR3b, pxR3 }, 6,
             createAlignedParams((bConsumer) && (bShowProfileOnF) && (AppSettings.getInstance().isProfileBannerEnabled()) ? ResourceIds.profileBanner : 0,
             0));
      lfCriteria.addView(llKeywordLabel);

      // Labels are added out of visual order: this one sits under keywordModeLabel, which is added
      // later. RelativeLayout resolves rules by id once all children are added, so add order does
      // not matter, but every referenced id must end up in the same parent.
      TextView llFieldFilterLabel = createLabelView(ResourceIds.fieldFilterLabel,
             ViewUtils.getColor(getActivity(), ColorIds.background),
             StringResources.getString(getActivity(), StringIds.fieldFilterLabel),
             new int[] { 0, pxR3, 0, pxR3 }, -1,
             createAlignedParams(ResourceIds.keywordModeLabel, ResourceIds.keywordModeLabel));
      lfCriteria.addView(llFieldFilterLabel);

      TextView llLocationLabel = createLabelView(ResourceIds.locationLabel,
               ViewUtils.getColor(getActivity(), ColorIds.background),
               StringResources.getString(getActivity(), StringIds.locationLabel),
               new int[] { 0, pxR3, 0, pxR3 }, -1,
             createAlignedParams(ResourceIds.fieldFilterLabel, ResourceIds.fieldFilterLabel));
      lfCriteria.addView(llLocationLabel);

      TextView llOccupationLabel = createLabelView(ResourceIds.occupationLabel,
               ViewUtils.getColor(getActivity(), ColorIds.background),
               StringResources.getString(getActivity(), StringIds.occupationLabel),
               new int[] { 0, pxR3, 0, pxR3 }, -1,
               createAlignedParams(ResourceIds.locationLabel, ResourceIds.locationLabel));
      lfCriteria.addView(llOccupationLabel);

      TextView llDistanceLabel = createLabelView(ResourceIds.distanceLabel,
               ViewUtils.getColor(getActivity(), ColorIds.background),
               StringResources.getString(getActivity(), StringIds.distanceLabel),
               new int[] { 0, pxR2b, 0, pxR2b }, -1,
               createAlignedParams(ResourceIds.occupationLabel, ResourceIds.occupationLabel));
      lfCriteria.addView(llDistanceLabel);

      TextView llDatePostedLabel = createLabelView(ResourceIds.datePostedLabel,
               ViewUtils.getColor(getActivity(), ColorIds.background),
               StringResources.getString(getActivity(), StringIds.datePostedLabel),
               new int[] { 0, pxR2b, 0, pxR2b }, -1,
               createAlignedParams(ResourceIds.distanceLabel, ResourceIds.distanceLabel));
      lfCriteria.addView(llDatePostedLabel);

      TextView llSortLabel;
      // The sort label's anchor follows which rows exist: under resumeLabel when the resume row is
      // shown, under jobTypeLabel when profiles are on without role 1, and under datePostedLabel
      // when profiles are off.
      if (bShowProfileOnF)
      {
         AppLogger.getInstance().i("SOFG", "onCreateView ---- enabled, show filter labels");

         TextView llSalaryRangeLabel = createLabelView(ResourceIds.salaryLabel,
               -1576200,
               StringResources.getString(getActivity(), StringIds.salaryLabel),
               new int[] { 0, pxR2b, 0, pxR2b }, -1,
               createAlignedParams(ResourceIds.datePostedLabel, ResourceIds.datePostedLabel));
         lfCriteria.addView(llSalaryRangeLabel);

         TextView llJobTimeLabel = createLabelView(ResourceIds.jobTimeLabel,
               -1576200,
               StringResources.getString(getActivity(), StringIds.jobTimeLabel),
               new int[] { 0, pxR2b, 0, pxR2b }, -1,
               createAlignedParams(ResourceIds.salaryLabel, ResourceIds.salaryLabel));
         lfCriteria.addView(llJobTimeLabel);

         TextView llJobTypeLabel = createLabelView(ResourceIds.jobTypeLabel,
               -1576200,
               StringResources.getString(getActivity(), StringIds.jobTypeLabel),
               new int[] { 0, pxR2b, 0, pxR2b }, -1,
               createAlignedParams(ResourceIds.jobTimeLabel, ResourceIds.jobTimeLabel));
         lfCriteria.addView(llJobTypeLabel);

         if (bConsumer)
         {
            AppLogger.getInstance().i("SOFG", "onCreateView ---- enabled, and logged in ---- show resume label and selector");

            TextView llResumeLabel = createLabelView(ResourceIds.resumeLabel,
                  -1576200,
                  StringResources.getString(getActivity(), StringIds.resumeLabel),
                  new int[] { 0, pxR2b, 0, pxR2b }, -1,
                  createAlignedParams(ResourceIds.jobTypeLabel, ResourceIds.jobTypeLabel));
            lfCriteria.addView(llResumeLabel);

            llSortLabel = createLabelView(ResourceIds.sortLabel,
                  -2039584,
                  StringResources.formatter.getLabel(getActivity(), StringIds.sortLabel),
                  new int[] { 0, pxR3, 0, pxR3 }, -1,
                  createAlignedParams(ResourceIds.resumeLabel, ResourceIds.resumeLabel));
         }
         else
         {
            AppLogger.getInstance().i("SOFG", "onCreateView ---- enabled, but not logged in ---- do not show resume label and selector");

            llSortLabel = createLabelView(ResourceIds.sortLabel,
                  -2039584,
                  StringResources.formatter.getLabel(getActivity(), StringIds.sortLabel),
                  new int[] { 0, pxR3, 0, pxR3 }, -1,
                  createAlignedParams(ResourceIds.jobTypeLabel, ResourceIds.jobTypeLabel));
         }
      }
      else
      {
         AppLogger.getInstance().i("SOFG", "onCreateView ---- not enabled ---- do not show switches");

         llSortLabel = createLabelView(ResourceIds.sortLabel,
               -2039584,
               StringResources.formatter.getLabel(getActivity(), StringIds.sortLabel),
               new int[] { 0, pxR3, 0, pxR3 }, -1,
               createAlignedParams(ResourceIds.datePostedLabel, ResourceIds.datePostedLabel));
      }
      lfCriteria.addView(llSortLabel);

      //        llBorder5
      View llBorder5 = ViewFactory.createDivider(this.getActivity(),
             ResourceIds.sortDivider,
             ResourceIds.sortLabel,
             ViewUtils.getColor(getActivity(), ColorIds.background),
             ViewUtils.dpToPx(2, scale2a), -1, null, false);
      lfCriteria.addView(llBorder5);

      // The layout label is placed under the sortDivider id and takes its side edges from
      // sortLabel, so it keeps the column width even though the divider sits between them.
      TextView llLayoutLabel = createLabelView(ResourceIds.layoutLabel,
                                                  -2039584,
                                                  StringResources.getString(getActivity(), StringIds.layoutLabel),
                                                  new int[] { 0, pxR2c, 0, pxR2c }, -1,
                                                  createAlignedParams(ResourceIds.sortDivider, ResourceIds.sortLabel));
      lfCriteria.addView(llLayoutLabel);

      // llKeyword ----- Keyword ------------------------------------------------------
      RelativeLayout llKeyword = createKeywordSelector(themeColor);
      // Selector rows follow the labels; each positions itself right of its label by id, so it
      // must be added to this same lfCriteria for its rules to resolve.
      lfCriteria.addView(llKeyword);

      // llKeywordMode ----- Keyword Mode ---------------------------------------------
      RelativeLayout llKeywordMode = createKeywordModeSelector(themeColor, scale2a, pxR3b);
      lfCriteria.addView(llKeywordMode);

      // llKeywordRuleLabel -----------------------------------------------------------
      TextView llKeywordRuleLabel = createLabelView(ResourceIds.keywordModeLabel,
               ViewUtils.getColor(getActivity(), ColorIds.background), StringResources.getString(getActivity(), StringIds.keywordModeLabel),
               new int[] { 0, pxR3, 0, pxR3 }, -1,
               createAlignedParams(ResourceIds.keywordLabel, ResourceIds.keywordLabel));
      lfCriteria.addView(llKeywordRuleLabel);

      // lfFilterGroup ----------------------------------------------------------------
      RelativeLayout lfFilterGroup = createFilterGroup(themeColor, scale2a, pxR3b);
      lfCriteria.addView(lfFilterGroup);

      // llLocation -------------------------------------------------------------------
      RelativeLayout llLocation = createLocationSelector(themeColor);
      lfCriteria.addView(llLocation);

      // llOccupation -----------------------------------------------------------------
      RelativeLayout llOccupation = createOccupationSelector(themeColor);
      lfCriteria.addView(llOccupation);

      // llDistance -------------------------------------------------------------------
      RelativeLayout llDistance = createDistanceSelector(themeColor);
      lfCriteria.addView(llDistance);

      // llDatePosted -----------------------------------------------------------------
      RelativeLayout llDatePosted = createDatePostedSelector(themeColor);
      lfCriteria.addView(llDatePosted);

      // conditionally add search profile elements
      if (bShowProfileOnF)
      {
         // The profile rows are added under the same conditions as their labels above; a selector
         // whose label id is absent would have no anchor, so the two sets of conditions must stay
         // in step.
         AppLogger.getInstance().i("SOFG", "onCreateView ---- enabled ---- add selector(s)");

         // llSalarySelector -------------------------------------------------------------
         RelativeLayout llSalarySelector = createSalarySelector();
         lfCriteria.addView(llSalarySelector);

         // llJobType --- Job Type -------------------------------------------------------
         RelativeLayout llJobType = createJobTypeSelector();
         lfCriteria.addView(llJobType);

         // llJobTime --- Job Time -------------------------------------------------------
         RelativeLayout llJobTime = createJobTimeSelector();
         lfCriteria.addView(llJobTime);

         // llResumeSelector -------------------------------------------------------------
         if (bConsumer)
         {
            AppLogger.getInstance().i("SOFG", "onCreateView ---- bLoggedIn consumer ---- add selector");
            RelativeLayout llResumeSelector = createResumeSelector();
            lfCriteria.addView(llResumeSelector);
         }
      }

      // llSortSelector ---------------------------------------------------------------
      RelativeLayout llSortSelector = createSortSelector(themeColor);
      lfCriteria.addView(llSortSelector);

      // llLayoutSelector -------------------------------------------------------------
      RelativeLayout llLayoutSelector = createLayoutSelector(themeColor, scale2a);
      lfCriteria.addView(llLayoutSelector);

      // llBorder7   -------------------------------------------------------------------
      View llBorder7 = ViewFactory.createDivider(getActivity(), 0, ResourceIds.layoutLabel,
                                               ViewUtils.getColor(this.getActivity(), ColorIds.background),
                                               ViewUtils.dpToPx(2, scale2a), -1, null, false);
      lfCriteria.addView(llBorder7);

      // svSelector -------------------------------------------------------------------
      RelativeLayout.LayoutParams svSelectorLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      // The scroll area is placed by headerBar's id, which createHeaderBar gives to the header
      // added to this same root.
      svSelectorLayoutParams.addRule(RelativeLayout.BELOW, ResourceIds.headerBar);
      svSelectorLayoutParams.topMargin = ViewUtils.dpToPx(1, scale2a);

      ScrollView svSelector = new ScrollView(this.getActivity());

      svSelector.setLayoutParams(svSelectorLayoutParams);
      svSelector.addView(lfCriteria);

      // The same "SearchOptionsFG" string is passed here and to host.removeFragment in
      // navigateBack, so a change to one needs the same change to the other.
      RelativeLayout lfSearchOptions = ViewFactory.createRootLayout(this.getActivity(), -2039584,
                                                     this, "SearchOptionsFG");
      lfSearchOptions.addView(createHeaderBar(themeColor, scale2a, pxR3b));
      lfSearchOptions.addView(svSelector);

      return lfSearchOptions;
   }
}
