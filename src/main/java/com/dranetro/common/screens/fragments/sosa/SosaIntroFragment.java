/*
 * Runs as path 50 and shows one button per option. The options come from the location data when
 * the isLocation argument is set, or else from ModelStore's options for the InputType argument.
 */
package com.dranetro.common.screens.fragments.sosa;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dranetro.common.R;
import com.dranetro.common.api.sosa.ModelStore;

import lib.mobile.core.sosa.LocationOption;

/**
 * SosaIntroFragment - the picker opened over a SOSA step: the places the location lookup found
 * (isLocation) or the template's options for the input type. The pick goes to the host.
 */
public class SosaIntroFragment extends SosaStepFragment {

	public SosaIntroFragment() {
		super(50);
	}

	@Override
	void addViews(LinearLayout column) {
		final int type = getArguments().getInt("InputType");
		final boolean location = getArguments().getBoolean("isLocation");
		for (final LocationOption option : location ? ModelStore.getInstance().getLocationData().getOptions() : ModelStore.getInstance().getOptions(type)) {
			Button pick = button(R.string.sosaDone, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The pick goes to the host before handleBack runs, and because path 50 is at
					// or above 50, handleBack removes this screen rather than navigating.
					listener.updateInputOption(type, option, location);
					handleBack();
				}
			});
			// button gives the default sosaDone label, and the option's own label replaces it
			// here.
			pick.setText(option.getLabel());
			column.addView(pick);
		}
	}
}
