/*
 * Shows the terms step of onboarding. Five view-model LiveData streams fill the terms list, the
 * agreement texts, the confidential section, the marketing consent text and the cooling-off text,
 * mostly parsed from HTML with tappable links. The confirm and confidential switches must both be
 * on before agreeButton is enabled and before a click calls viewModel.submit. Each switch and the
 * cooling-off radio group passes its state to a view-model setter on every change, so the view
 * model has the latest choices when submit runs.
 */
package com.selmelor.dralerel.ui.fatca_crs_tnc;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;
import app.core.AnalyticsEvents;
import app.fatca.TnCFatcaViewModel;
import app.fatca.TncAdapter;
import app.model2.StaticContent;
import app.util2.AlertDialogHelper;

import com.selmelor.dralerel.mfp.AgreementFields;
import com.selmelor.dralerel.mfp.StaticContentSection;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;

import androidx.core.text.HtmlCompat;

public class DfBoardingTermsActivity<E extends BaseViewModel> extends BaseActivity<TnCFatcaViewModel> {

    public TextView progressText, titleText, confidentialHeaderText, hereByText,
            hereByAText, hereByBText, hereByCText, hereByDText, hereByEText,
            hereByFText, hereByGText, hereByHText, hereByIText, hereByJText,
            hereByKText, hereByLText, authText, complyText, agreeInfoText, orderContinueText,
            confirmText, clickText, marketingConsentText, coolingOffText;

    public SwitchCompat confirmSwitch, confidentialSwitch, marketingSwitch;
    public RadioGroup coolingOffGroup;
    public Button agreeButton;
    public ProgressBar progressBar;
    public RecyclerView termsList, confidentialList;
    public View dividerView;
    /**
     * Shared by both lists, so it holds whichever adapter, terms or confidential, was built last.
     */
    public TncAdapter termsAdapter;
    public LinearLayout clickLayout, confirmLayout;
    public AlertDialogHelper loadingDialog;
    /**
     * Both start false to match agreeButton being disabled in onRegisterListeners; only the two
     * switch listeners change them.
     */
    public boolean confirmAccepted = false;
    public boolean confidentialAccepted = false;
    public ImageView backImage;
    public TextView headerText;

    @Override
    public void setupViews() {
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.text_view_progress);
        titleText = findViewById(R.id.tv_title);
        confidentialHeaderText = findViewById(R.id.tv_confi_header);
        hereByText = findViewById(R.id.tv_hereby);
        hereByAText = findViewById(R.id.tv_hereby_a);
        hereByBText = findViewById(R.id.tv_hereby_b);
        hereByCText = findViewById(R.id.tv_hereby_c);
        hereByDText = findViewById(R.id.tv_hereby_d);
        hereByEText = findViewById(R.id.tv_hereby_e);
        hereByFText = findViewById(R.id.tv_hereby_f);
        hereByGText = findViewById(R.id.tv_hereby_g);
        hereByHText = findViewById(R.id.tv_hereby_h);
        hereByIText = findViewById(R.id.tv_hereby_i);
        hereByJText = findViewById(R.id.tv_hereby_j);
        hereByKText = findViewById(R.id.tv_hereby_k);
        hereByLText = findViewById(R.id.tv_hereby_l);
        authText = findViewById(R.id.tv_auth);
        complyText = findViewById(R.id.tv_comply);
        agreeInfoText = findViewById(R.id.tv_agree_info);
        orderContinueText = findViewById(R.id.tv_order_continue);
        confirmText = findViewById(R.id.tv_confirm);
        clickText = findViewById(R.id.tv_click);
        confirmSwitch = findViewById(R.id.sw_agree_confirm);
        confidentialSwitch = findViewById(R.id.sw_agree_confidential);
        agreeButton = findViewById(R.id.btn_agree);
        backImage = findViewById(R.id.image_back);
        headerText = findViewById(R.id.text_header);

