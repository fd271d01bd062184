/*
 * Declares the two tag-based fragment calls; DetailHost extends it and builds popFragment on
 * closeFragment.
 */
package com.dranetro.common.ui.fragments;

/**
 * FragmentNavigator - a host that adds and removes the screens' fragments by tag.
 */
public interface FragmentNavigator {

	void removeFragment(String tag);

	void closeFragment(String tag, int code);
}
