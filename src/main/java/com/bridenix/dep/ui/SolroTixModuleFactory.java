/*
 * Adapts SolroTixWebPaymentModule.provideSolroTix to a Provider of TopUpView. get() and the static
 * proxy both end in a single module call whose result is checked for null.
 */
package com.bridenix.dep.ui;

import com.bridenix.contract.flow.SolroTix;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Nothing is cached here. Each get() calls provideSolroTix and checks AppRegistry again.
 */
@DaggerGenerated
public final class SolroTixModuleFactory implements Factory<SolroTix.TopUpView> {
  public final SolroTixWebPaymentModule module;

  public SolroTixModuleFactory(SolroTixWebPaymentModule module) {
    this.module = module;
  }

  @Override
  public SolroTix.TopUpView get() {
    return proxyProvideSolroTix(module);
  }

  public static SolroTixModuleFactory create(SolroTixWebPaymentModule module) {
    return new SolroTixModuleFactory(module);
  }

  public static SolroTix.TopUpView proxyProvideSolroTix(SolroTixWebPaymentModule instance) {
    // Throws NullPointerException if whichever branch provideSolroTix takes yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideSolroTix());
  }
}
