/*
 * Shows a survey as a pager with one question page per question, and keeps the answers in a view
 * model shared with the host activity until they are submitted. Tab taps are swallowed, so the
 * back and next buttons move between pages, and every page change refreshes the button labels
 * through changeState. Next checks the current question's required flag against its stored answer;
 * on the last page it converts each stored answer into an Answer and hands the batch to the view
 * model. The view model reports back through a callback registered in onViewCreated, which hides
 * the progress dialog, shows the outcome and then notifies the listener or pops the back stack.
 */
package com.cyrizo.concierge.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cyrizo.android.kernel.reservedtemplates.survey.models.Answer;
import com.cyrizo.android.kernel.reservedtemplates.survey.models.Question;
import com.cyrizo.android.kernel.reservedtemplates.survey.models.SurveyAnswer;
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.SurveyListener;
import com.cyrizo.concierge.Utils;
import com.cyrizo.concierge.enums.QuestionType;
import com.cyrizo.concierge.enums.QuestionUIType;
import com.cyrizo.concierge.models.Survey;
import com.cyrizo.concierge.viewmodels.SurveyViewModel;
import com.cyrizo.concierge.views.CustomTabsViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.constants.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.Nullable;

/**
 * {@link Fragment} class that is responsible for rendering a particular
 * {@link Survey}
 */
public class SurveyFragment extends Fragment {

  private static final String TAG = "SurveyFragment";
  /**
   * Bundle key that newInstance writes the survey under and onCreate reads it back from.
   */
  private static final String ARG_PARAM_SURVEY = "cyrizo_con_arg_survey";

  /**
   * Stays null when the fragment has no arguments; the pager adapter then reports zero pages.
   */
  private Survey survey;
  /**
   * Optional; when it is null, a successful submission pops the back stack instead of notifying a
   * listener.
   */
  private SurveyListener surveyListener;

  /**
   * Scoped to the activity, so stored answers and the submitting flag outlive this fragment's view
   * and can be shared with other fragments of the same activity.
   */
  private SurveyViewModel surveyViewModel;
  private TabLayout tabLayout;
  private CustomTabsViewPager viewPager;
  private Button btnBack;
  private Button btnNext;

  /**
   * Main-looper handler; the result callbacks post onto it so dialogs and fragment-manager calls
   * run on the UI thread.
   */
  private Handler uiHandler;
  private MaterialDialog progressDialog;
  /**
   * Set when a successful submission arrives after the fragment manager has saved its state;
   * onResume performs the deferred pop, because back-stack changes are not accepted once state is
   * saved.
   */
  private boolean pendingPopBackStack;

