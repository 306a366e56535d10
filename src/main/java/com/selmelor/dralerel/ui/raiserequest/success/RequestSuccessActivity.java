/*
 * Shows a result screen whose title, icon and HTML description all come from the view model. When
 * the description includes the text of the string resource returned by CardProductManager, tapping
 * the description opens the dialer with that text as the number. The done button and back each
 * forward a single call to the view model.
 */
package com.selmelor.dralerel.ui.raiserequest.success;

import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.core.CardProductManager;
import androidx.core.text.HtmlCompat;
import requestsuccess.RequestSuccessViewModel;
import app.constants.ViewUtils;

public class RequestSuccessActivity extends BaseActivity<RequestSuccessViewModel> {
    public ImageView iconView;
    public TextView titleView;
    public TextView descriptionView;
    public Button doneButton;

    @Override
    public void onInitData() {
        // Title and icon are set directly from their LiveData values. The icon value must be a
        // valid drawable resource id.
        viewModel.getTitle().observe(this, titleView::setText);
        viewModel.getDescription().observe(this, this::showDescription);
        viewModel.getIconResId().observe(this, iconView::setImageResource);
    }

    private void showDescription(String description) {
        // The id is read on every description update, and it is used both for the match check and
        // for the dialed number.
        int resId = CardProductManager.getInstance(this).getNotEligibleMessageId();
        // Flag 0 is legacy HTML mode, which separates block elements with blank lines.
        descriptionView.setText(
                HtmlCompat.fromHtml(description, 0)
        );
        // The description is clickable only when it shows the dialable number
        if (description.contains(getString(resId))) {
            // The lambda captures resId, so the number dialed is the one read for this
            // description.
            ViewUtils.bindClick(descriptionView, v -> callNumber(resId, v));
        }
        // LinkMovementMethod makes any anchor links in the rendered HTML respond to taps.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onInitObservers() {
        ViewUtils.bindClick(doneButton, this::onDoneClicked);
    }

    private void callNumber(@StringRes int resId, View v) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user places the call,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The URI is "tel:" followed by the resource text. For example, text "800 123" gives
        // "tel:800 123".
        intent.setData(Uri.parse(ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("tel:")
                .append(getString(resId)).toString()));
        startActivity(intent);
    }

    private void onDoneClicked(View v) {
        // Finishing the flow is left to the view model's done call.
        viewModel.done();
    }

    @Override
    public RequestSuccessViewModel createViewModel() {
        return new ViewModelProvider(this).get(RequestSuccessViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity is not finished here.
        viewModel.cancelPending();
    }

    @Override
    public void setupViews() {
        iconView = findViewById(R.id.ic_success);
        titleView = findViewById(R.id.success_title);
        descriptionView = findViewById(R.id.success_description);
        doneButton = findViewById(R.id.btn_done);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_success;
    }
}
