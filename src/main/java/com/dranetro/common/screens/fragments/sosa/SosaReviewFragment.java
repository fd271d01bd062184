/*
 * Runs as path 22 with no fields. addViews adds a summary text and, depending on ModelStore, the
 * PDF and submit buttons. reload is overridden to fill the summary from the applicant's fields
 * instead of filling inputs.
 */
package com.dranetro.common.screens.fragments.sosa;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranetro.common.R;
import com.dranetro.common.api.sosa.ModelStore;

import java.util.Map;

import lib.mobile.core.sosa.profile.ApplicantData;

/**
 * SosaReviewFragment - the SOSA step that shows the whole application; once saved, its PDF can
 * be viewed and the application submitted from here.
 */
public class SosaReviewFragment extends SosaStepFragment {

	private TextView summary;

	public SosaReviewFragment() {
		super(22);
	}

	@Override
	void addViews(LinearLayout column) {
		summary = text("");
		summary.setId(R.id.sosaSummary);
		column.addView(summary);
		// These buttons are chosen once, when the view is built. A PDF link or application id that
		// appears later needs the view rebuilt before its button shows.
		if (ModelStore.getInstance().getPdfUrl() != null) column.addView(button(R.string.sosaPdfLabel, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.processApplication(0);
			}
		}));
		if (!"-1".equals(ModelStore.getInstance().getApplicationInfo().getApplicationId())) {
			column.addView(button(R.string.submitLabel, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.processApplication(2);
				}
			}));
		}
	}

	@Override
	public void reload() {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> field : ModelStore.getInstance().getApplicant().getFields().entrySet()) {
			// Keys ending in Id are skipped. Every other field gives one "label: value" line, in
			// the map's iteration order.
			if (!field.getKey().endsWith("Id")) text.append(ApplicantData.label(field.getKey())).append(": ").append(field.getValue()).append('\n');
		}
		// trim drops the newline after the last line.
		summary.setText(text.toString().trim());
	}

	public void refreshData() {
		reload();
	}
}
