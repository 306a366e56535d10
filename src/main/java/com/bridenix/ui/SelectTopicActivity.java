/*
 * Presents billers as topics to pick one from, fading in a dimming overlay and sliding the list in
 * on open, then reversing both before finishing. loadTopics fills topics and the parallel
 * topicItems and finds the preselected index before the adapter is built. A tap returns the chosen
 * biller's code under "tag.topic" with RESULT_OK. Back, or an empty topic list, goes through the
 * same fade-out before finish.
 */
package com.bridenix.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.bridenix.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.list.SingleChoiceAdapter;
import app.list.ListItem;

import app.context.Biller;
import app.core2.BillerRegistry;
import app.di.AppRegistry;
import lib.ibm.model.Applicant;

public class SelectTopicActivity extends NoTransitionActivity {

    @Inject
    public Applicant featureFlags;
    public RecyclerView topicList;
    public View fadeView;
    public SingleChoiceAdapter topicAdapter;
    /**
     * topicItems and topics share indices: row i in the list shows topics.get(i).
     */
    public List<ListItem> topicItems = new ArrayList<>();
    public List<Biller> topics = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_topic;
    }

    @Override
    public void setupViews() {
        topicList = (RecyclerView) findViewById(R.id.topicList);
    }

    @Override
    public void onInitViews() {
        // the inquiry screen that opens this keeps its component there
        AppRegistry.leaveInquiryComponent.attach(this);
    }

    @Override
    public void onRegisterListeners() {
        // The overlay fades from fully transparent to 0.8 alpha and stays there because of
        // fill-after.
        Animation fadeAnimation = new AlphaAnimation(0, 0.8f);
        fadeAnimation.setDuration(mediumAnimTime);
        fadeAnimation.setFillAfter(true);
        
        fadeView = findViewById(R.id.fadeView);
        fadeView.startAnimation(fadeAnimation);

        Animation animSlideIn = AnimationUtils.loadAnimation(this, R.anim.list_slide_in);
        topicList.startAnimation(animSlideIn);

        final String selectedTopic = getIntent().getExtras().getString("tag.topic", "");
        
        // Must run before the adapter is built, because loadTopics replaces topicItems with the
        // new list the adapter has to receive.
        int selectedIndex = loadTopics(
                getIntent().getIntExtra("leave.inquiry.feature", 0), selectedTopic);

        topicAdapter = new SingleChoiceAdapter(this, topicItems, new SingleChoiceAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                onTopicSelected(position);
            }
        });
        
        // Receives -1 when no topic name matched the incoming extra.
        topicAdapter.setSelected(selectedIndex);

        topicList.setLayoutManager(new LinearLayoutManager(this));
        topicList.setAdapter(topicAdapter);
    }

    private void onTopicSelected(int index) {
        Intent result = new Intent();
        // The tapped position indexes into topics, and the result carries that biller's code.
        result.putExtra("tag.topic", topics.get(index).getCode());
        setResult(RESULT_OK, result);
        finishWithResult();
    }

    /**
     * Posts the closing animation to the UI thread; the activity finishes only when the fade ends,
     * keeping whatever result was set before.
     */
    public final void finishWithResult() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fadeOutAndFinish();
            };
        });
    }

    private void fadeOutAndFinish() {
        Animation fadeAnimation = FadeAnimationUtils.createFadeAnimation(fadeView, 0.8f, 0);
        fadeAnimation.setDuration(mediumAnimTime);
        fadeAnimation.setFillAfter(true);
        // The list slides out as the overlay starts fading from 0.8 to 0, and finish waits for
        // that fade to end.
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                Animation animSlideOut = AnimationUtils.loadAnimation(
                        SelectTopicActivity.this, R.anim.list_slide_out);
                getTopicList(SelectTopicActivity.this).startAnimation(animSlideOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
            }
        });
        fadeView.startAnimation(fadeAnimation);
    }

    @Override
    public void onBackPressed() {
        // Back sets no new result and only runs the closing animation.
        finishWithResult();
    }

    /**
     * Keeps every biller of the given type when featureFlags' collection is non-empty, and only
     * active ones otherwise; topics is not cleared first, so each call appends. When nothing is
     * kept, the result becomes RESULT_CANCELED and closing starts, but the method still returns
     * -1. Otherwise it returns the index of the last biller whose name equals selectedTopic, or -1
     * if there is none.
     */
    public int loadTopics(int featureFlag, String selectedTopic) {
        for (Biller biller : BillerRegistry.getInstance().getBillersByType(featureFlag)) {
            if (!featureFlags.isCollectionEmpty()) {
                topics.add(biller);
            } else if (biller.isActive()) {
                topics.add(biller);
            }
        }

        topicItems = new ArrayList<>();
        
        if (topics == null || topics.size() == 0) {
            setResult(RESULT_CANCELED);
            finishWithResult();
        }
        
        int selectedIndex = -1;
        for (int index = 0; index < topics.size(); index++) {
            Biller biller = topics.get(index);
            if (biller.getName().equals(selectedTopic)) {
                selectedIndex = index;
            }
            topicItems.add(new ListItem(biller.getCode(), biller.getName()));
        }
        
        return selectedIndex;
    }

    /**
     * Static accessor the fade listener uses to reach the list.
     */
    public static RecyclerView getTopicList(SelectTopicActivity activity) {
        return activity.topicList;
    }
}
