/*
 * Runs the post-login help tab. It binds the layout's views, builds a fixed list of FAQ
 * categories, loads all FAQs, and turns each tile or social button into a screen, dialer or
 * browser launch. The views found in initViews are used without null checks by bindViewModel and
 * loadData, so both must run after it. Search text from onActivityMessage filters the loaded FAQs
 * into a sorted list in the FAQ view model. Both the FAQ adapter and openFaqDetails read that
 * list, so a clicked row maps to the right FAQ. Some tiles are dimmed when a feature flag is off,
 * and their click handlers check the same flag before acting.
 */
package com.selmelor.dralerel.ui;

import app.context.PageRequest;
import app.core.CardProductManager;
import app.core2.AppUtils;
import app.core2.RecyclerItemClickHelper;
import app.core2.ToggleState;
import app.di3.AppStores;
import app.faq.FaqStateViewModel;
import app.flow2.FlowState;
import app.constants.ViewUtils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.ui.documentdownload.DocumentDownloadActivity;
import com.selmelor.dralerel.ui.privacypolicy.DfPrivacyPolicyActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.ActivityFactory;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.faqs.FaqsCategoriesAdapter;
import com.bridenix.ui.main.MainTabFragment;
import com.morkim.tectonic.usecase.UseCase2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import lib.ibm.model.Faq;

public  class DfHelpFragment extends MainTabFragment<DfHelpViewModel> {

    public View raiseRequestView;
    public View atmBranchLocatorView;
    public View callLocalView;
    public RecyclerView categoriesList;
    public FaqsCategoriesAdapter categoriesAdapter;
    public RecyclerView faqsList;
    public DfFaqsAdapter faqsAdapter;
    public TextView emptyMessageLabel;
    public View categoriesContainer;
    public View faqsContainer;
    /**
     * Holds every loaded FAQ and the filtered, sorted subset that the result list displays and
     * that openFaqDetails indexes by position.
     */
    public StatementCategoryViewModel faqsViewModel;
    public View tncView;
    public View documentDownloadView;
    public View orderNewCardView;
    public View feesChargesView;
    public View keyFactStatementView;
    public View termsConditionsView;
    public TextView contactNumberText;
    public View callInternationalView;
    public View facebookButton;
    public View twitterButton;
    public View instagramButton;
    /**
     * Built in bindViewModel and also handed to categoriesAdapter, so a clicked row position
     * indexes this list directly in openCategoryFaqs.
     */
    public List<PageRequest> categories;

    @Inject
    public ActivityFactory uiFactory;

    @Inject
    public UseCase2<FlowState> triggers;

    @Override
    public String getScreenName() {
        return "postlogin_help";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help;
    }

    /**
     * Each lookup must find its view, because later methods call these fields without null checks.
     */
    @Override
    public void initViews(View view) {
        raiseRequestView = view.findViewById(R.id.v_raise_request);
        atmBranchLocatorView= view.findViewById(R.id.v_atm_branch_locator);
        callLocalView = view.findViewById(R.id.v_call_local);
        contactNumberText = view.findViewById(R.id.txt_loc_contact_no);
        callInternationalView = view.findViewById(R.id.v_call_international);
        facebookButton= view.findViewById(R.id.btn_facebook);
        twitterButton = view.findViewById(R.id.btn_twitter);
        instagramButton = view.findViewById(R.id.btn_instagram);

        categoriesList = view.findViewById(R.id.rv_categories);
        faqsList = view.findViewById(R.id.rv_faqs);
        emptyMessageLabel = view.findViewById(R.id.lbl_empty_message);
        categoriesContainer = view.findViewById(R.id.cnt_categories);
        faqsContainer = view.findViewById(R.id.cnt_faqs);
        tncView = view.findViewById(R.id.v_tnc);
        documentDownloadView = view.findViewById(R.id.v_document_download);
        orderNewCardView = view.findViewById(R.id.v_order_new_card);
        feesChargesView = view.findViewById(R.id.v_fees_charges);
        keyFactStatementView = view.findViewById(R.id.v_keyfact_statement);
        termsConditionsView = view.findViewById(R.id.v_terms_conditions);
    }

