/*
 * Help and contact screen. It shows a fixed list of FAQ categories, lets the user search the
 * loaded FAQs, and offers shortcuts to dial the bank, open social pages and open FAQ lists for
 * fees, terms and key facts. setupViews wires two view models: FaqStateViewModel holds the
 * category list plus the visibility of the empty message and the categories panel, while
 * StatementCategoryViewModel loads all FAQs and holds the search results. onSearchTextChanged
 * filters FAQs into the sorted list and switches which panel is visible. Taps on categories and
 * FAQs open DfFaqsActivity or DfFaqDetailsActivity, passing the category under the "faq.category"
 * extra.
 */
package com.selmelor.dralerel.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;
import app.context.PageRequest;
import app.core.CardProductManager;
import app.core2.RecyclerItemClickHelper;
import app.core2.ToggleState;
import app.faq.FaqStateViewModel;

import com.selmelor.dralerel.ui.privacypolicy.DfPrivacyPolicyActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.HelpActivity;
import com.bridenix.ui.faqs.FaqsCategoriesAdapter;
import com.bridenix.ui.leaveinquiry.LeaveInquiryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.ibm.model.Faq;

/**
 * Category-based help center activity
 */
public class DfHelpActivity extends HelpActivity {
    public View requestCallbackView;
    public View callLocalView;
    public View callInternationalView;
    public RecyclerView categoriesRecyclerView;
    public RecyclerView faqsRecyclerView;
    public TextView emptyMessageView;
    public View instagramButton;
    /**
     * Categories in display order; positions match the adapter rows, and onCategoryClicked reads
     * ids from this list by position.
     */
    public List<PageRequest> categories;
    public FaqsCategoriesAdapter categoriesAdapter;
    public TextView aboutTextView;
    public TextView locationContactTextView;
    public View categoriesContainer;
    public View faqsContainer;
    public View termsAndConditionsView;
    public View feesAndChargesView;
    public View keyFactStatementView;
    public View termsConditionsView;

    public DfFaqsAdapter faqsAdapter;
    public StatementCategoryViewModel faqsViewModel;

    @Override
    public void setupViews() {
        searchContainer.setVisibility(View.VISIBLE);
        searchView.setQueryHint(getString(R.string.search));
        requestCallbackView = findViewById(R.id.v_request_callback);
        callLocalView = findViewById(R.id.v_call_local);
        callInternationalView = findViewById(R.id.v_call_international);
        facebookView = findViewById(R.id.btn_facebook);
        twitterView = findViewById(R.id.btn_twitter);
        instagramButton = findViewById(R.id.btn_instagram);
        categoriesRecyclerView = findViewById(R.id.rv_categories);
        faqsRecyclerView = findViewById(R.id.rv_faqs);
        emptyMessageView = findViewById(R.id.lbl_empty_message);
        categoriesContainer = findViewById(R.id.cnt_categories);
        faqsContainer = findViewById(R.id.cnt_faqs);
        aboutTextView = findViewById(R.id.tv_about);
        termsAndConditionsView = findViewById(R.id.v_tnc);
        feesAndChargesView = findViewById(R.id.v_fees_charges);
        keyFactStatementView = findViewById(R.id.v_keyfact_statement);
        termsConditionsView = findViewById(R.id.v_terms_conditions);
        locationContactTextView = findViewById(R.id.txt_loc_contact_no);
        leaveInquiryView = findViewById(R.id.v_leave_inquiry);

        final FaqStateViewModel viewModel = new ViewModelProvider(this).get(FaqStateViewModel.class);

        // The observer is registered before the list is set below, so showCategories receives that
        // list as soon as it is set.
        viewModel.getFaqList().observe(this, (List<PageRequest> categories) -> showCategories(categories));

        categoriesAdapter = new FaqsCategoriesAdapter(this, new ArrayList<>());
        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        categoriesRecyclerView.setAdapter(categoriesAdapter);
        // The contact string resource comes from the card product manager; it is shown as text
        // here and dialed by onLeaveInquiryClicked.
        int mCountry = CardProductManager.getInstance(this).getNotEligibleMessageId();
        locationContactTextView.setText(getResources().getString(mCountry));

        // Category title, icon drawable resource id and category id
        categories = new ArrayList<>();
        categories.add(new PageRequest(getString(R.string.category_account_and_profile), 2131231158, 1));
        categories.add(new PageRequest(getString(R.string.category_card_management), 2131231159, 2));
        // Display order is 1, 2, 9, 3, 4; ids 6, 7 and 8 are reached through the dedicated rows
        // handled in onInitObservers instead.
        categories.add(new PageRequest(getString(R.string.slice_pay), 2131232137, 9));
        categories.add(new PageRequest(getString(R.string.category_login_and_security), 2131231163, 3));
        categories.add(new PageRequest(getString(R.string.category_services), 2131231164, 4));
        viewModel.getFaqList().setValue(categories);

        faqsAdapter = new DfFaqsAdapter(new ArrayList<>());
        faqsAdapter.setShowCategory(true);
        faqsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        faqsRecyclerView.setAdapter(faqsAdapter);

        faqsViewModel = new ViewModelProvider(this).get(StatementCategoryViewModel.class);
        faqsViewModel.getAllFaqs().observe(this, (List<Faq> faqs) -> showFaqs(faqs));
        // loadFaqs fills getAllFaqs, whose observer above hands the full list to the adapter
        // through showFaqs.
        faqsViewModel.loadFaqs(this);

        // These LiveData values go straight into setVisibility, so they hold View visibility
        // constants.
        viewModel.getCategoryCount().observe(this, emptyMessageView::setVisibility);
        viewModel.getTotalCount().observe(this, categoriesContainer::setVisibility);
        faqsViewModel.getResolvedCount().observe(this, faqsContainer::setVisibility);
    }

