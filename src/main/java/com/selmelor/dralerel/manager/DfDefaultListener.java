package com.selmelor.dralerel.manager;

import android.content.Context;

import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.DfAppRate;

import com.morkim.tectonic.usecase.Presenter;

import app.navigation.NavigationTarget;

/**
 * Every callback is a no-op, so all flow events reaching this listener are dropped.
 */
public class DfDefaultListener implements DfAppRate.DfAppRateManager<FlowState> {

    public Context context;

    /**
     * The listener argument is not stored. Only the context is kept.
     */
    public DfDefaultListener(Context context, DataCallback<FlowState> listener) {
        this.context = context;
    }

    @Override
    public void onComplete(FlowState fs) {

    }

    @Override
    public void onAbort(FlowState fs) {

    }

    @Override
    public void attach(FlowState fs, Presenter presenter) {

    }

    @Override
    public void onUndo(NavigationTarget target, boolean showDialog) {

    }
}
