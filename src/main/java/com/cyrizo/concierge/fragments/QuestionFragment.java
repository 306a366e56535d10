/*
 * Shows one survey question with its display number, a required marker and an answer widget chosen
 * from the question's "uiType" metadata, and keeps the user's answer in the activity-scoped
 * SurveyViewModel answer map, keyed by the question's questionNumber. onCreate reads the question
 * and display number from the arguments that newInstance packs. onViewCreated fills the header
 * views, resolves the UI type and required flag, then calls configureAnswer. configureAnswer
 * builds the widget and seeds it from any saved answer. Every click on a container child runs
 * populateAnswer, which reads the widget state back into the map, or removes the entry when there
 * is no answer.
 */
package com.cyrizo.concierge.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cyrizo.android.kernel.reservedtemplates.survey.models.Question;
import com.cyrizo.android.kernel.reservedtemplates.survey.models.QuestionChoice;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.enums.QuestionUIType;
import com.cyrizo.concierge.viewmodels.SurveyViewModel;
import com.cyrizo.concierge.views.SurveyBaseView;
import com.cyrizo.concierge.views.SurveyDate;
import com.cyrizo.concierge.views.SurveyDropDown;
import com.cyrizo.concierge.views.SurveyFile;
import com.cyrizo.concierge.views.SurveyLocation;
import com.cyrizo.concierge.views.SurveyLongAnswer;
import com.cyrizo.concierge.views.SurveyMultipleChoice;
import com.cyrizo.concierge.views.SurveyNumber;
import com.cyrizo.concierge.views.SurveyShortAnswer;
import com.cyrizo.concierge.views.SurveyTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.constants.ViewUtils;

/**
 * Fragment used to display and accept answers for a {@link Question}.
 */
public class QuestionFragment extends Fragment {

    //region Fields
    private static final String ARG_QUESTION = "cyrizo_con_arg_question";
    private static final String ARG_NUMBER = "cyrizo_con_arg_number";

    /**
     * Set only from the arguments; onViewCreated dereferences it without a null check, so the
     * fragment must be created through newInstance.
     */
    private Question question;
    private QuestionUIType uiType;
    /**
     * Display number shown in the header only; answers are keyed by question.questionNumber
     * instead.
     */
    private int number;
    /**
     * Defaults to false and stays false when the metadata read fails.
     */
    private boolean required;
    private LinearLayout containerView;
    private SurveyViewModel viewModel;
    /**
     * One listener is shared by every child of containerView, so any tap re-reads the whole
     * answer.
     */
    private View.OnClickListener clickListener;
    //endregion

