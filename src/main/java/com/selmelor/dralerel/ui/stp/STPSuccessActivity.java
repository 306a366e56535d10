/*
 * Shows the final screen of the flow and picks one of two layouts from the ApiResponse that the
 * view model publishes. A null result or a successful response shows the main layout and loads the
 * review preferences; when liveness is enabled, it then checks after 700 ms whether to report the
 * done step. An unsuccessful response shows the alternate layout instead. The done button calls
 * onConfirm, and a Picasso instance built when listeners are registered is shut down in onDestroy.
 */
package com.selmelor.dralerel.ui.stp;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.model.ApiResponse;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.squareup.picasso.Picasso;

import app.core.ReviewPrefs;
import app.core.CardProductManager;

import app.util2.AlertDialogHelper;

import java.util.ArrayList;
import java.util.Objects;

import app.di.AppRegistry;

import app.constants.ViewUtils;

import androidx.core.text.HtmlCompat;

import lib.ibm.model.Applicant;

public class STPSuccessActivity<E extends BaseViewModel> extends BaseActivity<STPSuccessViewModel> {

    /**
     * Read once, when the activity object is created, so later changes to the user manager's
     * applicant are not seen here.
     */
    public Applicant applicant = AppRegistry.getComponent().getUserManager().getApplicant();
    /**
     * Stays null until showResult takes the success path. navigateHomeIfNeeded reads it, so that
     * method may only run after this is set.
     */
    public ReviewPrefs reviewPrefs;
    public Button doneButton;
    public ConstraintLayout fskSuccessLayout;
    public ConstraintLayout successLayout;
    public ImageView wingsImage;
    public TextView subMessageText;
    public TextView descriptionText;
    public Picasso picasso;
    public AlertDialogHelper alertHelper;

    @Override
    public STPSuccessViewModel createViewModel() {
        return new ViewModelProvider(this).get(STPSuccessViewModel.class);
    }

    @Override
    public void onRegisterListeners() {
        alertHelper = new AlertDialogHelper();
        ViewUtils.bindClick(doneButton, this::onDoneButtonClicked);
        loadWingsImage();
    }

    /**
     * The product image is loaded by CardProductManager using the view model's product name; the
     * Picasso instance built here is what onDestroy shuts down.
     */
    public final void loadWingsImage() {
        picasso = new Picasso.Builder(this)
                .listener(STPSuccessActivity::logPicassoError)
                .build();
        CardProductManager.getInstance(this)
                .loadImage(viewModel.getProductName(), wingsImage);
    }

    public static void logPicassoError(Picasso picasso, Uri uri, Exception exception) {
        Objects.toString(exception);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onInitData() {
        viewModel.getResultLive().observe(this, this::showResult);
    }

    private void onDoneButtonClicked(View view) {
        viewModel.onConfirm();
    }

    private void navigateHome() {
        navigateHomeIfNeeded();
    }

    /**
     * Does nothing if there is no applicant or no occupation. With no stored review items it calls
     * onDoneClicked; otherwise it calls it only when the list lacks the occupation joined to the
     * fixed suffix, so an occupation already recorded in that form stops the call.
     */
    public void navigateHomeIfNeeded() {
        ArrayList<String> reviewItemLs = reviewPrefs.getReviewList(this);
        if (applicant != null) {
            if (applicant.getOccupation() != null) {
                if (reviewItemLs != null && reviewItemLs.size() > 0) {
                    String occ = applicant.getOccupation() + "_true17.31.0";
                    if (!reviewItemLs.contains(occ))
                        viewModel.onDoneClicked();
                } else {
                    viewModel.onDoneClicked();
                }
            }
        }
    }

    /**
     * A null result takes the success path, because only a non-null, unsuccessful response selects
     * the alternate layout. Both paths render the same success message as HTML with tappable
     * links, each in a different view.
     */
    private void showResult(ApiResponse result) {
        if (result != null && !result.getResponse().isSuccessful()) {
            successLayout.setVisibility(View.GONE);
            fskSuccessLayout.setVisibility(View.VISIBLE);
            descriptionText.setText(HtmlCompat.fromHtml(viewModel.getSuccessMessage(), 0));
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            successLayout.setVisibility(View.VISIBLE);
            fskSuccessLayout.setVisibility(View.GONE);
            doneButton.setText(getString(R.string.stp_back_home));
            subMessageText.setText(HtmlCompat.fromHtml(viewModel.getSuccessMessage(), 0));
            subMessageText.setMovementMethod(LinkMovementMethod.getInstance());
            reviewPrefs = ReviewPrefs.getInstance(this);
            if (viewModel.isLivenessEnabled()) {
                // Handler() binds to the current thread's looper, here the main thread that
                // delivers the observed value, so navigateHomeIfNeeded runs there 700 ms later
                // with reviewPrefs already set just above.
                new Handler().postDelayed(this::navigateHomeIfNeeded,700);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The screen closes through super first, and then pending work in the view model is
        // cancelled.
        super.onBackPressed();
        viewModel.cancelPending();
    }

    @Override
    public void onDestroy() {
        // Releases the instance built in loadWingsImage; clearing the field makes a second pass
        // skip the shutdown.
        if (picasso != null) {
            picasso.shutdown();
            picasso = null;
        }
        super.onDestroy();
    }


    @Override
    public void setupViews() {
        doneButton = findViewById(R.id.btn_done);
        fskSuccessLayout = findViewById(R.id.coordinator_fsk_success);
        successLayout = findViewById(R.id.coordinator_success);
        wingsImage = findViewById(R.id.img_wings);
        descriptionText = findViewById(R.id.lbl_description);
        subMessageText = findViewById(R.id.tv_sub_msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_success_stp;
    }
}
