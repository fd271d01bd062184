package com.dranetro.common.base.fragments.apply;

import androidx.fragment.app.Fragment;

/**
 * ApplicationFragment - the screen of the SOSA application that was saved; it shows the saved
 * data again after a save.
 */
public class ApplicationFragment extends Fragment {

	public void refreshData() {
	}
}