    @Override
    public void onRegisterListeners() {
        aboutTextView.setVisibility(View.VISIBLE);
        // With the key fact toggle off, the row is dimmed but still clickable; openKeyFactFaqs
        // then shows the unavailable message.
        if (!ToggleState.getInstance(this).getKeyFactStatement()) {
            keyFactStatementView.setAlpha(0.4f);
        }

    }

    @Override
    public void onInitObservers() {
        // The local call row dials through onLeaveInquiryClicked and the international row through
        // onFaqsClicked. The facebook, twitter and instagram buttons go through
        // onAtmBranchClicked, onFacebookClicked and onTwitterClicked, which open the Facebook
        // page, a Twitter intent and an Instagram intent.
        ViewUtils.setClickListener(callLocalView, this::onLeaveInquiryClicked);
        ViewUtils.setClickListener(callInternationalView, this::onFaqsClicked);
        ViewUtils.setClickListener(facebookView, this::onAtmBranchClicked);
        ViewUtils.setClickListener(twitterView, this::onFacebookClicked);
        ViewUtils.setClickListener(instagramButton, this::onTwitterClicked);

        // RecyclerItemClickHelper turns row taps into adapter positions for the handlers below.
        RecyclerItemClickHelper.attach(categoriesRecyclerView).setItemClickListener((recyclerView, position, view) -> {
            onCategoryClicked(recyclerView, position, view);
        });

        RecyclerItemClickHelper.attach(faqsRecyclerView).setItemClickListener((recyclerView, position, view) -> {
            onFaqClicked(recyclerView, position, view);
        });

        ViewUtils.setClickListener(termsAndConditionsView, this::openPrivacyPolicy);
        ViewUtils.setClickListener(feesAndChargesView, this::openFeesAndChargesFaqs);
        ViewUtils.setClickListener(keyFactStatementView, this::openKeyFactFaqs);
        ViewUtils.setClickListener(termsConditionsView, this::openTermsFaqs);
        // the inquiry row opens the inquiry form, as the base help screen's does
        ViewUtils.bindClick(leaveInquiryView, v -> startActivity(new Intent(this, LeaveInquiryActivity.class)
                .putExtra(LeaveInquiryActivity.EXTRA_FEATURE, 1)));
    }

    @Override
    public String getTitleString() {
        return getResources().getString(R.string.help_and_contact);
    }

