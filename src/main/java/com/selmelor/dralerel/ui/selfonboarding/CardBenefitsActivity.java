/*
 * Shows a card offer's details and runs its application flow, with an optional promo code.
 * LiveData from the view model drives the screen: observers registered in onInitData fill the card
 * header, benefits list, fees rows and product feature rows, and expand or collapse the two
 * sections. User actions mostly call the view model rather than change views directly, and the
 * view changes arrive back through those observers. With a promo code entered, get started opens a
 * confirmation sheet whose continue button calls applyPromoCode; a successful promo result opens a
 * success sheet whose continue button reopens that confirmation sheet. Views are bound in
 * setupViews, and the Picasso instance is built in onRegisterListeners and shut down in onDestroy,
 * so the render callbacks rely on both having happened.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import com.bridenix.banking.ServerConfig;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;
import app.flow2.LocaleUtils;
import cardcontent.CardOffer;
import com.selmelor.dralerel.mfp.ParagraphTableContent;
import com.selmelor.dralerel.mfp.ProductFeaturesTable;
import com.selmelor.dralerel.model.ApiResponseStatus;
import com.selmelor.dralerel.ui.ralbevio.BNPLRepaymentPlanActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class CardBenefitsActivity <E extends BaseViewModel> extends BaseActivity<CardBenefitsViewModel> {

    public View cardFrame;
    public RecyclerView benefitsList;
    public BenefitsAdapter benefitsAdapter;
    public TextView cardNameText;
    public TextView headerText;
    public TextView subHeaderText;
    public TextView footerText;
    public ImageView cardImage;
    public Button selectCardButton;
    public ImageView backImage;
    public ConstraintLayout mainLayout;
    public TextView removePromoText;
    public LinearLayout promoContentView;
    public TextView addPromoText;
    public ActionableTextInputLayout promoCodeLayout;
    public View promoCodeView;
    public TextView feesAndChargesDetails;
    public View feesAndChargesLabel;
    public View feesAndChargesChild;
    public ImageView feesAndChargesIcon;
    public ImageView feesAndChargesArrow;
    public View productFeatureLabel;
    public View productFeatureChild;
    public View productFeatureView;
    public ImageView productFeatureIcon;
    public ImageView productFeatureArrow;
    public ViewGroup feesContainer;
    public ViewGroup productFeaturesContainer;
    public Picasso picasso;


    /**
     * ViewModelProvider scoped to this activity returns the same CardBenefitsViewModel across
     * configuration changes, so state kept there outlives the views rebuilt here.
     */
    @Override
    public CardBenefitsViewModel createViewModel() {
        return new ViewModelProvider(this).get(CardBenefitsViewModel.class);
    }

    @Override
    public void onRegisterListeners() {
        //Analytics logEvent
        logEventWithScreen("credit_card_detail", "user_views_page", "flow_get_card");
        // Picasso for image loading
        picasso = new Picasso.Builder(this)
                .listener((picasso, uri, e) -> Objects.toString(e)).build();
        // This is the instance renderCardDetails uses to load the card image.
        picasso.setLoggingEnabled(true);
        // Loading only starts when a view model exists; results come back later through the
        // LiveData observed in onInitData.
        if (viewModel != null) {
            viewModel.loadData();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before onRegisterListeners has built the
        // instance.
        if (picasso != null) {
            picasso.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_benefits;
    }

    @Override
    public void setupViews() {
        // init the view
        viewModel.onStart2();
        // binding the views
        cardFrame = findViewById(R.id.cv_frame);
        benefitsList = findViewById(R.id.lst_benefits);
        cardNameText = findViewById(R.id.tv_card_name);
        headerText = findViewById(R.id.tv_header);
        subHeaderText = findViewById(R.id.tv_subHeader);
        footerText = findViewById(R.id.tv_footer);
        cardImage = findViewById(R.id.iv_card);
        selectCardButton = findViewById(R.id.btn_select_card);
        titleText = findViewById(R.id.text_header);
        // The progress overlay is hidden at once, and nothing else in this class shows it again.
        RelativeLayout parent = findViewById(R.id.rel_progress_bar);
        parent.setVisibility(View.GONE);
        backImage = findViewById(R.id.image_back);
        mainLayout = findViewById(R.id.constraint_main);
        removePromoText = findViewById(R.id.tv_remove);
        promoContentView = findViewById(R.id.rel_promo_content_view);
        addPromoText = findViewById(R.id.tv_add);
        promoCodeLayout = findViewById(R.id.til_promo_code);
        promoCodeView = findViewById(R.id.v_promo_code);
        feesAndChargesLabel = findViewById(R.id.lbl_fees_and_charges);
        feesAndChargesChild = findViewById(R.id.child_fees_and_charges);
        feesAndChargesIcon = findViewById(R.id.img_fees_and_charges);
        feesAndChargesArrow = findViewById(R.id.img_arrow_fees_and_charges);
        feesAndChargesDetails = findViewById(R.id.tv_fees_and_charges_details);
        productFeatureLabel = findViewById(R.id.lbl_product_feature);
        productFeatureChild = findViewById(R.id.child_product_feature);
        productFeatureIcon = findViewById(R.id.img_product_feature);
        productFeatureArrow = findViewById(R.id.img_arrow_product_feature);
        productFeatureView = findViewById(R.id.v_product_feature);
        productFeaturesContainer = findViewById(R.id.linear_pf);
        // This id comes from a different R class than the other views, so that class must define
        // it.
        feesContainer = findViewById(com.cyrizo.fab.R.id.linear);
    }

    /**
     * Every listener here dereferences views bound in setupViews, so these registrations need that
     * binding to have run first.
     */
    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(selectCardButton, this::onSelectCardClick);
        // The back image goes through onBackPressed, so it gets the same cancelPending step as the
        // system back button.
        ViewUtils.setOnClickListener(backImage, (__) -> onBackPressed());
        ViewUtils.setOnClickListener(addPromoText, this::onAddPromoClick);
        ViewUtils.setOnClickListener(removePromoText, this::onRemovePromoClick);
        // afterTextChanged also fires for text set in code, so clearing the field in
        // onRemovePromoClick still reaches onPromoTextChanged, with an empty value.
        promoCodeLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onPromoTextChanged(s);
            }
        });
        // The section labels don't toggle anything themselves: they ask the view model, and its
        // visibility LiveData then calls toggleFeesSection or toggleProductFeaturesSection.
        ViewUtils.setOnClickListener(feesAndChargesLabel, this::onFeesToggleClick);
        ViewUtils.setOnClickListener(productFeatureLabel, this::onProductFeaturesToggleClick);
    }

    @Override
    public void onInitData() {
        // Each observer is tied to this activity's lifecycle, so LiveData delivers values only
        // while the activity is started, hands a new observer the latest value, and removes the
        // observers on destroy.
        viewModel.getLoading().observe(this, this::updateLoadingState);
        // CardContent
        viewModel.getCardOptionLive().observe(this, cardContent -> renderCardDetails(ServerConfig.url("https://app.example:4445"), cardContent));
        viewModel.getPromoCodeResult().observe(this, this::onCardSubmitted);
        // Handle Message
        viewModel.getPromoError().observe(this, this::showMessageSheet);
        // Secure hash
        viewModel.getSecureHash().observe(this, this::showHashDialog);
        // The select button's enabled state follows this LiveData directly.
        viewModel.getPromoValidLive().observe(this, this::setSelectButtonEnabled);
        // fees visibility
        viewModel.getFeesVisibility().observe(this, this::toggleFeesSection);
        // product feature visibility
        viewModel.getProductFeaturesVisibility().observe(this, this::toggleProductFeaturesSection);
        // Fees Content
        viewModel.getBenefitsState().observe(this, this::renderFees);
        // Product Features Content
        viewModel.getCardDetailsLive().observe(this, this::renderProductFeatures);
        // onError
        viewModel.getErrorLive().observe(this, this::onErrorReceived);
        //  onResponse
        viewModel.getCardResult().observe(this, this::onCardResponse);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        viewModel.cancelPending();
    }

    /**
     * Only true changes anything: it hides the subheader and card frame and shows the product
     * feature view. False leaves the views as they are, and the value can't be null because it is
     * unboxed.
     */
    private void updateLoadingState(Boolean show) {
        if (show) {
            subHeaderText.setVisibility(View.GONE);
            productFeatureView.setVisibility(View.VISIBLE);
            cardFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the product feature rows from scratch on every emission. The container is emptied
     * first so repeated emissions don't stack duplicate rows, and a null table leaves it empty.
     * Each row shows a heading and text. Rows with a repayment plan also show the plan title and
     * icon, and tapping them opens the plan screen.
     */
    private void renderProductFeatures(ProductFeaturesTable productFeaturesTable) {
        productFeaturesContainer.removeAllViews();
        if (productFeaturesTable != null) {
            for (int i = 0; i < productFeaturesTable.getProductFeaturesLists().size(); i++) {
                // Inflating with a null parent drops the root layout params from the XML, so
                // addView later gives the row the container's default params.
                View view = getLayoutInflater().inflate(R.layout.product_features_list,
                        null);
                TextView textViewHead = view.findViewById(R.id.text_head);
                TextView textViewSubHead = view.findViewById(R.id.text_sub_head);
                View viewFee = view.findViewById(R.id.view_fee);
                ImageView imageViewIcon = view.findViewById(R.id.img_icon);
                TextView textViewSubTitle = view.findViewById(R.id.text_sub_title);
                if (productFeaturesTable.getProductFeaturesLists().get(i).hasRepaymentPlan()) {
                    imageViewIcon.setVisibility(View.VISIBLE);
                    textViewSubTitle.setVisibility(View.VISIBLE);
                    textViewSubTitle.setText(productFeaturesTable.getProductFeaturesLists().get(i).getRepaymentPlanTitle());
                    // In Arabic the subtitle gets new wrap-content params with margins of 3 pixels
                    // on top and 7 at the bottom, replacing its layout margins.
                    if (LocaleUtils.getLanguage(this).equalsIgnoreCase("ar")) {
                        LinearLayout.LayoutParams params = new
                                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 3, 0, 7);
                        textViewSubTitle.setLayoutParams(params);
                    }
                    // Only rows with a repayment plan become clickable, and openRepaymentPlan does
                    // nothing while the view model holds no plan.
                    ViewUtils.setOnClickListener(view, (__) -> openRepaymentPlan());
                }
                textViewSubHead.setText(productFeaturesTable.getProductFeaturesLists().get(i).getText());
                textViewHead.setText(productFeaturesTable.getProductFeaturesLists().get(i).getHeading());
                // The last row hides its divider: with three rows, only indices 0 and 1 keep
                // theirs.
                if (i == productFeaturesTable.getProductFeaturesLists().size() - 1) {
                    viewFee.setVisibility(View.GONE);
                }
                productFeaturesContainer.addView(view);

            }
            // The FAQ, key fact and terms texts are filled only when slice info exists and the
            // table is non-null. They are parsed as HTML with LinkMovementMethod, so links in them
            // respond to taps.
            if(viewModel.getSliceInfo() != null) {
                TextView faq = findViewById(R.id.text_faq);
                ImageView faqS = findViewById(R.id.img_faq_s);
                TextView keyFact = findViewById(R.id.text_key_fact);
                ImageView keyFactS = findViewById(R.id.img_key_fact);
                TextView terms = findViewById(R.id.text_terms);
                // These icons are only ever made visible here and never hidden again, so once
                // shown they stay shown through later emissions.
                if (viewModel.getSliceInfo().getIsFaqIcon()) {
                    faqS.setVisibility(View.VISIBLE);
                }
                if (viewModel.getSliceInfo().getIsKeyFactIcon()) {
                    keyFactS.setVisibility(View.VISIBLE);
                }
                faq.setText(
                        HtmlCompat.fromHtml(viewModel.getSliceInfo().getFaq(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                faq.setMovementMethod(LinkMovementMethod.getInstance());
                keyFact.setText(
                        HtmlCompat.fromHtml(viewModel.getSliceInfo().getKeyFact(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                keyFact.setMovementMethod(LinkMovementMethod.getInstance());
                terms.setText(HtmlCompat.fromHtml(viewModel.getSliceInfo().getTcFooter(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                terms.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    private void onErrorReceived(Exception e) {
        onStop2();
        viewModel.onError2(e);
    }

    /**
     * Selected card data is stored only when the call succeeded and the response carries static
     * content; any other response gets only the onStop2 call.
     */
    private void onCardResponse(ApiResponseStatus apiResponseStatus) {
        onStop2();
        if (apiResponseStatus.isSuccess()) {
            if (apiResponseStatus.getStaticContentDesc() != null) {
                viewModel.setSelectedCardData(apiResponseStatus);
            }
        }
    }

    /**
     * Fills the header from the emitted offer and from texts the view model derives, and builds a
     * new benefits adapter on each emission. The image URL is the base URL with the image path
     * appended unchanged, so base B and path /cards/a.png give B/cards/a.png, with no separator
     * added. A null or empty path skips loading and leaves the current image. A null card only
     * triggers onStop2.
     */
    private void renderCardDetails(
            String baseUrl,
            CardOffer card) {
        viewModel.onStop2();
        if (card != null) {
            // This is an exact lowercase match, while the row renderers compare ignoring case; the
            // title's direction is never set back for other languages.
            if ("ar".equals(LocaleUtils.getLanguage(this))) {
                titleText.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            titleText.setText(card.getTitle());
            cardNameText.setText(card.getTitle());
            mainLayout.setVisibility(View.VISIBLE);
            headerText.setText(viewModel.getCardRate());
            subHeaderText.setText(viewModel.getCardAnnualFee());
            // The footer is parsed as HTML and given LinkMovementMethod so its links can be
            // tapped.
            footerText.setText(HtmlCompat.fromHtml(viewModel.getCardName(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            footerText.setMovementMethod(LinkMovementMethod.getInstance());
            benefitsAdapter = new BenefitsAdapter(viewModel.getCardFeatures(), this);
            benefitsList.setLayoutManager(new LinearLayoutManager(this));
            // With nested scrolling disabled, the list scrolls together with its parent instead of
            // on its own.
            benefitsList.setNestedScrollingEnabled(false);
            benefitsList.setAdapter(benefitsAdapter);
            if (StringUtils.isNotEmpty(card.getImagePath())) {
                picasso.load(ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder(baseUrl).append(card.getImagePath()).toString()).into(cardImage);
            }
        }
    }

    private void onCardSubmitted(ApiResponseStatus response) {
        viewModel.onStop2();
        // Only a successful promo result opens the success sheet; any other result shows nothing
        // from here.
        if (response.isSuccess()) {
            showSuccessSheet();
        }
    }

    private void setSelectButtonEnabled(Boolean show) {
        selectCardButton.setEnabled(show);
    }

    /**
     * Rotation is an absolute target: 180 when collapsed and 360 when expanded. 360 looks the same
     * as upright, but from 180 the arrow turns on by another half turn instead of turning back to
     * 0. The icon beside the label is visible only while the section is collapsed.
     */
    private void toggleFeesSection(Boolean show) {
        if (!show) {
            feesAndChargesChild.setVisibility(View.GONE);
            feesAndChargesIcon.setVisibility(View.VISIBLE);
            feesAndChargesArrow.animate().rotation(180).start();
        } else {
            feesAndChargesChild.setVisibility(View.VISIBLE);
            feesAndChargesIcon.setVisibility(View.GONE);
            feesAndChargesArrow.animate().rotation(360).start();
        }
    }

    /**
     * Same scheme as toggleFeesSection, applied to the product feature views.
     */
    private void toggleProductFeaturesSection(Boolean show) {
        if (!show) {
            productFeatureChild.setVisibility(View.GONE);
            productFeatureIcon.setVisibility(View.VISIBLE);
            productFeatureArrow.animate().rotation(180).start();
        } else {
            productFeatureChild.setVisibility(View.VISIBLE);
            productFeatureIcon.setVisibility(View.GONE);
            productFeatureArrow.animate().rotation(360).start();
        }
    }

    /**
     * Like renderProductFeatures, this empties the container and inflates one row per table entry.
     * Each row starts with its icon and asterisk hidden; they are shown only for rows with info,
     * and tapping those rows opens showSocBottomSheet. After the rows, the first paragraph text
     * fills the details view as HTML with tappable links.
     */
    private void renderFees(ParagraphTableContent paragraphTableContent) {
        feesContainer.removeAllViews();
        if (paragraphTableContent != null) {
            for (int i = 0; i < paragraphTableContent.getTable().size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.fees_charges_list,
                        null);
                TextView textViewHead = view.findViewById(R.id.text_head);
                TextView textViewSubHead = view.findViewById(R.id.text_sub_head);
                TextView textViewHeadOne = view.findViewById(R.id.head);
                View viewFee = view.findViewById(R.id.view_fee);
                ImageView imageViewIcon = view.findViewById(R.id.img_icon);
                TextView textViewAsterik = view.findViewById(R.id.text_asterik);
                imageViewIcon.setVisibility(View.GONE);
                textViewAsterik.setVisibility(View.GONE);
                if (paragraphTableContent.getTable().get(i).hasInfo()) {
                    textViewHead.setText(paragraphTableContent.getTable().get(i).getText());
                    imageViewIcon.setVisibility(View.VISIBLE);
                    textViewAsterik.setVisibility(View.VISIBLE);
                    // In Arabic the asterisk gets wrap-content params with margins of 3 pixels on
                    // top and 7 at the bottom, the same as the repayment subtitle.
                    if (LocaleUtils.getLanguage(this).equalsIgnoreCase("ar")) {
                        LinearLayout.LayoutParams params = new
                                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 3, 0, 7);
                        textViewAsterik.setLayoutParams(params);
                    }
                    ViewUtils.setOnClickListener(view, (__) -> showSocBottomSheet());
                } else {
                    textViewHead.setText(paragraphTableContent.getTable().get(i).getText());
                }
                textViewHeadOne.setText(paragraphTableContent.getTable().get(i).getHeading());
                // Sub text is shown only when it is neither null nor empty; otherwise the view
                // keeps its layout visibility.
                if (paragraphTableContent.getTable().get(i).getSub_text() != null &&
                        !paragraphTableContent.getTable().get(i).getSub_text().isEmpty()) {
                    textViewSubHead.setVisibility(View.VISIBLE);
                    textViewSubHead.setText(paragraphTableContent.getTable().get(i).getSub_text());
                }
                // The divider is hidden only on the last row, so a one-entry table shows no
                // divider at all.
                if (i == paragraphTableContent.getTable().size() - 1) {
                    viewFee.setVisibility(View.GONE);
                }
                feesContainer.addView(view);
            }
            feesAndChargesDetails.setText(HtmlCompat.fromHtml(paragraphTableContent.getParagraph1Text1(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            feesAndChargesDetails.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    private void onRepaymentPlanClick(View v) {
        openRepaymentPlan();
    }

    private void onSocInfoClick(View v) {
        showSocBottomSheet();
    }

    /**
     * Logs the tap, reports the product code and hides the keyboard, then branches. With a blank
     * promo code the application is submitted at once. Otherwise the confirmation sheet opens, and
     * the code is applied only through its continue button.
     */
    private void onSelectCardClick(View view) {
        logEventWithScreen("credit_card_detail", "user_clicks_get_started", "flow_get_card");
        trackAppsFlyerEvent(viewModel.getProductCode(), null);
        hideKeyboard2();
        if (viewModel.isPromoCodeBlank()) {
            viewModel.submitApplication();
        } else {
            showNtbCardDetailsSheet();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * validatePromo runs first. Then promoContentView is hidden and the input and remove text are
     * shown.
     */
    private void onAddPromoClick(View view) {
        viewModel.validatePromo();
        promoContentView.setVisibility(View.GONE);
        promoCodeLayout.setVisibility(View.VISIBLE);
        removePromoText.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses onAddPromoClick. Clearing the text fires the text watcher with an empty value
     * before clearPromoCode runs, so the view model sees both.
     */
    private void onRemovePromoClick(View view) {
        hideKeyboard2();
        promoContentView.setVisibility(View.VISIBLE);
        promoCodeLayout.setVisibility(View.GONE);
        removePromoText.setVisibility(View.GONE);
        promoCodeLayout.getEditText().setText("");
        viewModel.clearPromoCode();
    }


    /**
     * isShown is also false when an ancestor is hidden or the view is detached, and in that case
     * every tap asks for the section to be visible.
     */
    private void onFeesToggleClick(View view) {
        viewModel.setFeesVisible(!feesAndChargesChild.isShown());
    }

    private void onProductFeaturesToggleClick(View view) {
        viewModel.setProductFeaturesVisible(!productFeatureChild.isShown());
    }

    /**
     * Fills the header and content from the view model's apply and ready texts. Touches outside
     * don't dismiss the sheet, but back still cancels it, and that runs resetSelection. Continue
     * dismisses the sheet and then calls applyPromoCode.
     */
    public final void showNtbCardDetailsSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.layout_ntb_card_details_sheet);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Button button = dialog.findViewById(com.cyrizo.fab.R.id.btn_continue);
        TextView labelHeader = dialog.findViewById(R.id.lbl_header);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        labelHeader.setText(viewModel.getApplyButtonText());
        tvContent.setText(viewModel.getReadyMessage());
        ViewUtils.setOnClickListener(button, v -> onSheetConfirmClick(dialog, v));
        dialog.setOnCancelListener(di -> onSheetCancelled(dialog, di));
    }

    /**
     * Clears focus from the promo field, then hides the soft keyboard using that field's window
     * token; flag 0 hides it however it was opened.
     */
    public final void hideKeyboard2() {
        promoCodeLayout.clearFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(promoCodeLayout.getWindowToken(), 0);
    }

    private void onSheetConfirmClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        viewModel.applyPromoCode();
    }

    /**
     * The selection is reset before the dismiss call.
     */
    private void onSheetCancelled(BottomSheetDialog dialog, DialogInterface di) {
        viewModel.resetSelection();
        dialog.dismiss();
    }

    /**
     * Copies the pressed TextView's text to the clipboard. Returning true consumes the long press,
     * so no click or other long-press handling follows.
     */
    private boolean onTextLongClick(View textView) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(((TextView) textView).getText());
        Toast.makeText(textView.getContext(), "Text in clipboard", Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * Wraps a red TextView holding the hash in a plain dialog. Long-pressing the text copies it
     * through onTextLongClick, and back closes the dialog because it is cancelable.
     */
    public void showHashDialog(String secureHash){
        TextView textView = new TextView(this);
        textView.setText(secureHash);
        textView.setTextColor(getColor(R.color.red));
        textView.setOnLongClickListener(this::onTextLongClick);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(textView);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle("Secure Hash");
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Header and description are HTML taken from the view model's pending action; with no pending
     * action, the sheet keeps its layout's own texts.
     */
    public final void showSocBottomSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.soc_bottom_sheet);
        dialog.show();
        TextView labelHeader = dialog.findViewById(R.id.lbl_header);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        if (viewModel.getPendingAction() != null) {
            labelHeader.setText(HtmlCompat.fromHtml(viewModel.getPendingAction().getHeader(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            tvContent.setText(HtmlCompat.fromHtml(viewModel.getPendingAction().getDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    public static void dismissSheetOnClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onImageLoadFailed(Picasso pic, Uri uri, Exception e) {
        Objects.toString(e);
    }

    public static void doNothingOnCancel(DialogInterface dialog) {}

    /**
     * Fills the headers from the view model and lists the promo benefits in the sheet's own
     * RecyclerView. Touches outside are ignored, and back only closes the sheet through a no-op
     * listener. Continue dismisses it and reopens the card details sheet, which is where
     * applyPromoCode is called again.
     */
    public final void showSuccessSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.layout_pc_success_sheet);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView labelHeader = dialog.findViewById(R.id.lbl_header);
        TextView labelSubHeader = dialog.findViewById(R.id.lbl_sub_header);
        Button button = dialog.findViewById(com.cyrizo.fab.R.id.btn_continue);
        RecyclerView benefitsRecycler = dialog.findViewById(R.id.lst_benefits);
        labelHeader.setText(viewModel.getPromoSuccessHeader());
        labelSubHeader.setText(viewModel.getPromoSuccessSubHeader());
        PromoBenefitsAdapter pAdapter = new PromoBenefitsAdapter(viewModel.getCardBenefits(), this);
        benefitsRecycler.setLayoutManager(new LinearLayoutManager(this));
        benefitsRecycler.setNestedScrollingEnabled(false);
        benefitsRecycler.setAdapter(pAdapter);
        ViewUtils.setOnClickListener(button, v -> onSuccessContinueClick(dialog, v));
        dialog.setOnCancelListener(CardBenefitsActivity::doNothingOnCancel);
    }

    private void onSuccessContinueClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        showNtbCardDetailsSheet();
    }

    public void showMessageSheet(String message) {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.bottom_sheet_dialog);
        TextView tvHeader = dialog.findViewById(R.id.tv_header);
        TextView tvDescription = dialog.findViewById(R.id.tv_description);
        ImageView headerIcon = dialog.findViewById(R.id.header_icon);
        try {

            // check for existing bottomSheet instance
            if (dialog.isShowing()) {
                // dismiss the current one and show new one
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        } finally {
            // The header shows the view model's sorry message in bold. The description is centred
            // and gets new params: full width, wrap-content height, 16 pixels on the left and 5 on
            // top.
            dialog.setCancelable(true);
            tvHeader.setText(viewModel.getOnboardingSorryMessage());
            tvHeader.setTypeface(Typeface.DEFAULT_BOLD);
            tvDescription.setText(message);
            LinearLayout.LayoutParams params = new
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(16, 5, 0, 0);
            tvDescription.setLayoutParams(params);
            tvDescription.setGravity(Gravity.CENTER);
            headerIcon.setImageResource(2131231143);
            Button button = dialog.findViewById(R.id.btn_dialog);
            button.setVisibility(View.VISIBLE);
            // The close button only dismisses the sheet; setCancelable also lets back close it.
            ViewUtils.setOnClickListener(button, v -> dialog.dismiss());
            button.setText(getString(R.string.close));
            // Showing a dialog while the activity is finishing can fail on its window, so the
            // sheet is shown only when the activity is not finishing.
            if (!this.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Sends the plan as a Serializable extra under the key repayment, so the screen that receives
     * it must use the same key. With no plan, nothing happens.
     */
    public final void openRepaymentPlan(){
        if (viewModel.getRepaymentPlan() != null) {
            Intent intent = new Intent(this, BNPLRepaymentPlanActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("repayment", viewModel.getRepaymentPlan());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
