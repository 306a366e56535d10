/*
 * View model that starts the onboarding flow through an injected presenter. Injection happens in
 * onFirstResult, before the result is dispatched to this view, so startFlow relies on that call
 * having run first.
 */
package app.onboard;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import contracts.ActionContracts;

import app.di3.AppStores;

public class BaseStartViewModel extends BaseViewModel
    implements ActionContracts.LivenessConfirmedView {

  @Inject
  public ActionContracts.ApplicationModel presenter;

  public BaseStartViewModel(@NonNull Application application) {
    super(application);
  }

  @Override
  public void onFirstResult(Object result, Intent data) {
    AppStores.selfOnboardingComponent.injectBaseStart(this);
    repository.dispatch(result, this);
  }

  public void startFlow() {
    presenter.startFlow();
  }
}
