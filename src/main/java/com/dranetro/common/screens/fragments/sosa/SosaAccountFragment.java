package com.dranetro.common.screens.fragments.sosa;

import androidx.fragment.app.Fragment;

/**
 * SosaAccountFragment - the SOSA step of the applicant's account.
 */
public class SosaAccountFragment extends Fragment {

	public void handleBack() {
		getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}
}