    @Override
    public void bindViewModel() {

        // Injection comes first so that uiFactory is set before any tile click reaches
        // openUiActivity.
        AppStores.appComponent.injectDfHelp(this);
        // viewModel here is still the DfHelpViewModel field; the local declared on the next line
        // shadows it for the rest of this method.
        orderNewCardView.setAlpha(viewModel.getItemAlpha());

        // From here on, viewModel names this FaqStateViewModel, including in the count observers
        // further down.
        FaqStateViewModel viewModel = new ViewModelProvider(this).get(FaqStateViewModel.class);
        viewModel.getFaqList().observe(this, this::updateCategories);

        categoriesAdapter = new FaqsCategoriesAdapter(getHostActivity(), new ArrayList<>());
        categoriesList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        categoriesList.setAdapter(categoriesAdapter);

        // The same string id is the number shown here, dialled by callLocalNumber and offered in
        // the error dialog.
        int notEligibleMessageId= CardProductManager.getInstance(activity).getNotEligibleMessageId();
        contactNumberText.setText(getResources().getString(notEligibleMessageId));

        // Entries are built in display order; openCategoryFaqs sends the clicked entry's getSize()
        // value as the faq.category extra, so reordering changes which category each row opens.
        categories = new ArrayList<>();
        categories.add(new PageRequest(getString(R.string.category_account_and_profile), 2131231158, 1));
        categories.add(new PageRequest(getString(R.string.category_card_management), 2131231159, 2));
        categories.add(new PageRequest(getString(R.string.slice_pay), 2131232137, 9));
        categories.add(new PageRequest(getString(R.string.category_login_and_security), 2131231163, 3));
        categories.add(new PageRequest(getString(R.string.category_services), 2131231164, 4));

        // Setting the list reaches updateCategories through the observer registered above, which
        // fills categoriesAdapter once the fragment's lifecycle is active.
        viewModel.getFaqList().setValue(categories);

        faqsAdapter = new DfFaqsAdapter(new ArrayList<>());
        faqsAdapter.setShowCategory(true);
        faqsList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        faqsList.setAdapter(faqsAdapter);

        faqsViewModel = new ViewModelProvider(this).get(StatementCategoryViewModel.class);

        faqsViewModel.getAllFaqs().observe(this, this::updateFaqs);
        // Loading fills getAllFaqs, which reaches the adapter through updateFaqs;
        // onActivityMessage later filters this same list.
        faqsViewModel.loadFaqs(activity);

        // Each observed Integer goes straight to setVisibility, so the posted values must be View
        // visibility constants.
        viewModel.getCategoryCount().observe(this, emptyMessageLabel::setVisibility);
        viewModel.getTotalCount().observe(this, categoriesContainer::setVisibility);
        faqsViewModel.getResolvedCount().observe(this, faqsContainer::setVisibility);

        // Dimming only signals the state; openKeyFactStatement, which handles taps on this tile,
        // checks the same flag and shows an error instead.
        if(!ToggleState.getInstance(getHostActivity()).getSubmitServiceRequest())
            raiseRequestView.setAlpha(0.4f);

        // Matches the check in openCategory8Faqs, which handles taps on this tile.
        if(!ToggleState.getInstance(requireActivity()).getKeyFactStatementPostLogin())
            keyFactStatementView.setAlpha(0.4f);

        // Matches openDocumentDownload, which shows the service-unavailable message while this
        // flag is set.
        if (AppUtils.enabled)
            documentDownloadView.setAlpha(0.4f);
    }

    @Override
    public void onViewReady() {
        // Each value posted here is used as a string resource id for showErrorDialog.
        viewModel.getCategoryLiveData().observe(this, this::showErrorDialog);
    }

