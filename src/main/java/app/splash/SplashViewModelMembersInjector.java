/*
 * Fills a SplashViewModel's injected fields from five providers: the repository, login presenter,
 * trigger use case, update holder and feature flags. The constructor or create stores the
 * providers, and each injectMembers call reads one value from every provider. It sets the
 * repository directly and the other four through the static inject methods, in a fixed order with
 * the repository first.
 */
package app.splash;

import app.flow2.FlowState;
import injection.ActivityInjector;
import app.payment.FeatureFlags;
import app.update2.AppUpdateHolder;
import app.view.LoginViews;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class SplashViewModelMembersInjector implements MembersInjector<SplashViewModel> {
  /**
   * Supplies the view model's repository field, which onFirstResult and onSecondResult use to
   * dispatch results.
   */
  public final Provider<ActivityInjector> dispatcherProvider;

  public final Provider<LoginViews.LoginPresenter> flowProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public final Provider<AppUpdateHolder> delegateProvider;

  public final Provider<FeatureFlags> appFlowStateProvider;

  public SplashViewModelMembersInjector(Provider<ActivityInjector> dispatcherProvider,
      Provider<LoginViews.LoginPresenter> flowProvider, Provider<UseCase2<FlowState>> triggersProvider,
      Provider<AppUpdateHolder> delegateProvider, Provider<FeatureFlags> appFlowStateProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.flowProvider = flowProvider;
    this.triggersProvider = triggersProvider;
    this.delegateProvider = delegateProvider;
    this.appFlowStateProvider = appFlowStateProvider;
  }

  /**
   * Gives the same result as the constructor; no provider is read until injectMembers runs.
   */
  public static MembersInjector<SplashViewModel> create(
      Provider<ActivityInjector> dispatcherProvider, Provider<LoginViews.LoginPresenter> flowProvider,
      Provider<UseCase2<FlowState>> triggersProvider, Provider<AppUpdateHolder> delegateProvider,
      Provider<FeatureFlags> appFlowStateProvider) {
    return new SplashViewModelMembersInjector(dispatcherProvider, flowProvider, triggersProvider, delegateProvider, appFlowStateProvider);
  }

  /**
   * Each call asks every provider again, so whether instances are shared between view models
   * depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(SplashViewModel instance) {
    instance.repository = dispatcherProvider.get();
    injectFlow(instance, flowProvider.get());
    injectTriggers(instance, triggersProvider.get());
    injectAndroidDelegate(instance, delegateProvider.get());
    injectAppFlowState(instance, appFlowStateProvider.get());
  }

  /**
   * Each static inject method sets a single field, so one field can be set without touching the
   * others.
   */
  @InjectedFieldSignature("com.bridenix.ui.splash.SplashViewModel.flow")
  public static void injectFlow(SplashViewModel instance, LoginViews.LoginPresenter flow) {
    instance.flow = flow;
  }

  @InjectedFieldSignature("com.bridenix.ui.splash.SplashViewModel.triggers")
  public static void injectTriggers(SplashViewModel instance, UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }

  @InjectedFieldSignature("com.bridenix.ui.splash.SplashViewModel.androidDelegate")
  public static void injectAndroidDelegate(SplashViewModel instance,
      AppUpdateHolder androidDelegate) {
    instance.androidDelegate = androidDelegate;
  }

  @InjectedFieldSignature("com.bridenix.ui.splash.SplashViewModel.appFlowState")
  public static void injectAppFlowState(SplashViewModel instance, FeatureFlags appFlowState) {
    instance.appFlowState = appFlowState;
  }
}
