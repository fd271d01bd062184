package com.dranetro.common.screens.fragments.sosa;

import androidx.fragment.app.Fragment;

/**
 * SosaCertificationFragment - the SOSA step of the certifications.
 */
public class SosaCertificationFragment extends Fragment {

	public void handleBack() {
		getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}

	public void reloadList() {
	}
}
