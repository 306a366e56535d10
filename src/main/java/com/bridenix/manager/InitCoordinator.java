/*
 * Initializes every Initializable passed to initializeAll, starting those not yet initialized and
 * then waiting on all of them. When at least one was uninitialized, it calls guard.onFailed before
 * the work and guard.onLoaded after it, both with the session stored by attach, so attach should
 * run first. The other flow callbacks do nothing.
 */
package com.bridenix.manager;

import com.bridenix.uc.Init;
import com.morkim.tectonic.usecase.Presenter;

import app.flow2.FlowState;

import app.navigation.NavigationTarget;

import app.usecase.DataCallback;

public class InitCoordinator implements Init.Initializer
{
    public FlowState            session;
    public DataCallback<FlowState> guard;

    public InitCoordinator(DataCallback<FlowState> guard) {
        this.guard = guard;
    }

    @Override
    public void initializeAll(Init.Initializable... initializables) throws InterruptedException, Init.Initializable.InitializationException {
        // Becomes true once any object reports it is not initialized; an empty array leaves it
        // false, so the guard is never called.
        boolean firstTime = false;
        for (Init.Initializable initializable : initializables) {
            if (!initializable.isInitialized()) {
                firstTime = true;
                break;
            }
        }

        if (firstTime) {
            guard.onFailed(session);
        }

        for (Init.Initializable initializable : initializables) {
            if(!initializable.isInitialized())
                initializable.init();
        }

        for (Init.Initializable initializable : initializables) {
            initializable.awaitInitialization();
        }

        if (firstTime) {
            guard.onLoaded(session);
        }
    }

    @Override
    public void onAbort(FlowState session) {

    }

    @Override
    public void onComplete(FlowState session) {

    }

    @Override
    public void attach(FlowState session, Presenter callback) {
        this.session = session;
    }

    @Override
    public void onUndo(NavigationTarget target, boolean firstTime) {

    }
}
