package com.dranetro.common.screens.fragments.apply;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranetro.common.R;
import com.dranetro.common.api.apply.ApplyModuleListener;
import com.dranetro.gsimobilewslib.mobile_apply.model.ApplyQuestion;
import com.dranetro.gsimobilewslib.mobile_apply.model.SurveyAnswer;

import java.util.ArrayList;
import java.util.List;

/**
 * ApplyQuestionFragment - the job's questions, each answered by one of its choices. The answers
 * go to the host once every question has one.
 */
public class ApplyQuestionFragment extends Fragment {

	private ApplyModuleListener listener = null;

	// One group of choices a question, in the job's order
	private final List<RadioGroup> groups = new ArrayList<RadioGroup>();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		listener = (ApplyModuleListener) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout column = ApplyIntroFragment.column(getActivity());
		column.addView(ApplyIntroFragment.title(getActivity(), getString(R.string.applyQuestionsTitle)));
		groups.clear();
		for (ApplyQuestion question : listener.getApplicationData().getQuestionSet()) {
			TextView text = new TextView(getActivity());
			text.setText(question.getText());
			column.addView(text);
			RadioGroup group = new RadioGroup(getActivity());
			for (SurveyAnswer choice : question.getChoices()) {
				RadioButton button = new RadioButton(getActivity());
				button.setId(View.generateViewId());
				button.setText(choice.getText());
				button.setTag(choice);
				group.addView(button);
			}
			groups.add(group);
			column.addView(group);
		}
		Button submit = new Button(getActivity());
		submit.setId(R.id.questionSubmit);
		submit.setText(R.string.continueLabel);
		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				submitForm();
			}
		});
		column.addView(submit);
		return ApplyIntroFragment.page(column);
	}

	/**
	 * Hand the answers to the host, or tell the user a question has none
	 */
	public void submitForm() {
		ArrayList<SurveyAnswer> answers = new ArrayList<SurveyAnswer>();
		for (RadioGroup group : groups) {
			View checked = group.findViewById(group.getCheckedRadioButtonId());
			if (checked == null) {
				listener.promptUser(44);
				return;
			}
			answers.add((SurveyAnswer) checked.getTag());
		}
		listener.updateSurvey(answers);
	}

	/**
	 * Back leaves the questions for the apply options under them
	 */
	public void handleBack() {
		getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}
}
