package com.dranetro.common.screens.fragments.sosa;

import androidx.fragment.app.Fragment;

import lib.mobile.core.sosa.LocationOption;

/**
 * SosaChoiceFragment - the SOSA step of the choices an entry offers.
 */
public class SosaChoiceFragment extends Fragment {

	public void handleBack() {
		getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}

	public void updateOption(int inputType, LocationOption option) {
	}
}
