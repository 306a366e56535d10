/*
 * Shows the outcome of a home-address change as either a success or an error panel, and routes the
 * user's choice back to the injected presenter. setupViews binds the views, onInitViews calls
 * inject on AppStores.rewardStore and then hands the activity to the navigator through dispatch.
 * After that the presenter reports back through showApplicant for success or onError2 for failure,
 * and both post their view changes to the UI thread. Done, Retry and Later map to the presenter's
 * onDismiss, refresh and cancel. Back navigation is disabled, so those buttons are the only way
 * off the screen.
 */
package com.selmelor.dralerel.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import javax.inject.Inject;

import app.view.AddressViews;
import app.di3.AppStores;
import lib.ibm.model.Applicant;
import lib.ibm.uc.ManagerException;
import injection.ActivityInjector;
import app.core2.ApiRequestTracker;
import app.constants.ViewUtils;

public class HomeAddressSuccessActivity extends BaseActivity implements AddressViews.AddressLoadingView {
   @Inject
   public ActivityInjector navigator;
   @Inject
   public AddressViews.AddressPresenter presenter;
   public Button btnDone;
   public Button btnRetry;
   public Button btnLater;
   public View errorActionsContainer;
   public TextView titleLabel;
   public TextView messageLabel;
   public ImageView iconImage;

   private void onDoneClicked(View view) {
      this.presenter.onDismiss();
   }

   private void onRetryClicked(View view) {
      this.presenter.refresh();
   }

   private void onLaterClicked(View view) {
      this.presenter.cancel();
   }

   /**
    * The error state hides Done and shows the Retry/Later
    * container, and the success state does the reverse, so after either call exactly one set of
    * actions is visible.
    */
   private void showErrorState() {
      this.iconImage.setImageResource(2131231141);
      this.titleLabel.setText(this.getString(R.string.error));
      this.messageLabel.setText(this.getString(R.string.please_try_again));
      this.btnDone.setVisibility(View.GONE);
      this.errorActionsContainer.setVisibility(View.VISIBLE);
   }

   private void showSuccessState() {
      this.titleLabel.setText(this.getString(R.string.success));
      this.messageLabel.setText(this.getString(R.string.change_address_success_message));
      this.btnDone.setVisibility(View.VISIBLE);
      this.errorActionsContainer.setVisibility(View.GONE);
   }

   @Override
   public void showApplicant(Applicant applicant) {
      // The applicant is not read; any call simply switches the screen to the success panel,
      // posted to the UI thread because the caller's thread is not fixed.
      this.runOnUiThread(() -> this.showSuccessState());
   }

   @Override
   public void onRegisterListeners() {
      // Hiding the toolbar back button pairs with the empty onBackPressed, leaving Done, Retry or
      // Later as the only exits.
      this.backButton.setVisibility(View.GONE);
      ApiRequestTracker.reset();
      ApiRequestTracker.reset();
   }

   /**
    * Intentionally empty: the system back press does nothing on this screen.
    */
   @Override
   public void onBackPressed() {
   }

   @Override
   public void onInitViews() {
      AppStores.rewardStore.inject(this);
      // Both arguments are this activity, which acts as both the screen and the AddressLoadingView
      // that receives results.
      this.navigator.dispatch(this, this);
   }

   @Override
   public void onInitObservers() {
      ViewUtils.setOnClickListener(this.btnDone, v -> this.onDoneClicked(v));
      ViewUtils.setOnClickListener(this.btnRetry, v -> this.onRetryClicked(v));
      ViewUtils.setOnClickListener(this.btnLater, v -> this.onLaterClicked(v));
   }

   @Override
   public void onError2(Exception exception) {
      // Only a ManagerException turns into the in-screen error panel with Retry and Later; every
      // other exception falls through to the base class handling.
      if(exception instanceof ManagerException) {
         this.runOnUiThread(() -> this.showErrorState());
      } else {
         super.onError2(exception);
      }

   }

   @Override
   public void setupViews() {
      this.btnDone = (Button)this.findViewById(R.id.btn_done);
      this.btnRetry = (Button)this.findViewById(R.id.btn_retry);
      this.btnLater = (Button)this.findViewById(R.id.btn_later);
      this.errorActionsContainer = this.findViewById(R.id.cnt_error_actions);
      this.iconImage = (ImageView)this.findViewById(R.id.iv_icon);
      this.titleLabel = (TextView)this.findViewById(R.id.lbl_title);
      this.messageLabel = (TextView)this.findViewById(R.id.lbl_message);
   }

   @Override
   public String getScreenName() {
      return "update_address_success";
   }

   @Override
   public String getTitleString() {
      // An empty title keeps the header blank on this result screen.
      return "";
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_home_address_success;
   }
}
