package com.dranetro.common.screens.fragments.sosa;

import androidx.fragment.app.Fragment;

/**
 * SosaDateChoiceFragment - the SOSA date picker.
 */
public class SosaDateChoiceFragment extends Fragment {

	public void handleBack() {
		getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}
}