        termsList = findViewById(R.id.rv_tnc);
        confidentialList = findViewById(R.id.rv_tnc_confidential);
        dividerView = findViewById(R.id.v_divider);
        clickLayout = findViewById(R.id.lnr_click);
        confirmLayout = findViewById(R.id.lnr_confirm);

        marketingConsentText  = findViewById(R.id.tv_marketing_consent);
        marketingSwitch  = findViewById(R.id.sw_agree_marketing_consent);
        coolingOffText = findViewById(R.id.tv_cooling_off_period);
        coolingOffGroup = findViewById(R.id.rg_cooling_off_period);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fatca_tnc;
    }

    private void onConfirmSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        // The flag is set before updateAgreeButton reads it; confirm goes on to setFatcaChecked
        // and confidential to setCrsChecked.
        confirmAccepted = isChecked;
        updateAgreeButton();
        viewModel.setFatcaChecked(isChecked);
    }

    private void onConfidentialSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        confidentialAccepted = isChecked;
        updateAgreeButton();
        viewModel.setCrsChecked(isChecked);
    }

    private void onAgreeClicked(View view) {
        // Rechecks both flags, so submit can never run with either switch off.
        if (confirmAccepted && confidentialAccepted) {
            logEventWithScreen("terms_and_conditions","user_clicks_continue_button","flow_get_card");
            trackAppsFlyerEvent(AnalyticsEvents.TNC_DECLARATION_SUBMITTED, null);
            viewModel.submit();
        }
    }

    private void onBackClicked(View view) {
        // The back image only calls cancelPending; unlike onBackPressed, it does not call
        // super.onBackPressed.
        viewModel.cancelPending();
    }

    private void onMarketingChanged(CompoundButton compoundButton, boolean isChecked){
        // Marketing consent never affects agreeButton; it is only passed to the view model.
        viewModel.setTinChecked(isChecked);
    }

    private void onCoolingOffChanged(RadioGroup group, int checkedId){
        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
        // Passes true only when rb_agree is the checked button, false for any other choice in the
        // group.
        viewModel.setTncChecked(radioButton.getId() == R.id.rb_agree);
    }

    public final void updateAgreeButton() {
        if (!confirmAccepted || !confidentialAccepted) {
            agreeButton.setEnabled(false);
        } else {
            agreeButton.setEnabled(true);
        }
    }

    public final void setupProgressHeader() {
        progressBar.setProgress(90);
        progressText.setText("90%");
        headerText.setText(getResources().getString(R.string.onboarding_head_tnc));
    }

    @Override
    public void onRegisterListeners() {
        setupProgressHeader();
        loadingDialog = new AlertDialogHelper();
        agreeButton.setEnabled(false);
        confirmSwitch.setOnCheckedChangeListener(this::onConfirmSwitchChanged);
        confidentialSwitch.setOnCheckedChangeListener(this::onConfidentialSwitchChanged);
        ViewUtils.setOnClickListener(agreeButton, this::onAgreeClicked);
        ViewUtils.setOnClickListener(backImage, this::onBackClicked);
        logEventWithScreen("terms_and_conditions","user_views_terms_and_conditions_page","flow_get_card");
        marketingSwitch.setOnCheckedChangeListener(this::onMarketingChanged);
        coolingOffGroup.setOnCheckedChangeListener(this::onCoolingOffChanged);

    }

    @Override
    public void onInitData() {
        // Each stream feeds one section by getter: status carries the terms StaticContent, title
        // the marketing text and message the cooling-off text.
        viewModel.getStatusLiveData().observe(this, this::showTermsContent);
        viewModel.getTncLiveData().observe(this, this::showTncDetails);
        viewModel.getFatcaLiveData().observe(this, this::showConfidentialContent);
        viewModel.getTitleLiveData().observe(this, this::showMarketingText);
        viewModel.getMessageLiveData().observe(this, this::showCoolingOffText);
    }

    private void showTermsContent(StaticContent content) {
        // A null content or description leaves the section as laid out; an empty body hides the
        // list but the header is still set.
        if (content != null && content.getStaticDescription() != null) {
            setLinkedText(titleText, content.getStaticDescription().getHeader());
            if (content.getStaticDescription().getBody().size() > 0) {
                termsAdapter = new TncAdapter(content.getStaticDescription().getBody(), this);
                termsList.setLayoutManager(new LinearLayoutManager(this));
                termsList.setAdapter(termsAdapter);
                termsList.setNestedScrollingEnabled(false);
            } else {
                termsList.setVisibility(View.GONE);
            }
        }
    }

    private void showMarketingText(String marketingText) {
        // Mode 0 is the legacy HTML mode, and the movement method makes the parsed links respond
        // to taps.
        marketingConsentText.setText(HtmlCompat.fromHtml(marketingText, 0));
        marketingConsentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showCoolingOffText(String message) {
        coolingOffText.setText(HtmlCompat.fromHtml(message, 0));
        coolingOffText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showTncDetails(AgreementFields content) {
        if (content != null) {

            // An empty order-continue text hides that text, the divider and the click and confirm
            // rows; nothing in this class shows them again, and the other texts are still filled
            // in.
            if (content.getOrderContinueText().isEmpty()) {
                orderContinueText.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                clickLayout.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.GONE);
            }
            authText.setText(HtmlCompat.fromHtml(content.getAuthText(), 0));
            authText.setMovementMethod(LinkMovementMethod.getInstance());
            complyText.setText(HtmlCompat.fromHtml(content.getComplyText(), 0));
            complyText.setMovementMethod(LinkMovementMethod.getInstance());
            agreeInfoText.setText(HtmlCompat.fromHtml(content.getAgreeInfoText(), 0));
            agreeInfoText.setMovementMethod(LinkMovementMethod.getInstance());
            confirmText.setText(HtmlCompat.fromHtml(content.getConfirmText(), 0));
            confirmText.setMovementMethod(LinkMovementMethod.getInstance());
            // The click text goes through setLinkedText, so plain web addresses, emails, phone
            // numbers and map addresses become links along with the HTML anchors.
            setLinkedText(clickText, content.getClickText());
        }
    }

    private void showConfidentialContent(StaticContentSection content) {
        if (content != null && content.getStaticContentDesc() != null) {
            // As in showTermsContent, a null section leaves this part untouched.
            hereByText.setText(HtmlCompat.fromHtml(content.getStaticContentDesc().getHeader(), 0));
            if (content.getStaticContentDesc().getBody().size() > 0) {
                termsAdapter = new TncAdapter(content.getStaticContentDesc().getBody(), this);
                confidentialList.setLayoutManager(new LinearLayoutManager(this));
                confidentialList.setAdapter(termsAdapter);
                confidentialList.setNestedScrollingEnabled(false);
            } else {
                confidentialList.setVisibility(View.GONE);
            }
        }
    }

    public void setLinkedText(TextView textView, String textHtml) {
        Spanned sequence = HtmlCompat.fromHtml(textHtml, 0);
        // URL spans are read from the parsed HTML before Linkify runs on the copy; the copy keeps
        // the same offsets, so each span can be put back at its original start and end.
        URLSpan[] urls = sequence.getSpans(0, sequence.length(), URLSpan.class);
        SpannableString str = new SpannableString(sequence);
        Linkify.addLinks(str, Linkify.WEB_URLS
                | Linkify.EMAIL_ADDRESSES
                | Linkify.PHONE_NUMBERS
                | Linkify.MAP_ADDRESSES);
        // Linkify drops the existing URL spans, so put the HTML links back
        for (URLSpan curUrl : urls) {
            int spanEnd = sequence.getSpanEnd(curUrl);
            str.setSpan(curUrl, sequence.getSpanStart(curUrl), spanEnd, 0);
        }
        textView.setText(str);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public TnCFatcaViewModel createViewModel() {
        return new ViewModelProvider(this).get(TnCFatcaViewModel.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaves the screen first, then calls cancelPending on the view model.
        viewModel.cancelPending();
    }
}
