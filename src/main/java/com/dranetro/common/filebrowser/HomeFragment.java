package com.dranetro.common.filebrowser;

/**
 * HomeFragment - the job search results screen.
 */
public class HomeFragment extends BaseFragment {
}
