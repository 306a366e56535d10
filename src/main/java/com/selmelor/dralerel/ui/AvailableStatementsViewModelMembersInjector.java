package com.selmelor.dralerel.ui;

import com.bridenix.ui.AccountsManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

/**
 * Dagger members injector for AvailableStatementsViewModel. It writes repository and
 * accountsManager directly on the instance.
 */
@QualifierMetadata
public final class AvailableStatementsViewModelMembersInjector implements MembersInjector<AvailableStatementsViewModel> {
    public final Provider<ActivityInjector> dependencyProvider;
    public final Provider<AccountsManager> accountsManagerProvider;

    public AvailableStatementsViewModelMembersInjector(Provider<ActivityInjector> dependencyProvider, Provider<AccountsManager> accountsManagerProvider) {
        this.dependencyProvider = dependencyProvider;
        this.accountsManagerProvider = accountsManagerProvider;
    }

    public static MembersInjector<AvailableStatementsViewModel> create(Provider<ActivityInjector> dependencyProvider, Provider<AccountsManager> accountsManagerProvider) {
        return new AvailableStatementsViewModelMembersInjector(dependencyProvider, accountsManagerProvider);
    }

    @Override
    public void injectMembers(AvailableStatementsViewModel instance) {
        // repository is assigned inline, with no static helper like the one for accountsManager.
        // It still must be accessible from this package.
        instance.repository = dependencyProvider.get();
        injectAccountsManager(instance, accountsManagerProvider.get());
    }

    @InjectedFieldSignature("com.selmelor.dralerel.ui.AvailableStatementsViewModel.accountsManager")
    public static void injectAccountsManager(AvailableStatementsViewModel instance,
            AccountsManager accountsManager) {
        instance.accountsManager = accountsManager;
    }
}
