package com.selmelor.dralerel.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import app.dralerel.callbacks.AccountContracts;

/**
 * Rewards screen's view model, injected through app.di5.ScreenComponent.
 */
public class RewardsViewModel extends BaseViewModel {

    @Inject
    public AccountContracts.AccountPresenter flow;

    public RewardsViewModel(@NonNull Application application) {
        super(application);
    }
}
