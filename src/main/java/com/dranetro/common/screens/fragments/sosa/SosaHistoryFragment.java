package com.dranetro.common.screens.fragments.sosa;

import androidx.fragment.app.Fragment;

/**
 * SosaHistoryFragment - a saved SOSA application shown whole, for preview.
 */
public class SosaHistoryFragment extends Fragment {

	public void handleBack() {
		getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}

	public void reloadEntries() {
	}
}
