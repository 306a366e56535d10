/*
 * Shows the declaration step of onboarding by observing the view model's data LiveData and filling
 * the title and declaration texts from a QuestionnaireContent, or showing an error dialog when the
 * value is null. The agree button logs an event and calls viewModel.onRefresh, and back leaves the
 * screen and calls cancelPending.
 */
package com.selmelor.dralerel.ui.fatca_crs_tnc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.fatca.DeclarationViewModel;
import app.util2.AlertDialogHelper;

import com.selmelor.dralerel.mfp.QuestionnaireContent;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

public class DfDeclarationActivity extends BaseActivity<DeclarationViewModel> {

    public TextView progressText, titleText, declareOneText, declareAText, declareBText;
    public Button agreeButton;
    public ProgressBar progressBar;
    public AlertDialogHelper loadingDialog;
    public ImageView backImage;
    public TextView headerText;

    @Override
    public void setupViews() {
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.text_view_progress);
        titleText = findViewById(R.id.tv_title);
        declareOneText = findViewById(R.id.tv_declare_one);
        declareBText = findViewById(R.id.tv_declare_b);
        declareAText = findViewById(R.id.tv_declare_a);
        agreeButton = findViewById(R.id.btn_agree);
        backImage = findViewById(R.id.image_back);
        headerText = findViewById(R.id.text_header);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fatca_declaration;
    }

    private void onAgreeClicked(View view) {
        logEventWithScreen("tax_declaration","user_clicks_i_agree_button","flow_get_card");
        viewModel.onRefresh();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    public final void setupProgressHeader() {
        progressBar.setProgress(90);
        progressText.setText("90%");
        headerText.setText(getResources().getString(R.string.onboarding_head_fatca));
    }

    @Override
    public void onRegisterListeners() {
        setupProgressHeader();
        // showDeclarationContent uses this helper for its error dialog, so it must exist before a
        // null value is observed.
        loadingDialog = new AlertDialogHelper();
        ViewUtils.setOnClickListener(agreeButton, this::onAgreeClicked);
        ViewUtils.setOnClickListener(backImage, this::onBackClicked);
    }

    @Override
    public void onInitData() {
        viewModel.getDataLiveData().observe(this, this::showDeclarationContent);
    }

    private void showDeclarationContent(QuestionnaireContent content) {
        if (content != null) {
            titleText.setText(content.getHeader());
            // Declarations A and B share one view on two lines; C goes to declareAText and D to
            // declareBText.
            declareOneText.setText(content.getDeclarationA() + "\n" + content.getDeclarationB());
            declareAText.setText(content.getDeclarationC());
            declareBText.setText(content.getDeclarationD());
            onStop2();
        } else {
            // onStop2 runs in both branches; on null it runs before the error dialog opens.
            onStop2();
            loadingDialog.showAlertDialog(this, getString(R.string.error), getString(R.string.please_try_again_later));
        }
    }

    @Override
    public DeclarationViewModel createViewModel() {
        return new ViewModelProvider(this).get(DeclarationViewModel.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        viewModel.cancelPending();
    }
}
