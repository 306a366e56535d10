/*
 * Lists the FAQs of one category and filters them by a search query. onRegisterListeners gets the
 * category from the intent and loads its FAQs from FaqRegistry. It stores that list in
 * FaqViewModel as both the full list and the sorted list. onInitData feeds the full list into the
 * adapter and two count values into view visibility. A search puts a filtered copy into the sorted
 * list and shows it. A tap reads the sorted list at the tapped position, so the adapter must show
 * the same list in the same order.
 */
package com.bridenix.ui.faqs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;

import app.core2.FaqRegistry;
import app.core2.RecyclerItemClickHelper;
import app.faq.FaqViewModel;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Faq;

public class FaqsActivity extends BaseActivity<FaqViewModel> {

    /**
     * Intent key for the id of the FAQ to show; FaqsCategoriesActivity uses it too when it opens
     * FaqDetailsActivity.
     */
    public static final String EXTRA_FAQ_ID = "faq";

    /**
     * FAQs of the current category from FaqRegistry; it stays null when the intent carries no
     * extras.
     */
    public List<Faq> faqs;
    public int category;
    public FaqsAdapter adapter;

    // Views
    public TextView emptyView;
    public LinearLayout faqsContainer;
    public RecyclerView faqsList;

    /**
     * Observer for the full list; replaceFaqs swaps the adapter's list and redraws every row.
     */
    private void updateFaqs(final List faqs){
        adapter.replaceFaqs(faqs);
    }

    /**
     * The id comes from the sorted list at the tapped position, which matches the row while the
     * adapter shows that list: from onRegisterListeners, where both lists are the same faqs, and
     * after each search. The category number is passed on so the details screen can build its
     * title.
     */
    private void onFaqClicked(RecyclerView parent, int position, View view) {

        final Bundle bundle = new Bundle();
        bundle.putSerializable(FaqsCategoriesActivity.EXTRA_CATEGORY, category);
        bundle.putString(EXTRA_FAQ_ID, viewModel.getSortedFaqs().getValue().get(position).getId());

        final Intent intent = new Intent(FaqsActivity.this, FaqDetailsActivity.class);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    public void onRegisterListeners() {

        // Faqs
        final Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            category = (Integer) bundle.getSerializable(FaqsCategoriesActivity.EXTRA_CATEGORY);
            faqs = FaqRegistry.getInstance().getFaqsByCategory(category);
        }

        // Title
        titleText.setText(getTitleString());

        // Search
        searchContainer.setVisibility(View.VISIBLE);
        // Each change of the query reaches onSearchTextChanged below.
        searchView.setQueryHint(getString(AppResources.StringRes.faq_search_hint));

        // RecyclerView
        adapter = new FaqsAdapter(new ArrayList<>());

        // A RecyclerView lays out no rows without a layout manager.
        faqsList.setLayoutManager(new LinearLayoutManager(this));
        faqsList.setAdapter(adapter);

        // View model
        viewModel.setAllFaqs(faqs);
        viewModel.setSortedFaqs(faqs);
    }

    @Override
    public void onInitData() {
        // The two count values go straight to setVisibility, so they act as View visibility
        // constants for the empty message and the list container.
        viewModel.getAllFaqs().observe(this, this::updateFaqs);
        viewModel.getUnreadCount().observe(this, emptyView::setVisibility);
        viewModel.getResolvedCount().observe(this, faqsContainer::setVisibility);
    }

    @Override
    public void onInitObservers() {
        // Row taps arrive with the parent, position and row view, which onFaqClicked uses to pick
        // the FAQ.
        RecyclerItemClickHelper.attach(faqsList).setItemClickListener(this::onFaqClicked);
    }

    @Override
    public String getTitleString() {
        return getCategoryLabel(category);
    }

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
    public FaqViewModel createViewModel() {
        ViewModelProvider provider = new ViewModelProvider(this);
        return provider.get(FaqViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_faqs;
    }

    @Override
    public void onBackPressed() {
        // Leaving search puts the unfiltered list back into the adapter before the base class
        // handles back.
        if(searchOpen){
            adapter.updateFaqsSilently(viewModel.getAllFaqs().getValue());
            adapter.notifyDataSetChanged();
        }
        super.onBackPressed();
    }

    // Search results
    @Override
    public void onSearchTextChanged(final String text){

        final String result = text.toLowerCase().trim();
        final ArrayList<Faq> _faqs = new ArrayList<>();

        // Filter expected results
        final List<Faq> allFaqs = viewModel.getAllFaqs().getValue();
        if(allFaqs != null){
            final int size = allFaqs.size();
            for (int i = 0; i < size; i++){
                if(allFaqs.get(i).getQuestion().toLowerCase().contains(result)){
                    _faqs.add(allFaqs.get(i));
                }
            }
        }

        // The filtered copy becomes the sorted list that onFaqClicked reads, which keeps tap
        // positions in line with the rows shown.
        viewModel.setSortedFaqs(_faqs);

        faqsList.setLayoutManager(new LinearLayoutManager(this));

        // updateFaqsSilently only swaps the list, so notifyDataSetChanged is needed for the rows
        // to redraw.
        adapter.updateFaqsSilently(viewModel.getSortedFaqs().getValue());
        adapter.notifyDataSetChanged();

        // With no matches the empty message replaces the list; these calls set visibility
        // directly, apart from the count observers.
        if(_faqs.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            faqsContainer.setVisibility(View.GONE);
        }
        else {
            emptyView.setVisibility(View.GONE);
            faqsContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setupViews() {
        // Each id must exist in activity_faqs, or the field stays null.
        emptyView = findViewById(AppResources.Id.tv_empty_message);
        faqsContainer = findViewById(AppResources.Id.ll_faqs_container);
        faqsList = findViewById(AppResources.Id.rv_faqs);
    }
}
