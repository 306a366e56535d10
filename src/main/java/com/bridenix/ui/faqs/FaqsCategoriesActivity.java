/*
 * Entry screen for FAQs that shows five fixed categories and, while searching, the FAQs whose
 * question matches the query. onCreate binds the views and sets up two adapters. The category
 * adapter is fed by FaqStateViewModel's list and the FAQ adapter by FaqViewModel's full list.
 * onCreate also links count values to container visibility, publishes the categories and starts
 * loadFaqs. A category tap opens FaqsActivity with its number. A FAQ tap opens FaqDetailsActivity
 * with the FAQ's order and id.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;

import app.context.PageRequest;
import app.core2.RecyclerItemClickHelper;
import app.faq.FaqStateViewModel;
import app.faq.FaqViewModel;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Faq;

public class FaqsCategoriesActivity extends BaseActivity {

    /**
     * Intent key for the category number, used by all three FAQ screens.
     */
    public static final String EXTRA_CATEGORY = "faq.category";

    // Binding
    @BindView(5452)
    public TextView emptyMessage;
    @BindView(4887)
    public LinearLayout categoriesContainer;
    @BindView(5760)
    public RecyclerView categories;
    @BindView(4899)
    public LinearLayout faqsContainer;
    @BindView(5761)
    public RecyclerView faqs;

    // Internal
    public FaqViewModel viewModel3;
    public FaqsCategoriesAdapter categoryAdapter;
    public FaqsAdapter faqAdapter;

    /**
     * Observers for the view models' lists; each one swaps its adapter's list and redraws the
     * rows.
     */
    private void updateCategories(final List categories){
        categoryAdapter.replaceCategories(categories);
    }

    private void updateFaqs(final List faqs){
        faqAdapter.replaceFaqs(faqs);
    }

    /**
     * The position indexes the list captured in onCreate, which is the list published through
     * getFaqList, so it matches the rows. The number sent is getSize(), which FaqsActivity casts
     * back to Integer.
     */
    private void onCategoryClicked(List categories, RecyclerView parent, int position, View view) {

        Bundle bundle = new Bundle();
        bundle.putSerializable(FaqsCategoriesActivity.EXTRA_CATEGORY, ((PageRequest)categories.get(position)).getSize());

        final Intent intent = new Intent(FaqsCategoriesActivity.this, FaqsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onFaqClicked(RecyclerView parent, int position, View view) {

        Bundle bundle = new Bundle();
        // The FAQ's getOrder() is sent as its category number, which FaqDetailsActivity turns into
        // the title. Both values come from the sorted list, which onSearchTextChanged also gives
        // to the FAQ adapter, so positions match the search results.
        bundle.putSerializable(FaqsCategoriesActivity.EXTRA_CATEGORY, viewModel3.getSortedFaqs().getValue().get(position).getOrder());
        bundle.putString(FaqsActivity.EXTRA_FAQ_ID, viewModel3.getSortedFaqs().getValue().get(position).getId());

        final Intent intent = new Intent(FaqsCategoriesActivity.this, FaqDetailsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public String getTitleString() {
        return getResources().getString(AppResources.StringRes.faqs_title);
    }

    @Override
    public void onBackPressed() {
        // Leaving search resets the screen to the category list before the base class handles
        // back.
        if(searchOpen){
            emptyMessage.setVisibility(View.GONE);
            categoriesContainer.setVisibility(View.VISIBLE);
            faqsContainer.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind, since binding looks up the annotated views in
        // the window's content.
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.activity_faqs_categories);

        ButterKnife.bind(this);

        // Search
        searchContainer.setVisibility(View.VISIBLE);
        searchView.setQueryHint(getString(AppResources.StringRes.faq_search_hint));

        // RecyclerView
        categoryAdapter = new FaqsCategoriesAdapter(this, new ArrayList<>());

        categories.setLayoutManager(new LinearLayoutManager(this));
        categories.setAdapter(categoryAdapter);

        faqAdapter = new FaqsAdapter(new ArrayList<>());

        faqs.setLayoutManager(new LinearLayoutManager(this));
        faqs.setAdapter(faqAdapter);

        // View model
        final FaqStateViewModel stateViewModel = new ViewModelProvider(this).get(FaqStateViewModel.class);
        stateViewModel.getFaqList().observe(this, this::updateCategories);

        viewModel3 = new ViewModelProvider(this).get(FaqViewModel.class);
        viewModel3.getAllFaqs().observe(this, this::updateFaqs);

        // These three count values go straight to setVisibility, so they act as View visibility
        // constants.
        stateViewModel.getCategoryCount().observe(this, emptyMessage::setVisibility);
        stateViewModel.getTotalCount().observe(this, categoriesContainer::setVisibility);
        viewModel3.getResolvedCount().observe(this, faqsContainer::setVisibility);

        // Categories
        final List<PageRequest> categories = new ArrayList<>();
        // Each entry pairs a label and an icon with a number from 1 to 5, matching the cases of
        // the getCategoryLabel methods.
        categories.add(new PageRequest(getString(AppResources.StringRes.faq_category_1), AppResources.Drawable.ic_faq_category_1, 1));
        categories.add(new PageRequest(getString(AppResources.StringRes.faq_category_2), AppResources.Drawable.ic_faq_category_2, 2));
        categories.add(new PageRequest(getString(AppResources.StringRes.faq_category_3), AppResources.Drawable.ic_faq_category_3, 3));
        categories.add(new PageRequest(getString(AppResources.StringRes.faq_category_4), AppResources.Drawable.ic_faq_category_4, 4));
        categories.add(new PageRequest(getString(AppResources.StringRes.faq_category_5), AppResources.Drawable.ic_faq_category_5, 5));

        // Publishing the list reaches the category adapter through updateCategories.
        stateViewModel.getFaqList().setValue(categories);

        // Shows the category list when the screen opens.
        categoriesContainer.setVisibility(View.VISIBLE);

        // The local categories list shadows the field, so the RecyclerView is named as
        // this.categories; the lambda captures the local list.
        RecyclerItemClickHelper.attach(this.categories).setItemClickListener((parent, position, view) -> {
            onCategoryClicked(categories, parent, position, view);
        });

        RecyclerItemClickHelper.attach(faqs).setItemClickListener((parent, position, view) -> {
            onFaqClicked(parent, position, view);
        });

        // Loading starts after every observer is in place, so FAQ values it publishes reach the
        // adapter through updateFaqs.
        viewModel3.loadFaqs(this);
    }

    // Search results
    @Override
    public void onSearchTextChanged(final String text){

        // The query is lowercased and trimmed and matched only against each question; the local
        // list named categories holds the matching Faq items.
        final String result = text.toLowerCase().trim();
        final ArrayList<Faq> categories = new ArrayList<>();

        // Filter expected results
        final List<Faq> allFaqs = viewModel3.getAllFaqs().getValue();
        if(allFaqs != null){
            final int size = allFaqs.size();
            for (int i = 0; i < size; i++){
                if(allFaqs.get(i).getQuestion().toLowerCase().contains(result)){
                    categories.add(allFaqs.get(i));
                }
            }
        }

        viewModel3.setSortedFaqs(categories);

        faqs.setLayoutManager(new LinearLayoutManager(this));

        faqAdapter.updateFaqsSilently(viewModel3.getSortedFaqs().getValue());
        faqAdapter.notifyDataSetChanged();

        // With FAQs loaded, a blank query trims to "", matches every FAQ, shows the categories and
        // hides the results. A query like "refund" that has matches hides the categories and shows
        // the results. No matches, or no FAQs loaded, shows only the empty message.
        if(categories.size() == 0) {
            emptyMessage.setVisibility(View.VISIBLE);
            categoriesContainer.setVisibility(View.GONE);
            faqsContainer.setVisibility(View.GONE);
        }
        else {
            emptyMessage.setVisibility(View.GONE);
            categoriesContainer.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
            faqsContainer.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

}