  /**
   * Empty constructor required by {@link Fragment}.
   */
  public SurveyFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      survey = getArguments().getParcelable(ARG_PARAM_SURVEY);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.cyrizo_con_fragment_survey, container, false);
  }

  @Override
  public void onResume() {
    super.onResume();

    // A submission can still be running after the view was recreated, for example on rotation;
    // onDestroyView dismissed the old dialog, so the new one is shown again here.
    if (surveyViewModel.isSubmitting()) {
      progressDialog.show();
    }
    // Cleared before popping so the deferred pop happens once, not on every later resume.
    if (pendingPopBackStack) {
      pendingPopBackStack = false;
      getFragmentManager().popBackStack();
    }
  }

  @Override
  public void onDestroyView() {
    // Dismissed here so the dialog window does not outlive the view it belongs to.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    uiHandler = new Handler(Looper.getMainLooper());
    // The activity is the owner, so the same view model instance comes back after this fragment is
    // recreated.
    surveyViewModel = new ViewModelProvider(getActivity()).get(SurveyViewModel.class);

    // Program the ViewPager
    viewPager = (CustomTabsViewPager) view.findViewById(R.id.cyrizo_con_fragment_survey_lytPager);
    // The child fragment manager makes the question pages belong to this fragment rather than to
    // the activity.
    SurveyPagerAdapter adapter = new SurveyPagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(adapter);

    // Add page change listener
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Keeps the back visibility and the next/finish label in step with whichever page is now
        // shown.
        changeState();
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    tabLayout = (TabLayout) view.findViewById(R.id.cyrizo_con_fragment_survey_lytTabs);
    tabLayout.setupWithViewPager(viewPager);

    // Disable tapping on the tabs
    View.OnTouchListener touchListener = new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    };
    // The first child of the TabLayout is the strip that holds one view per tab; a listener that
    // consumes every touch is set on each, so tapping a tab never changes the page.
    LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
    for (int i = 0; i < linearLayout.getChildCount(); ++i) {
      View child = linearLayout.getChildAt(i);
      child.setOnTouchListener(touchListener);
    }

    // Program the next and back
    btnBack = (Button) view.findViewById(R.id.cyrizo_con_fragment_survey_btnBack);
    ViewUtils.bind(btnBack, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int currentPageIndex = viewPager.getCurrentItem();
        // Already on the first page, so there is nothing to go back to.
        if (currentPageIndex == 0) {
          return;
        }

        viewPager.setCurrentItem(currentPageIndex - 1);
        Utils.dismissKeyboard(getActivity());
      }
    });

    btnNext = (Button) view.findViewById(R.id.cyrizo_con_fragment_survey_btnNext);
    ViewUtils.bind(btnNext, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int currentIndex = viewPager.getCurrentItem();
        // With no questions there is no page to validate, so next submits an empty answer list at
        // once.
        if (survey.questions.getList().isEmpty()) {
          submitAnswers();
          return;
        }

        boolean continueToNext = true;
        // The page index is also the question index, because the adapter maps positions straight
        // onto the question list.
        Question question = survey.questions.getList().get(currentIndex);

        // A required question must be answered before moving on
        try {
          Object answerObject = surveyViewModel.getAnswers().get(question.questionNumber.longValue());
          FragmentActivity activity = getActivity();
          // getBoolean throws when the metadata has no "isRequired" entry; the catch below logs it
          // and continueToNext stays true, so such a question is treated as optional. The message
          // uses a 1-based number, so page index 2 reports question 3.
          if (question.getMetadata().getBoolean("isRequired") && answerObject == null) {
            if (activity != null) {
              continueToNext = false;

              new MaterialDialog.Builder(activity)
                  .title(R.string.cyrizo_con_fragment_survey_required)
                  .content(String.format(Locale.getDefault(),
                      getString(R.string.cyrizo_con_fragment_survey_required_message_format), currentIndex + 1))
                  .positiveText(android.R.string.ok)
                  .show();
            }
          }
        } catch (Exception ex) {
          // Any failure during the check is only logged, and the user is allowed to move on.
          Logger.exception(TAG, ex);
        }

        // Stops here only when a required question had no answer and the dialog was shown.
        if (!continueToNext) {
          return;
        }

        // On the last page next submits instead of advancing; with five questions that is index 4.
        if (currentIndex == viewPager.getAdapter().getCount() - 1) {
          submitAnswers();
          return;
        }

        viewPager.setCurrentItem(currentIndex + 1);
        Utils.dismissKeyboard(getActivity());
      }
    });
    // Sets the initial button state for page 0 before any page change has fired.
    changeState();

    // Both branches post to the UI handler and return early when getActivity is null, since the
    // fragment may have been detached by the time the result arrives.
    BasicResultCallback resultCallback = new BasicResultCallback() {
      @Override
      public void onException(final CyrizoException ex) {
        uiHandler.post(new Runnable() {
          @Override
          public void run() {
            FragmentActivity activity = getActivity();
            if (activity == null) {
              return;
            }

            progressDialog.dismiss();
            new MaterialDialog.Builder(activity)
                .title(R.string.cyrizo_con_sorry)
                .content(getString(R.string.cyrizo_con_fragment_survey_message_failed) + "\n" + ex.getLocalizedMessage())
                .positiveText(android.R.string.ok)
                .show();
          }
        });
      }

      @Override
      public void onSuccess() {
        uiHandler.post(new Runnable() {
          @Override
          public void run() {
            FragmentActivity activity = getActivity();
            if (activity == null) {
              return;
            }
            progressDialog.dismiss();

            new MaterialDialog.Builder(activity)
                .title(R.string.cyrizo_con_thank_you)
                .content(R.string.cyrizo_con_fragment_survey_message_success)
                .positiveText(android.R.string.ok)
                .show();

            // Answers are cleared only after a successful submission; because the view model is
            // activity-scoped, the next survey would otherwise start with these values.
            surveyViewModel.getAnswers().clear();

            // The listener is called from a further posted runnable, so it runs only after the
            // current one has shown the thank-you dialog.
            if (surveyListener != null) {
              uiHandler.post(new Runnable() {
                @Override
                public void run() {
                  surveyListener.onFinished();
                }
              });
            } else {
              if (getFragmentManager().isStateSaved()) {
                pendingPopBackStack = true;
              } else {
                getFragmentManager().popBackStack();
              }
            }
          }
        });
      }
    };
    // A new callback is registered each time the view is created, and it refers to this fragment's
    // handler and dialog.
    surveyViewModel.setBasicResultCallback(resultCallback);

    // Built but not shown; submitAnswers and onResume show it, and the result callbacks dismiss
    // it. progress(true, 0) makes it indeterminate.
    progressDialog = new MaterialDialog.Builder(getContext())
        .title(R.string.cyrizo_con_dialog_loading_title)
        .content(R.string.cyrizo_con_dialog_loading_message)
        .progress(true, 0)
        .build();
  }

  /**
   * Resets both buttons and then applies the edge cases; with a single question, back is hidden
   * and next reads finish.
   */
  private void changeState() {
    int currentPageIndex = viewPager.getCurrentItem();
    btnBack.setVisibility(View.VISIBLE);
    btnNext.setText(R.string.cyrizo_con_fragment_survey_next);
    if (currentPageIndex == 0) {
      btnBack.setVisibility(View.GONE);
    }
    if (currentPageIndex == viewPager.getAdapter().getCount() - 1) {
      btnNext.setText(R.string.cyrizo_con_fragment_survey_finish);
    }
  }

  /**
   * Given a {@link Survey} object, this method will instantiate a {@link
   * SurveyFragment} and pass in the {@link Survey} to be rendered inside.
   *
   * @param survey The {@link Survey} to render.
   *
   * @return A properly instantiated {@link SurveyFragment} ready to be injected into the ui.
   */
  public static SurveyFragment newInstance(Survey survey) {
    SurveyFragment fragment = new SurveyFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_PARAM_SURVEY, survey);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Builds one Answer per answered question, in question-list order, skipping questions with no
   * stored value; how the stored object is read depends on the question type and UI type.
   */
  private void submitAnswers() {
    ArrayList<Answer> answers = new ArrayList<>();
    LongSparseArray<Object> answersMap = surveyViewModel.getAnswers();
    for (int i = 0; i < survey.questions.getList().size(); ++i) {
      Question q = survey.questions.getList().get(i);
      Object answerObject = answersMap.get(q.questionNumber.longValue());
      if (answerObject == null) {
        // Question was never answered, skip it
        continue;
      }

      // When the metadata has no "uiType", get throws JSONException, which is logged, and the UI
      // type stays UNKNOWN.
      QuestionType questionType = QuestionType.fromString(q.type);
      QuestionUIType questionUIType = QuestionUIType.UNKNOWN;
      try {
        questionUIType = QuestionUIType.fromString(q.getMetadata().get("uiType").toString());
      } catch (JSONException ex) {
        Logger.exception(TAG, ex);
      }

      Answer answer = new Answer(q.questionNumber.longValue());
      switch (questionType) {
        case STRING:
        case NUMBER:
          // Calendar values become a date or time string depending on the UI type; for any other
          // UI type the answer is added with no values.
          if (answerObject instanceof Calendar) {
            Calendar calendar = (Calendar) answerObject;
            if (questionUIType == QuestionUIType.DATE) {
              answer.addAnswer(Utils.getDateString(calendar.getTime()));
            } else if (questionUIType == QuestionUIType.TIME) {
              answer.addAnswer(Utils.getTimeString(calendar.getTime()));
            }
          } else {
            // A location answer is sent as the location's name
            if (questionUIType == QuestionUIType.LOCATION) {
              // A location answer is stored as JSON text; if it does not parse or has no "name",
              // the error is logged and the answer is still added empty.
              try {
                JSONObject jsonObject = new JSONObject(answerObject.toString());
                answer.addAnswer(jsonObject.getString("name"));
              } catch (JSONException e) {
                Logger.exception(TAG, e);
              }
            } else {
              answer.addAnswer(answerObject.toString());
            }
          }
          break;
        case SINGLE:
          // For a single choice the stored value is the index of the chosen option, and the
          // option's value is sent.
          answer.addAnswer(q.choices.get((int) answerObject).value.getValue());
          break;
        case MULTIPLE:
          // For a multiple choice the stored value is a list of option indices; one value is added
          // per selection, in list order.
          List<Integer> selections = (List<Integer>) answerObject;
          for (Integer selection : selections) {
            answer.addAnswer(q.choices.get(selection).value.getValue());
          }
          break;
        default:
          break;
      }

      // Added even when no value could be produced, so each answered question yields exactly one
      // Answer.
      answers.add(answer);
    }

    SurveyAnswer preAnswer = new SurveyAnswer(survey._id, answers);
    // Shown before the request starts; the callback registered in onViewCreated dismisses it on
    // success or failure.
    progressDialog.show();
    surveyViewModel.submitSurveyAnswers(preAnswer, survey.getContent());
  }

  /**
   * Pager adapter that shows one {@link QuestionFragment} per question of the {@link Survey}.
   */
  public class SurveyPagerAdapter extends FragmentPagerAdapter {

    public SurveyPagerAdapter(FragmentManager supportFragmentManager) {
      super(supportFragmentManager);
    }

    @Override
    public int getCount() {
      // Zero pages when no survey was passed in.
      return survey != null
          ? survey.questions.getList().size()
          : 0;
    }

    @Override
    public Fragment getItem(int position) {
      Question question = survey.questions.getList().get(position);

      // Question numbers shown to the user are 1-based, so position 0 becomes question 1.
      return QuestionFragment.newInstance(question, position + 1);
    }
  }

  /**
   * Decides what happens after a successful submission: the listener is notified, or the fragment
   * pops itself when none is set.
   */
  public void setSurveyListener(SurveyListener surveyListener) {
    this.surveyListener = surveyListener;
  }
}