    @Override
    public void onBackPressed() {
        // Closing search restores the category panel and hides the empty message and results
        // before the base class handles back.
        if (searchOpen) {
            emptyMessageView.setVisibility(View.GONE);
            categoriesContainer.setVisibility(View.VISIBLE);
            faqsContainer.setVisibility(View.GONE);
        }

        super.onBackPressed();
    }

    @Override
    public void onSearchTextChanged(String text) {
        // Search ignores case and surrounding spaces, so "  Card " matches any question containing
        // "card". Only FAQs whose getOrder() is below 5 are searched, and a null FAQ list yields
        // no results.
        String term = text.toLowerCase().trim();

        ArrayList<Faq> filtered = new ArrayList<>();
        List<Faq> faqs = faqsViewModel.getAllFaqs().getValue();
        if (faqs != null) {
            for (int i = 0; i < faqs.size(); i++) {
                if (faqs.get(i).getOrder() < 5) {
                    if (faqs.get(i).getQuestion().toLowerCase().contains(term)) {
                        filtered.add(faqs.get(i));
                    }
                }
            }
        }

        // Results are stored as the view model's sorted list, which onFaqClicked indexes by
        // position, so the adapter is fed from that same list.
        faqsViewModel.setSortedFaqs(filtered);
        faqsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        faqsAdapter.updateFaqsSilently(faqsViewModel.getSortedFaqs().getValue());
        faqsAdapter.notifyDataSetChanged();

        // No match shows only the empty message. Otherwise an empty term shows the categories and
        // a non-empty term shows the results; an empty term matches every searchable FAQ, so it
        // reaches that branch unless none qualify.
        if (filtered.size() == 0) {
            emptyMessageView.setVisibility(View.VISIBLE);
            categoriesContainer.setVisibility(View.GONE);
            faqsContainer.setVisibility(View.GONE);
        } else {
            emptyMessageView.setVisibility(View.GONE);
            categoriesContainer.setVisibility(term.isEmpty() ? View.VISIBLE : View.GONE);
            faqsContainer.setVisibility(term.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private void showCategories(List<PageRequest> categories) {
        categoriesAdapter.replaceCategories(categories);
    }

    private void showFaqs(List<Faq> faqs) {
        faqsAdapter.setFaqs(faqs);
    }

    private void onCategoryClicked(RecyclerView recyclerView, int position, View view) {
        HashMap<String, String> analyticsParams = new HashMap<>();
        // Each PageRequest's getSize() value serves as its category id, both for the analytics
        // title and for the extra passed on.
        analyticsParams.put("category", getCategoryTitle(categories.get(position).getSize()));
        logEventWithMap("user_selects_category", "flow_prelogin_help", analyticsParams);

        // Category 8 is blocked while the key fact toggle is off, the same rule openKeyFactFaqs
        // applies.
        if (categories.get(position).getSize() == 8 && !ToggleState.getInstance(DfHelpActivity.this).getKeyFactStatement()) {
            showErrorOnUi(getString(R.string.service_unavail));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("faq.category", categories.get(position).getSize());
            Intent intent = new Intent(this, DfFaqsActivity.class);
            intent.putExtras(bundle);

            startActivity(intent);
        }
    }

    /**
     * Maps category ids to localized titles for analytics; any id without a case, such as 5, gives
     * an empty string.
     */
    public final String getCategoryTitle(int categoryId) {
        switch (categoryId) {
            case 1:
                return getString(R.string.category_account_and_profile);
            case 2:
                return getString(R.string.category_card_management);
            case 3:
                return getString(R.string.category_login_and_security);
            case 4:
                return getString(R.string.category_services);
            case 6:
                return getString(R.string.category_fees_and_charges);
            case 7:
                return getString(R.string.category_terms_and_conditions);
            case 8:
                return getString(R.string.category_key_fact_statement);
            case 9:
                return getString(R.string.slice_pay);
        }

        return "";
    }

    private void onFaqClicked(RecyclerView recyclerView, int position, View view) {
        Bundle bundle = new Bundle();
        // The position indexes the sorted list, which must match what the adapter shows; the FAQ's
        // getOrder() value is passed as its category together with its id.
        bundle.putSerializable("faq.category", faqsViewModel.getSortedFaqs().getValue().get(position).getOrder());
        bundle.putString("faq", faqsViewModel.getSortedFaqs().getValue().get(position).getId());
        Intent intent = new Intent(this, DfFaqDetailsActivity.class);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    private void onLeaveInquiryClicked(View view) {
        HashMap<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("call_from", "within_uae");
        logEventWithMap("user_calls_bank", "flow_prelogin_help", analyticsParams);
        // ACTION_DIAL opens the dialer with the number filled in and places no call itself; the
        // number comes from the same resource shown in setupViews.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        int mCountry = CardProductManager.getInstance(this).getNotEligibleMessageId();
        intent.setData(Uri.parse(ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("tel:").append(getString(mCountry)).toString()));
        startActivity(intent);
    }

    private void onFaqsClicked(View view) {
        HashMap<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("call_from", "outside");
        logEventWithMap("user_calls_bank", "flow_prelogin_help", analyticsParams);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Same dial flow as the local row, using the international contact number resource.
        intent.setData(Uri.parse(ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("tel:").append(getString(R.string.contact_international_number)).toString()));
        startActivity(intent);
    }

    private void onAtmBranchClicked(View view) {
        logEvent2("user_selects_social", "flow_prelogin_help");
        // Opening the page itself is left to openFacebookPage from the base class.
        openFacebookPage();
    }

    private void onFacebookClicked(View view) {
        logEvent2("user_selects_social", "flow_prelogin_help");
        Intent twitterIntent = buildTwitterIntent();
        startActivity(twitterIntent);
    }

    private void onTwitterClicked(View view) {
        logEvent2("user_selects_social", "flow_prelogin_help");
        Intent instagramIntent = createInstagramIntent();
        startActivity(instagramIntent);
    }

    /**
     * Prefers the Instagram app. If its package is found, the web address is cut just before its
     * trailing slash, so the text after the last remaining slash is the account handle, and an _u/
     * link is sent to that package. getPackageInfo throws when the app is missing, and that path
     * falls back to the web address.
     */
    public final Intent createInstagramIntent() {
        Intent instagramIntent = new Intent(Intent.ACTION_VIEW);
        String url = "https://instagram.com/examplebank01/";
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.instagram.android", 0);
            if (info != null) {
                url = "https://instagram.com/examplebank01/".substring(0, 35);
                instagramIntent.setData(Uri.parse("http://instagram.com/_u/" + url.substring(url.lastIndexOf("/") + 1)));
                instagramIntent.setPackage("com.instagram.android");
                return instagramIntent;
            }
        } catch (Exception e) {
            // Instagram app not installed; fall back to the web page
        }
        instagramIntent.setData(Uri.parse(url));
        return instagramIntent;
    }

    private void openFeesAndChargesFaqs(View view) {
        Bundle bundle = new Bundle();
        // Fees and charges are category 6; terms use 7 and key facts 8, each matching
        // getCategoryTitle.
        bundle.putSerializable("faq.category", 6);

        Intent intent = new Intent(this, DfFaqsActivity.class);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    private void openKeyFactFaqs(View view) {
        // Key facts open only while the toggle is on; otherwise the same unavailable message as in
        // onCategoryClicked is shown.
        if (!ToggleState.getInstance(DfHelpActivity.this).getKeyFactStatement()) {
            showErrorOnUi(getString(R.string.service_unavail));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("faq.category", 8);

            Intent intent = new Intent(this, DfFaqsActivity.class);
            intent.putExtras(bundle);

            startActivity(intent);
        }

    }

    private void openTermsFaqs(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("faq.category", 7);

        Intent intent = new Intent(this, DfFaqsActivity.class);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    private void openPrivacyPolicy(View view) {
        // Logs the view before opening the privacy policy screen.
        logEvent2("user_views_privacy_policy", "flow_prelogin_help");
        startActivity(new Intent(this, DfPrivacyPolicyActivity.class));
    }

    @Override
    public String getScreenName() {
        return "prelogin_help";
    }
}
