/*
 * A bottom-sheet screen for confirming or cancelling the removal of a beneficiary. On the listener
 * hook it fades a dim layer in and slides the sheet up. It shows title and subtitle text taken
 * from the view model. The back key and both buttons call view model methods and do nothing else
 * here.
 */
package com.bridenix.ui.bendelete;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import delete.DeleteBeneficiaryViewModel;
import app.constants.ViewUtils;

import com.bridenix.AppResources;
import com.bridenix.ui.NoTransitionActivity;

public class DeleteBeneficiaryActivity extends NoTransitionActivity<DeleteBeneficiaryViewModel> {

    public View backgroundView;
    public TextView titleText;
    public TextView subtitleText;

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_delete_beneficiary;
    }

    @Override
    public void onBackPressed() {
        // Because super is not called, the default back handling never runs. What back does is
        // left entirely to the view model's cancelPending.
        viewModel.cancelPending();
    }

    @Override
    public DeleteBeneficiaryViewModel createViewModel() {
        return new ViewModelProvider(this).get(DeleteBeneficiaryViewModel.class);
    }

    @Override
    public void setupViews() {
        backgroundView = findViewById(AppResources.Id.dim_background);
        titleText = findViewById(AppResources.Id.delete_title);
        subtitleText = findViewById(AppResources.Id.delete_subtitle);
    }

    @Override
    public void onRegisterListeners() {
        float dim = 0.8f;
        // The dim layer fades from fully transparent to 0.8 alpha over mediumAnimTime.
        // setFillAfter keeps it at 0.8 once the animation ends instead of letting it snap back to
        // transparent.
        AlphaAnimation animation = new AlphaAnimation(0.0f, dim);
        animation.setDuration(mediumAnimTime);
        animation.setFillAfter(true);
        backgroundView.startAnimation(animation);
        Animation slideUpAnim = AnimationUtils.loadAnimation(this, AppResources.AnimationIds.slide_up);
        findViewById(AppResources.Id.bottom_sheet).startAnimation(slideUpAnim);
    }

    @Override
    public void onInitData() {
        viewModel.getTitle().observe(this, titleText::setText);
        viewModel.getSubtitle().observe(this, subtitleText::setText);
    }

    @Override
    public void onInitObservers() {
        // A tap on cancel_button goes through onDeleteConfirmClicked to viewModel.onCancelClick. A
        // tap on delete_button goes through onCancelClicked to viewModel.onDeleteClick. Follow the
        // view model call, not the handler name, when changing either button.
        ViewUtils.bindClick(findViewById(AppResources.Id.cancel_button), this::onDeleteConfirmClicked);
        ViewUtils.bindClick(findViewById(AppResources.Id.delete_button), this::onCancelClicked);
    }

    private void onDeleteConfirmClicked(View view) {
        viewModel.onCancelClick();
    }

    private void onCancelClicked(View view) {
        viewModel.onDeleteClick();
    }
}