    @Override
    public void loadData() {

        ViewUtils.setOnClick(raiseRequestView, this::openKeyFactStatement);
        ViewUtils.setOnClick(atmBranchLocatorView, this::openUiActivity);
        ViewUtils.setOnClick(callLocalView, this::callLocalNumber);
        ViewUtils.setOnClick(callInternationalView, this::callInternationalNumber);
        ViewUtils.setOnClick(facebookButton, this::onFacebookClick);
        ViewUtils.setOnClick(twitterButton, this::openTwitter);
        ViewUtils.setOnClick(instagramButton, this::openInstagram);

        // Row clicks map back by position: category rows use the categories field, and FAQ rows
        // use the sorted FAQ list.
        RecyclerItemClickHelper.attach(categoriesList)
                .setItemClickListener(this::openCategoryFaqs);

        RecyclerItemClickHelper.attach(faqsList)
                .setItemClickListener(this::openFaqDetails);

        ViewUtils.setOnClick(tncView, this::openPrivacyPolicy);
        ViewUtils.setOnClick(documentDownloadView, this::openDocumentDownload);
        ViewUtils.setOnClick(orderNewCardView, this::openOrderNewCard);
        ViewUtils.setOnClick(feesChargesView, this::openGeneralFaqs);
        ViewUtils.setOnClick(keyFactStatementView, this::openCategory8Faqs);
        ViewUtils.setOnClick(termsConditionsView, this::openCategory7Faqs);
    }

