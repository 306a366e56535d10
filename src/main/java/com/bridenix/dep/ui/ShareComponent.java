/*
 * Dagger component under ApplicationScope, built on AppComponent and ManagerModule, that injects
 * DeviceManagementViewModel and BiometricSettingsViewModel. The ManagerModule bindings need
 * ComponentFactory, Context, DeviceHolder and CredentialStore from AppComponent.
 */
package com.bridenix.dep.ui;

import app.di.AppComponent;

import app.di.ApplicationScope;

import app.biometric.BiometricSettingsViewModel;

import dagger.Component;

import devices.DeviceManagementViewModel;

@ApplicationScope
@Component(
        dependencies = AppComponent.class,
        modules = ManagerModule.class
)
public interface ShareComponent {
    void injectDeviceManagementViewModel(DeviceManagementViewModel target);
    void injectBiometricSettingsViewModel(BiometricSettingsViewModel target);
}
