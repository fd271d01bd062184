/*
 * Sets up path 51 with no fields, so it shows only the INFO argument and a Done button.
 */
package com.dranetro.common.screens.fragments.sosa;

/**
 * SosaCommentFragment - the screen opened by displayInfo to show a text over a step.
 */
public class SosaCommentFragment extends SosaStepFragment {

	public SosaCommentFragment() {
		super(51);
	}
}
