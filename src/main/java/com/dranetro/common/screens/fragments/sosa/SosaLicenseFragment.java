package com.dranetro.common.screens.fragments.sosa;

import androidx.fragment.app.Fragment;

/**
 * SosaLicenseFragment - the SOSA step of the licenses.
 */
public class SosaLicenseFragment extends Fragment {

	public void handleBack() {
		getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}

	public void reloadEntries() {
	}
}
