/*
 * Start screen variant that hands flow start to an injected card flow controller instead of the
 * presenter. It injects itself through a different component in onFirstResult before dispatching
 * the result, so startFlow depends on that call having run.
 */
package app.onboard;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import contracts.ViewContracts;

import app.di3.AppStores;

public class StartViewModel extends BaseStartViewModel implements ViewContracts.StartContract {

  @Inject public ViewContracts.ApplyCardFlowController applyCardFlowController;

  public StartViewModel(@NonNull Application application) {
    super(application);
  }

  @Override
  public void onFirstResult(Object result, Intent data) {
    AppStores.observable.inject(this);
    repository.dispatch(result, this);
  }

  @Override
  public void startFlow() {
    applyCardFlowController.startFlow();
  }

}