    @Override
    public void onActivityMessage(String message) {
        message = message.toLowerCase().trim();

        final List<Faq> shortList = new ArrayList<>();

        List<Faq> faqList = faqsViewModel.getAllFaqs().getValue();

        if(faqList != null) {

            for (int i = 0; i < faqList.size(); i++) {

                // Only FAQs with an order value below 5 can be found; one with order 6 is skipped
                // even when its question matches.
                if(faqList.get(i).getOrder() < 5) {

                    // An empty message matches every question, so clearing the search returns
                    // every FAQ with order below 5.
                    if (faqList.get(i).getQuestion().toLowerCase().contains(message)) {
                        shortList.add(faqList.get(i));
                    }
                }
            }
        }

        // The result is stored in the view model, not kept locally, because openFaqDetails reads
        // it back by position.
        faqsViewModel.setSortedFaqs(shortList);

        faqsList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // Reads the list back from the view model so the adapter and later clicks work on the same
        // list.
        faqsAdapter.updateFaqsSilently(faqsViewModel.getSortedFaqs().getValue());
        faqsAdapter.notifyDataSetChanged();

        // With no matches, only the empty label shows. With matches, an empty query brings back
        // the categories and a non-empty one shows the FAQ results.
        if (shortList.size() == 0) {

            emptyMessageLabel.setVisibility(View.VISIBLE);
            categoriesContainer.setVisibility(View.GONE);
            faqsContainer.setVisibility(View.GONE);

        } else {

            emptyMessageLabel.setVisibility(View.GONE);
            categoriesContainer.setVisibility(message.isEmpty() ? View.VISIBLE : View.GONE);
            faqsContainer.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onActivityStopped() {

        // Restores the default layout: categories visible, search results and empty label hidden.
        emptyMessageLabel.setVisibility(View.GONE);
        categoriesContainer.setVisibility(View.VISIBLE);
        faqsContainer.setVisibility(View.GONE);
    }

    /**
     * App version code 3002850 or higher gets the facewebmodal URI, and lower versions get the
     * page-id URI. If the app is not installed or nothing handles the URI, the plain web URL opens
     * instead.
     */
    public void openFacebook() {

        String facebookUrl = getString(R.string.facebook_url);
        String url;

        try {
            int versionCode = getHostActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850)
                url = "fb://facewebmodal/f?href=" + facebookUrl;
            else
                url = "fb://page/" + getString(R.string.facebook_page_id);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // When no activity handles the fb URI, startActivity throws ActivityNotFoundException,
            // and the catch below turns that into the web fallback.
            startActivity(intent);

        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException nfe) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(facebookUrl));
            startActivity(intent);
        }
    }

    private void onFacebookClick(View view){
        openFacebook();
    }

    private void openPrivacyPolicy(View v) {

        // Logging is skipped without an activity, but the privacy screen still opens.
        if(activity != null)
            activity.logEvent2("user_views_privacy_policy", "flow_postlogin_help");

        startActivity(new Intent(getHostActivity(), DfPrivacyPolicyActivity.class));
    }

    /**
     * Blocked with the service-unavailable message while AppUtils.enabled is true, the same flag
     * that dims this tile.
     */
    private void openDocumentDownload(View view){

        if (AppUtils.enabled)
            showErrorMessage(getString(R.string.service_unavail));
        else {

            Intent uiActivity = new Intent(getHostActivity(), DocumentDownloadActivity.class);
            startActivity(uiActivity);
        }
    }

    /**
     * An eligible card goes to card management. Otherwise the error text depends on whether
     * CardProductManager reports the user as not eligible, with service-unavailable as the last
     * case.
     */
    private void openOrderNewCard(View view) {

        if (viewModel.isCardEligible())
            viewModel.openCardManagement();
        else if(CardProductManager.getInstance(getContext()).isNotEligible())
            showErrorMessage(getString(R.string.uhnw_this_feature_is_currently));
        else
            showErrorMessage(getString(R.string.service_unavail));
    }

    /**
     * Opens the FAQ list for fixed category 6. openCategory7Faqs and openCategory8Faqs do the same
     * with 7 and 8, and only 8 is gated by the key-fact flag.
     */
    private void openGeneralFaqs(View view){

        Bundle bundle = new Bundle();
        bundle.putSerializable("faq.category", 6);
        Intent intent = new Intent(getHostActivity(), DfFaqsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openCategory8Faqs(View view) {

        if(!ToggleState.getInstance(getHostActivity()).getKeyFactStatementPostLogin())
            showErrorMessage(getString(R.string.service_unavail));
        else {

            Bundle bundle = new Bundle();
            bundle.putSerializable("faq.category", 8);
            Intent intent = new Intent(getHostActivity(), DfFaqsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void openCategory7Faqs(View view) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("faq.category", 7);
        Intent intent = new Intent(getHostActivity(), DfFaqsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Bound to the raise-request tile; it starts the card request flow only when the
     * service-request flag is on.
     */
    private void openKeyFactStatement(View view) {

        if(!ToggleState.getInstance(getHostActivity()).getSubmitServiceRequest())
            showErrorMessage(getString(R.string.service_unavail));
        else
            viewModel.openCardRequest();
    }

    private void callLocalNumber(View view) {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Dials the same number that bindViewModel shows in contactNumberText.
        int notEligibleMessageId= CardProductManager.getInstance(activity).getNotEligibleMessageId();
        intent.setData(Uri.parse("tel:" + getString(notEligibleMessageId)));
        startActivity(intent);
    }

    private void callInternationalNumber(View view){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + getString(R.string.contact_international_number)));
        startActivity(intent);
    }

    private void openTwitter(View view) {
        startActivity(getTwitterIntent());
    }

    private void openInstagram(View view){
        startActivity(getInstagramIntent());
    }

    /**
     * Any exception from the package lookup, not only NameNotFoundException, falls back to the web
     * profile built from the same screen name.
     */
    public Intent getTwitterIntent(){

        String url = getString(R.string.twitter_page_id);

        try {
            getHostActivity().getPackageManager().getPackageInfo("com.twitter.android", 0);
            return new Intent("android.intent.action.VIEW", Uri.parse("twitter://user?screen_name=" + url ));
        } catch (Exception e) {
            return new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/" + url ));
        }
    }

    /**
     * When the Instagram app is installed, the intent is pinned to its package and uses the _u
     * link with the user name. If it is absent, the lookup throws, the exception is swallowed, and
     * the same intent gets the web URL.
     */
    public final Intent getInstagramIntent(){

        String url = "https://instagram.com/examplebrand1/";
        Intent intent = new Intent("android.intent.action.VIEW");

        try {

            PackageInfo instagram= getHostActivity().getPackageManager().getPackageInfo("com.instagram.android", 0);

            if (instagram!= null){
                // drop the trailing slash before taking the user name
                url = url.substring(0, 35);
                // lastIndexOf picks the text after the final slash, which is the user name once
                // the trailing slash is gone.
                intent.setData(Uri.parse("http://instagram.com/_u/"+url.substring(url.lastIndexOf("/") + 1)));
                intent.setPackage("com.instagram.android");

                return intent;
            }
        } catch (Exception e) {
        }

        intent.setData(Uri.parse(url));

        return intent;
    }

    private void openUiActivity(View view) {
        // The target class comes from the injected factory, so injection in bindViewModel must
        // already have run.
        Intent uiActivity = new Intent(getHostActivity(), uiFactory.getLocationsClass());
        startActivity(uiActivity);
    }

    private void openCategoryFaqs(RecyclerView parent, int position, View view) {

        Bundle bundle = new Bundle();
        // position indexes the categories field, which is the same list the adapter received
        // through getFaqList.
        bundle.putSerializable("faq.category", categories.get(position).getSize());

        Intent intent = new Intent(getHostActivity(), DfFaqsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openFaqDetails(RecyclerView parent, int position, View view) {
        Bundle bundle = new Bundle();
        // Both values come from the sorted list that onActivityMessage last stored; the clicked
        // FAQ's order value is sent as its category.
        bundle.putSerializable("faq.category", faqsViewModel.getSortedFaqs().getValue().get(position).getOrder());
        bundle.putString("faq", faqsViewModel.getSortedFaqs().getValue().get(position).getId());

        Intent intent = new Intent(getHostActivity(), DfFaqDetailsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @NonNull
    @Override
    public DfHelpViewModel createViewModel() {
        return new ViewModelProvider(this).get(DfHelpViewModel.class);
    }

    private void updateCategories(List<PageRequest> categories) {
        // Replaces all adapter rows with whatever the FAQ-list LiveData holds.
        categoriesAdapter.replaceCategories(categories);
    }

    private void updateFaqs(List<Faq> faqs) {
        faqsAdapter.setFaqs(faqs);
    }

    /**
     * Fades the first view from 0 to 0.8 alpha and keeps it there. The second view slides in from
     * the bottom at 0.6 alpha and returns to full opacity when the slide ends.
     */
    private void animateDialogIn(View background, View content, DialogInterface dialogInterface) {
        AlphaAnimation animation1 = new AlphaAnimation(0.0f, 0.8f);
        animation1.setDuration(activity.mediumAnimTime);
        animation1.setFillAfter(true);
        background.startAnimation(animation1);
        Animation animation = AnimationUtils.loadAnimation(getHostActivity(), R.anim.slide_in_bottom);
        animation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                content.setAlpha(0.6f);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                content.setAlpha(1.0f);
            }
        });
        content.startAnimation(animation);
    }

    public static void dismissDialog(@NonNull Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * The clicked view is ignored; the dismissal is posted to the UI thread.
     */
    private void dismissDialogOnClick(@NonNull Dialog dialog, View f) {
        getHostActivity().runOnUiThread(() -> dismissDialog(dialog));
    }

    private void callNumber(int contactStringId, View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + getResources().getString(contactStringId)));
        startActivity(intent);
    }

    /**
     * Shows a custom dialog whose message is the given string resource formatted with the contact
     * number. When that number appears in the resulting text, tapping the message dials it.
     */
    public void showErrorDialog(int errorMsgResId) {
        Dialog dialog = new Dialog(getHostActivity(), R.style.DialogTheme);
        Window window = dialog.getWindow();
        // Lets the window extend past the screen's normal bounds; requireNonNull throws at once if
        // the dialog has no window.
        Objects.requireNonNull(window).setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View alertDialogLayout = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View content = alertDialogLayout.findViewById(R.id.cnt_main);
        View background = DialogUtils.setContentWithAlpha(dialog, alertDialogLayout, R.id.v_dialog, 0f);
        dialog.setOnShowListener(d -> animateDialogIn(content, background, d));
        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(2131231824);
        TextView message = dialog.findViewById(R.id.tv_dialog_message);
        int notEligibleMessageId= CardProductManager.getInstance(activity).getNotEligibleMessageId();
        // A resource without a format placeholder ignores the extra argument, so its text will
        // usually not contain the number and no dial action is attached.
        String dialogMessage = getResources().getString(errorMsgResId, getResources().getString(notEligibleMessageId));
        message.setText(dialogMessage);
        if (dialogMessage.contains(getResources().getString(notEligibleMessageId))) {
            ViewUtils.setOnClick(message, v -> callNumber(notEligibleMessageId, v));
        }
        // Only the cancel button remains, restyled grey and labelled as close; it dismisses the
        // dialog.
        dialog.findViewById(R.id.btn_confirm).setVisibility(View.GONE);
        Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        cancel.setTextColor(getResources().getColor(R.color.grey, null));
        cancel.setText(getText(R.string.close));
        ViewUtils.setOnClick(dialog.findViewById(R.id.btn_cancel), v -> dismissDialogOnClick(dialog, v));
        dialog.show();
    }


}
