package com.dranetro.common.screens.fragments.sosa;

import androidx.fragment.app.Fragment;

/**
 * ResumeListFragment - the user's SOSA applications, to start a new one or open a saved one.
 */
public class ResumeListFragment extends Fragment {

	public void handleBack() {
		getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}

	public void reloadHistory() {
	}
}
