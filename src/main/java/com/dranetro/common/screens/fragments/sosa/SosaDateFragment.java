package com.dranetro.common.screens.fragments.sosa;

import androidx.fragment.app.Fragment;

import lib.mobile.core.sosa.LocationOption;

/**
 * SosaDateFragment - the SOSA step of an entry's dates.
 */
public class SosaDateFragment extends Fragment {

	public void handleBack() {
		getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}

	public void updateOption(int inputType, LocationOption option) {
	}
}
