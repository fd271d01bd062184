package com.dranetro.common.screens.fragments.sosa;

import androidx.fragment.app.Fragment;

/**
 * SosaReferenceFragment - the SOSA step of the references.
 */
public class SosaReferenceFragment extends Fragment {

	public void handleBack() {
		getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}

	public void reloadValues() {
	}
}
