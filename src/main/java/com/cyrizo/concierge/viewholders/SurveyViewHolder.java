package com.cyrizo.concierge.viewholders;

import android.view.View;
import android.widget.TextView;

import com.cyrizo.android.kernel.reservedtemplates.survey.models.Question;
import com.cyrizo.concierge.CyrizoNavigator;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.fragments.SurveyFragment;
import com.cyrizo.concierge.models.Survey;

import java.util.Locale;

import app.constants.ViewUtils;

/**
 * <p>
 *     <h3>SurveyViewHolder</h3>
 *      Viewholder that populates a {@link Survey} data object.
 * </p>
 */
public class SurveyViewHolder extends CyrizoViewHolder<Survey> {
    private View thisView;
    private final TextView titleTextView;

    public SurveyViewHolder(View itemView) {
        super(itemView);
        thisView = itemView;
        titleTextView = itemView.findViewById(R.id.cyrizo_con_item_survey_txtTitle);
    }

    @Override
    public void bindData(final Survey data, final CyrizoNavigator cyrizoNavigator) {
        // The loop only reads the first question. With no questions the title is cleared, so a
        // recycled view does not keep its previous text.
        titleTextView.setText("");
        for(Question question: data.questions.getList()) {
            // Find first question string.
            titleTextView.setText(String.format(Locale.getDefault(), "Survey - %s", question.question.getValue()));
            break;
        }

        // The listener is replaced on each bind so the click opens the survey that is currently
        // bound.
        ViewUtils.setClickListener(thisView, view -> {
            // Pipe the click to create a survey fragment screen.
            SurveyFragment surveyFragment = SurveyFragment.newInstance(data);
            cyrizoNavigator.openFragment(surveyFragment, true);
        });
    }
}
