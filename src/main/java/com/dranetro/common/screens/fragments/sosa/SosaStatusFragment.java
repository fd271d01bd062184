package com.dranetro.common.screens.fragments.sosa;

import androidx.fragment.app.Fragment;

/**
 * SosaStatusFragment - the status of a submitted SOSA application.
 */
public class SosaStatusFragment extends Fragment {
}
