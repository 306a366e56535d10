/*
 * Dagger component under ApplicationScope, built on AppComponent and LimitModule, that injects
 * CardReissueViewModel and AddressListViewModel. LimitModule's only binding is an address-list
 * presenter.
 */
package com.bridenix.dep.ui;

import app.address.AddressListViewModel;

import app.di.AppComponent;

import app.di.ApplicationScope;

import app.reissue.CardReissueViewModel;

import dagger.Component;

@ApplicationScope
@Component(
        dependencies = AppComponent.class,
        modules = LimitModule.class
)
public interface DocumentComponent {
    void injectCardReissueViewModel(CardReissueViewModel target);
    void injectAddressListViewModel(AddressListViewModel target);
}
