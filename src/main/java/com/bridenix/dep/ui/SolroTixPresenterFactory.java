/*
 * Turns SolroTixModule into a Factory of SolroTix.TopUpView. It holds no state besides the module
 * and calls the module on every get.
 */
package com.bridenix.dep.ui;

import com.bridenix.contract.flow.SolroTix;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps SolroTixModule.provideSolroTix. DaggerAccountComponent wraps this factory in
 * DoubleCheck, so the module method runs once per component instance.
 */
@DaggerGenerated
public final class SolroTixPresenterFactory implements Factory<SolroTix.TopUpView> {
    public final SolroTixModule module;

    public SolroTixPresenterFactory(SolroTixModule module) {
        this.module = module;
    }

    @Override
    public SolroTix.TopUpView get() {
        return provideSolroTixPresenter(module);
    }

    public static SolroTixPresenterFactory create(SolroTixModule module) {
        return new SolroTixPresenterFactory(module);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException when the module returns null. That can
     * only happen if the top-up store's getTopUpView or the empty listener field is null.
     */
    public static SolroTix.TopUpView provideSolroTixPresenter(SolroTixModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSolroTix());
    }
}
