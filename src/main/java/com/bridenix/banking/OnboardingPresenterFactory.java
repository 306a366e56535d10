/*
 * Dependency-injection factory for OnboardingPresenter that holds one Provider per constructor
 * argument. On each get it asks every provider for a value and passes them in order to the
 * constructor, so each call yields a new presenter. The static create and newInstance do the same
 * steps without an existing factory: create wraps providers, and newInstance builds directly from
 * ready values.
 */
package com.bridenix.banking;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class OnboardingPresenterFactory implements Factory<OnboardingPresenter> {
  public final Provider<OnboardingPresenter.OnboardingRepository> configProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> dependencyProvider;

  public final Provider<DataCallback<FlowState>> sessionProvider;

  public OnboardingPresenterFactory(
      Provider<OnboardingPresenter.OnboardingRepository> configProvider,
      Provider<Context> contextProvider,
      Provider<Payee> dependencyProvider,
      Provider<DataCallback<FlowState>> sessionProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Providers are read when get is called, not when the factory is built, so the presenter
   * receives whatever each provider returns at that moment.
   */
  @Override
  public OnboardingPresenter get() {
    return newInstance(
        configProvider.get(), contextProvider.get(), dependencyProvider.get(), sessionProvider.get());
  }

  public static OnboardingPresenterFactory create(
      Provider<OnboardingPresenter.OnboardingRepository> configProvider,
      Provider<Context> contextProvider,
      Provider<Payee> dependencyProvider,
      Provider<DataCallback<FlowState>> sessionProvider) {
    return new OnboardingPresenterFactory(
        configProvider, contextProvider, dependencyProvider, sessionProvider);
  }

  /**
   * Argument order must match the OnboardingPresenter constructor: repository, context, Payee,
   * then the flow-state callback.
   */
  public static OnboardingPresenter newInstance(
      OnboardingPresenter.OnboardingRepository config,
      Context context,
      Payee dependency,
      DataCallback<FlowState> session) {
    return new OnboardingPresenter(config, context, dependency, session);
  }
}