    //region LifeCycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            question = getArguments().getParcelable(ARG_QUESTION);
            number = getArguments().getInt(ARG_NUMBER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cyrizo_con_fragment_question, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.cyrizo_con_fragment_question_txtQuestionNumber)).setText(String.format(Locale.getDefault(),
                getString(R.string.cyrizo_con_fragment_question_question_format), number));
        ((TextView) view.findViewById(R.id.cyrizo_con_fragment_question_txtQuestion)).setText(question.question.getValue());
        containerView = view.findViewById(R.id.cyrizo_con_fragment_question_lytQuestionContainer);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                populateAnswer();
            }
        };
        // Scoped to the activity rather than the fragment, so saved answers outlive this
        // fragment's view and are seen by the other fragments of the activity.
        viewModel = new ViewModelProvider(requireActivity()).get(SurveyViewModel.class);
        // Fallback passed to QuestionUIType.fromString when the metadata read throws.
        String typeString = "unknown";
        // Both reads share one try, so a failure reading uiType also skips isRequired.
        try {
            typeString = question.getMetadata().getString("uiType");
            required = question.getMetadata().getBoolean("isRequired");
        } catch (Exception e) {
            Logger.exception("QuestionFragment", e);
        }
        uiType = QuestionUIType.fromString(typeString);
        TextView txtRequired = view.findViewById(R.id.cyrizo_con_fragment_question_txtRequired);
        txtRequired.setVisibility(required ? View.VISIBLE : View.GONE);
        // Must run last: configureAnswer needs uiType, viewModel, containerView and clickListener
        // already set.
        configureAnswer();
    }
    //endregion

    //region Methods
    private void configureAnswer() {
        // Null when nothing is saved yet, so every widget below starts empty.
        Object answer = viewModel.getAnswers().get(question.questionNumber.longValue());
        // Clearing first keeps a rebuilt view from stacking a second widget on the old one.
        containerView.removeAllViews();
        switch (uiType) {
            case SHORT: {
                // The instanceof checks drop a saved answer of the wrong type, and the widget then
                // starts empty instead of failing on a cast.
                containerView.addView(new SurveyShortAnswer(getContext(), answer instanceof String ? answer.toString() : null));
                break;
            }
            case LONG: {
                containerView.addView(new SurveyLongAnswer(getContext(), answer instanceof String ? answer.toString() : null));
                break;
            }
            case CHECK: {
                // Only a saved list of indices preselects the check boxes
                List<Integer> selectedIndices = answer instanceof List ? (List<Integer>) answer : null;
                // Only check boxes are added in this branch, so child index equals choice index,
                // which populateAnswer relies on.
                for (int i = 0; i < question.choices.size(); i++) {
                    QuestionChoice choice = question.choices.get(i);
                    CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.cyrizo_con_view_survey_check_box, containerView, false);
                    checkBox.setText(choice.value.getValue());
                    // Ids follow the choice index, e.g. the third choice (index 2) gets id 102.
                    checkBox.setId(i + 100);
                    containerView.addView(checkBox);

                    // A saved list of [0, 2] checks the first and third boxes and leaves the rest
                    // unchecked.
                    if (selectedIndices != null && !checkBox.isChecked()) {
                        checkBox.setChecked(selectedIndices.contains(i));
                    }
                }
                break;
            }
            case MULTIPLE: {
                containerView.addView(new SurveyMultipleChoice(getContext(), question.choices, answer instanceof Integer ? (Integer) answer : -1));
                break;
            }
            case DROPDOWN: {
                containerView.addView(new SurveyDropDown(getContext(), question.choices, answer instanceof Integer ? (Integer) answer : -1));
                break;
            }
            case NUMBER: {
                // -1 is passed when no number is saved.
                containerView.addView(new SurveyNumber(getContext(), answer instanceof Long ? (Long) answer : -1));
                break;
            }
            case DATE: {
                containerView.addView(new SurveyDate(getContext(), requireActivity().getSupportFragmentManager(), answer instanceof Calendar ? (Calendar) answer : null));
                break;
            }
            case TIME: {
                containerView.addView(new SurveyTime(getContext(), requireActivity().getSupportFragmentManager(), answer instanceof Calendar ? (Calendar) answer : null));
                break;
            }
            case LOCATION: {
                containerView.addView(new SurveyLocation(getContext(), answer instanceof String ? answer.toString() : null));
                break;
            }
            case FILE: {
                // The file widget is never seeded from a saved answer.
                containerView.addView(new SurveyFile(getContext()));
                break;
            }
            // Unknown types get a plain label; if a click still reaches populateAnswer, no child
            // matches, and the saved entry is removed.
            default:
                TextView txtNotSupported = new TextView(getContext());
                txtNotSupported.setText(R.string.cyrizo_con_view_currently_not_supported);
                containerView.addView(txtNotSupported);
        }

        // Each child is passed to ViewUtils.bindClick with the shared listener, so taps on any
        // widget reach populateAnswer.
        for (int i = 0; i < containerView.getChildCount(); i++) {
            ViewUtils.bindClick(containerView.getChildAt(i), clickListener);
        }
    }

    /**
     * Two modes: check boxes are collected into a list of checked indices, while the first
     * SurveyBaseView found supplies the whole answer and ends the method.
     */
    private void populateAnswer() {
        ArrayList<Integer> selectedIndices = new ArrayList<>();
        for (int i = 0; i < containerView.getChildCount(); i++) {
            View v = containerView.getChildAt(i);
            if (v instanceof CheckBox) {
                if (((CheckBox) v).isChecked()) {
                    // The stored value is the child index, which matches the choice index that
                    // configureAnswer reads back.
                    selectedIndices.add(i);
                }
            } else if (v instanceof SurveyBaseView) {
                Object answer = ((SurveyBaseView) v).getAnswer();
                if (answer == null) {
                    viewModel.getAnswers().remove(question.questionNumber);
                } else {
                    viewModel.getAnswers().put(question.questionNumber, answer);
                }
                // Returning here skips the check-box branch below, so the SurveyBaseView result is
                // not overwritten.
                return;
            }
        }

        // Unchecking every box removes the entry rather than storing an empty list; e.g. boxes 1
        // and 3 checked store [1, 3].
        if (!selectedIndices.isEmpty()) {
            viewModel.getAnswers().put(question.questionNumber, selectedIndices);
        } else {
            viewModel.getAnswers().remove(question.questionNumber);
        }
    }
    //endregion

    public static QuestionFragment newInstance(Question question, int number) {
        // The question and display number travel as arguments, and onCreate reads them back.
        QuestionFragment questionFragment = new QuestionFragment();
        Bundle b = new Bundle();
        b.putParcelable(ARG_QUESTION, question);
        b.putInt(ARG_NUMBER, number);
        questionFragment.setArguments(b);
        return questionFragment;
    }
}
