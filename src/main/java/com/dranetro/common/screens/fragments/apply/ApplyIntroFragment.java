/*
 * Builds the apply options screen in code: a padded column with a title and one button for each
 * apply option in the host's application data, wrapped in a scrolling page. The host activity,
 * taken as the ApplyModuleListener on attach, supplies that data and receives the chosen option id
 * and the back action. Its static column, title and page helpers give the question screen and
 * every SOSA screen the same layout.
 */
package com.dranetro.common.screens.fragments.apply;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranetro.common.ColorIds;
import com.dranetro.common.R;
import com.dranetro.common.api.apply.ApplyModuleListener;
import com.dranetro.common.views.utils.ViewUtils;
import com.dranetro.gsimobilewslib.mobile_apply.model.ApplyOption;

/**
 * ApplyIntroFragment - the first apply screen: the job's apply options. Picking one goes on to
 * the job's questions, or straight to the option's next step.
 */
public class ApplyIntroFragment extends Fragment implements View.OnClickListener {

	/**
	 * Null until onAttach runs, so onCreateView and the click handlers depend on attach having
	 * happened first.
	 */
	private ApplyModuleListener listener = null;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws a ClassCastException unless the host activity implements
		// ApplyModuleListener.
		listener = (ApplyModuleListener) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout column = column(getActivity());
		column.setId(R.id.applyOptionList);
		column.addView(title(getActivity(), getString(R.string.applyIntroTitle)));
		// Without application data the screen shows only its title, and no option buttons are
		// made.
		if (listener.getApplicationData() != null) {
			for (ApplyOption option : listener.getApplicationData().getApplyOptions()) {
				Button button = new Button(getActivity());
				button.setText(option.getName());
				// The option's id is stored on the button so the one shared onClick can tell which
				// option was picked.
				button.setTag(option.getId());
				button.setOnClickListener(this);
				column.addView(button);
			}
		}
		return page(column);
	}

	@Override
	public void onClick(View view) {
		// The tag is read back as an Integer, so it must be the boxed id set when the button was
		// made. The selection is stored before askQuestionsAsNeeded is called.
		listener.setSelectedMethodId((Integer) view.getTag());
		listener.askQuestionsAsNeeded();
	}

	/**
	 * Back from the first screen leaves the apply screen
	 */
	public void handleBack() {
		listener.handleMoapItemSelection(13, null, -1);
	}

	/**
	 * @return a column of an apply screen, padded
	 */
	public static LinearLayout column(Context context) {
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		// The value 16 is converted to pixels with the display density, and the same amount pads
		// all four sides.
		int padding = ViewUtils.scaleToPixels(16, context.getResources().getDisplayMetrics().density);
		column.setPadding(padding, padding, padding, padding);
		return column;
	}

	public static TextView title(Context context, String text) {
		TextView title = new TextView(context);
		title.setText(text);
		// Called with one argument, setTextSize takes scaled pixels (sp), so the title follows the
		// user's font size setting.
		title.setTextSize(20);
		title.setTextColor(ViewUtils.getColor(context, ColorIds.text));
		return title;
	}

	/**
	 * @return the column as a whole scrolling screen, which covers the screens under it
	 */
	public static ScrollView page(LinearLayout column) {
		ScrollView page = new ScrollView(column.getContext());
		// The opaque background and the clickable flag below make the page hide the screens
		// stacked under it and take their taps. Without setClickable, touches on empty areas would
		// pass through to the screens below.
		page.setBackgroundColor(ViewUtils.getColor(column.getContext(), ColorIds.screenBackground));
		// The page fills its parent in both directions, so it covers the whole container it is
		// added to.
		page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		page.setClickable(true);
		page.addView(column);
		return page;
	}
}
