package com.selmelor.dralerel.ui;

import com.morkim.tectonic.usecase.m_2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

import app.flow2.FlowState;

import javax.inject.Provider;

import navigation.ActivityInjector;

@e_2
public final class DfHelpViewModelMembersInjector implements MembersInjector<DfHelpViewModel> {
  public final Provider<ActivityInjector> flowProvider;

  public final Provider<m_2<FlowState>> triggersProvider;

  public DfHelpViewModelMembersInjector(Provider<ActivityInjector> flowProvider,
      Provider<m_2<FlowState>> triggersProvider) {
    this.flowProvider = flowProvider;
    this.triggersProvider = triggersProvider;
  }

  public static MembersInjector<DfHelpViewModel> create(Provider<ActivityInjector> flowProvider,
      Provider<m_2<FlowState>> triggersProvider) {
    return new DfHelpViewModelMembersInjector(flowProvider, triggersProvider);
  }

  @Override
  public void injectMembers(DfHelpViewModel instance) {
    // event_bus is not declared on DfHelpViewModel, so it is assigned directly. triggers has its
    // own inject method.
    instance.event_bus = flowProvider.get();
    injectTriggers(instance, triggersProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.DfHelpViewModel.triggers")
  public static void injectTriggers(DfHelpViewModel instance, m_2<FlowState> triggers) {
    instance.triggers = triggers;
  }
}
