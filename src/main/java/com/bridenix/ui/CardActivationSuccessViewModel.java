/*
 * Shows a card activation success step: it joins the flow through repository.dispatch and forwards
 * the user's proceed action to the injected presenter.
 */
package com.bridenix.ui;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import app.di.AppRegistry;
import app.view.CardViews;

public class CardActivationSuccessViewModel extends BaseViewModel implements CardViews.CardLoadingView {

    @Inject
    public CardViews.CardPresenter flow;

    public CardActivationSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object arg, Intent cameFrom) {
        AppRegistry.getReceiptSubcomponent().inject(this);
        repository.dispatch(arg, this);
    }

    @Override
    public void cancelPending() {
        // Base cleanup runs first, then this view detaches from the presenter so it gets no
        // further calls.
        super.cancelPending();
        flow.detach(this);
    }

    public void proceed() {
        flow.proceed();
    }
}
