/*
 * Dagger subcomponent under ApplicationScope whose only job is to inject OtpViewModel.
 */
package com.bridenix.dep.ui;

import app.di.ApplicationScope;

import app.otp.OtpViewModel;

import dagger.Subcomponent;

@ApplicationScope
@Subcomponent()
public interface ConfirmSubcomponent{
    void inject(OtpViewModel target);
}
