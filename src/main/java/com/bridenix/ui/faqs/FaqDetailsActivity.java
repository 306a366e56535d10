/*
 * Shows one FAQ's question and answer under a title naming its category. onRegisterListeners reads
 * the category number and the FAQ id from the launching intent. It looks the FAQ up in the
 * FaqRegistry singleton and writes its question and answer into the TextViewModel's two observed
 * values. onInitData observes those values and copies each one into its TextView. The category
 * number is used only for the title, through getCategoryLabel.
 */
package com.bridenix.ui.faqs;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;

import app.core2.FaqRegistry;
import app.faq.TextViewModel;

import lib.ibm.model.Faq;

public class FaqDetailsActivity extends BaseActivity<TextViewModel> {

    public TextView questionView;
    public TextView answerView;

    /**
     * Category number from EXTRA_CATEGORY; it stays 0 when the intent has no extras, and 0 gives
     * an empty title.
     */
    public int category;

    private void setQuestion(final String data){
        questionView.setText(data);
    }

    private void setAnswer(final String data){
        answerView.setText(data);
    }

    @Override
    public void onRegisterListeners() {

        // Category
        final Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Senders store the number with putSerializable, so it comes back as an Integer and is
            // unboxed here.
            category = (Integer) bundle.getSerializable(FaqsCategoriesActivity.EXTRA_CATEGORY);
        }

        // Title
        titleText.setText(getTitleString());

        // Faq
        String id = bundle.getString(FaqsActivity.EXTRA_FAQ_ID, "");
        // If no FAQ has this id, faq is null and neither text view is filled.
        Faq faq = FaqRegistry.getInstance().findFaqById(id);

        if(faq != null) {
            // The values go into the view model, not the views; the observers from onInitData then
            // fill the TextViews, and the values stay in the ViewModel across configuration
            // changes.
            viewModel.getTitleData().setValue(faq.getQuestion());
            viewModel.getMessageData().setValue(faq.getAnswer());
        }
    }

    @Override
    public void onInitData() {
        viewModel.getTitleData().observe(this, this::setQuestion);
        viewModel.getMessageData().observe(this, this::setAnswer);
    }

    @Override
    public String getTitleString() {
        return getCategoryLabel(category);
    }

    /**
     * Maps category numbers 1 to 5 to their string resources, so 3 gives faq_category_3; any other
     * number, such as the default 0, gives "".
     */
    public String getCategoryLabel(final int category){
        switch (category){
            case 1:
                return getString(AppResources.StringRes.faq_category_1);
            case 2:
                return getString(AppResources.StringRes.faq_category_2);
            case 3:
                return getString(AppResources.StringRes.faq_category_3);
            case 4:
                return getString(AppResources.StringRes.faq_category_4);
            case 5:
                return getString(AppResources.StringRes.faq_category_5);
            default:
                return "";
        }
    }

    @Override
    public TextViewModel createViewModel() {
        ViewModelProvider provider = new ViewModelProvider(this);
        return provider.get(TextViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_faq_details;
    }

    /**
     * setQuestion and setAnswer write to these two views, so they must be found before either
     * observer fires.
     */
    @Override
    public void setupViews() {
        questionView = findViewById(AppResources.Id.tv_question);
        answerView = findViewById(AppResources.Id.tv_answer);
    }
}
