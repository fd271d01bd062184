/*
 * Shows the outcome of a SOSA response on the activity. After a closing check it hides progress
 * and checks the HTTP response. On status 200 it shows a message dialog, and when the response has
 * no items it also stores the result and refreshes the review fragment if one is added.
 */
package com.dranetro.common.ui.activities;

import com.dranetro.common.StringIds;
import com.dranetro.common.api.sosa.ModelStore;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.screens.fragments.sosa.SosaReviewFragment;
import com.dranetro.common.widgets.dialogs.StyledAlertBuilder;

/**
 * handle ui for response sent to parent task
 */
class SosaResponseUiTask implements Runnable {
	
	final SosaResponseTask parentTask;
	
	SosaResponseUiTask(final SosaResponseTask responseTask) {
		this.parentTask = responseTask;
	}
	
	@Override
	public void run() {
		AppLogger.getInstance().info("MoAppA", "runOnUiThread --- START");
		
		// A closing activity gets no progress change, dialog or store update.
		if(this.parentTask.callback.activity.isClosing()) {
			return;
		}

		this.parentTask.callback.activity.hideProgress();
		this.parentTask.callback.activity.checkHttpResponse(this.parentTask.response);
		AppLogger.getInstance().info("MoAppA", "runOnUiThread --- response:" + (this.parentTask.response != null ? this.parentTask.response.toString() : ""));
		
		if(this.parentTask.response != null && this.parentTask.response.getHttpResponse() != null && this.parentTask.response.getHttpResponse().getStatusCode() == 200) {
			// A non-empty item list only shows the items message; nothing is stored or refreshed
			// in that case.
			if(this.parentTask.response.getItems() != null && this.parentTask.response.getItems().size() > 0) {
				String strText = StringResources.getText(this.parentTask.callback.activity, StringIds.sosa_items_message);
				this.parentTask.callback.activity.alertDialog = new StyledAlertBuilder(this.parentTask.callback.activity, 411, "", strText, false).show();
			}
			else {
				String strText = StringResources.getText(this.parentTask.callback.activity, StringIds.sosa_no_items_message);
				this.parentTask.callback.activity.alertDialog = new StyledAlertBuilder(this.parentTask.callback.activity, 411, "", strText, false).show();
				// The result is stored before refreshData runs, so it is already in ModelStore
				// when the fragment refreshes.
				ModelStore.getInstance().storeSosaResult(this.parentTask.response);
				if(this.parentTask.callback.activity.isFragmentAdded(SosaReviewFragment.class.getName()))
				{
					SosaReviewFragment fragment = (SosaReviewFragment)this.parentTask.callback.activity.getSupportFragmentManager().findFragmentByTag(SosaReviewFragment.class.getName());
					// The fragment is looked up by its class-name tag; a null lookup skips the
					// refresh.
					if(fragment != null) {
						fragment.refreshData();
					}
				}
			}
		}
	}
	
}
