/*
 * Resume screens' base: it holds the host that moves between them, taken from the context it is
 * attached to.
 */
package com.dranetro.common.resume;

import android.content.Context;

import com.dranetro.common.api.session.callback.ResumeNavigator;
import com.dranetro.common.filebrowser.BaseFragment;

/**
 * ResumeBaseFragment - foundation of the resume screens: the host that navigates between them.
 */
public class ResumeBaseFragment extends BaseFragment {

	// The host; it must implement ResumeNavigator
	protected ResumeNavigator navigator = null;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement ResumeNavigator, or this cast throws.
		navigator = (ResumeNavigator) context;
	}
}
