/*
 * Shows the history step (path 4) as a column of buttons. addViews only makes an empty container
 * and asks the host to refresh the history, and reloadHistory later fills it from ModelStore's
 * history. Each button sends its row position and request item to the host's processSosaRequest.
 */
package com.dranetro.common.screens.fragments.sosa;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dranetro.common.R;
import com.dranetro.common.api.sosa.ModelStore;
import com.dranetro.common.api.sosa.model.SosaRequestItem;

import java.util.ArrayList;
import java.util.List;

import lib.mobile.core.sosa.profile.SosaDetailItem;

/**
 * ResumeListFragment - the user's SOSA applications (the SOSA history): one row starts a new
 * application, the others open a saved one.
 */
public class ResumeListFragment extends SosaStepFragment {

	private LinearLayout rows;

	public ResumeListFragment() {
		super(4);
	}

	@Override
	void addViews(LinearLayout column) {
		// reloadHistory needs this container, so it must not run before addViews has made it.
		rows = new LinearLayout(getActivity());
		rows.setOrientation(LinearLayout.VERTICAL);
		column.addView(rows);
		listener.refreshHistory();
	}

	public void reloadHistory() {
		// Old rows are cleared first so that repeated refreshes do not pile up duplicate rows.
		rows.removeAllViews();
		List<SosaRequestItem> items = new ArrayList<SosaRequestItem>();
		// Row 0 is always the new-application request: type 0, with a detail of -1 and empty
		// texts.
		items.add(new SosaRequestItem(0, new SosaDetailItem(-1, "", "")));
		// Saved applications follow as type 1 requests, in history order.
		for (SosaDetailItem detail : ModelStore.getInstance().getHistory().getItems()) items.add(new SosaRequestItem(1, detail));
		for (int i = 0; i < items.size(); i++) {
			final SosaRequestItem item = items.get(i);
			// Positions include the new-application row. With two saved applications the rows are
			// 0, 1 and 2, and position 2 is the second history item.
			final int position = i;
			Button row = button(R.string.sosaNewApplication, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.processSosaRequest(position, item);
				}
			});
			// Only type 1 rows replace the default new-application label with the application id
			// and status.
			if (item.getType() != 0) row.setText(getString(R.string.sosaApplicationLabel, item.getDetail().getApplicationId(), item.getDetail().getStatus()));
			rows.addView(row);
		}
	}
}
