/*
 * Keeps survey state that must outlive activity recreation: an answer map keyed by long ids, a
 * submitting flag, and a listener for the submit result. submitSurveyAnswers sets the flag and
 * saves through SurveyAnswer. On either outcome it clears the flag, then passes the result on to
 * whichever callback is set at that moment.
 */
package com.cyrizo.concierge.viewmodels;

import android.app.Application;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.cyrizo.android.kernel.models.Content;
import com.cyrizo.android.kernel.reservedtemplates.survey.models.SurveyAnswer;
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback;
import com.cyrizo.commons.library.exceptions.CyrizoException;

public class SurveyViewModel extends AndroidViewModel {
    /**
     * getAnswers returns this map itself, not a copy, so callers fill and read it in place.
     */
    private LongSparseArray<Object> answers = new LongSparseArray<>();

    private boolean isSubmitting;
    private BasicResultCallback basicResultCallback;

    public SurveyViewModel(@NonNull Application application) {
        super(application);
    }

    public LongSparseArray<Object> getAnswers() {
        return answers;
    }

    public boolean isSubmitting() {
        return isSubmitting;
    }

    public void setBasicResultCallback(BasicResultCallback basicResultCallback) {
        this.basicResultCallback = basicResultCallback;
    }

    public void submitSurveyAnswers(SurveyAnswer surveyAnswer, Content content) {
        isSubmitting = true;
        surveyAnswer.saveSurveyAnswers(getApplication().getApplicationContext(), content, new BasicResultCallback() {
            @Override
            public void onException(CyrizoException error) {
                isSubmitting = false;
                // The callback may be absent, or replaced while the save runs, so it is read and
                // null-checked only when the result arrives.
                if(basicResultCallback != null)
                    basicResultCallback.onException(error);
            }

            @Override
            public void onSuccess() {
                isSubmitting = false;
                if(basicResultCallback != null)
                    basicResultCallback.onSuccess();
            }
        });
    }
}
