package com.dranetro.common.screens.fragments.sosa;

import androidx.fragment.app.Fragment;

/**
 * SosaCertFragment - the SOSA step of the certificates.
 */
public class SosaCertFragment extends Fragment {

	public void handleBack() {
		getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}

	public void reloadEntries() {
	}
}
