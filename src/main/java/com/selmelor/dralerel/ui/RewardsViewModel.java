package com.selmelor.dralerel.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

/**
 * Rewards screen's view model, injected through app.di5.ScreenComponent.
 */
public class RewardsViewModel extends BaseViewModel {

    public RewardsViewModel(@NonNull Application application) {
        super(application);
    }
}
