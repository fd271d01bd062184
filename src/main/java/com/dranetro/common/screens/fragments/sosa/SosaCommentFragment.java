package com.dranetro.common.screens.fragments.sosa;

import androidx.fragment.app.Fragment;

/**
 * SosaCommentFragment - a SOSA note shown over the current step.
 */
public class SosaCommentFragment extends Fragment {

	public void handleBack() {
		getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}
}
