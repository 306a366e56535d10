package com.bridenix.manager;

import app.usecase.ExitApp;

import com.bridenix.uc.Init;

import lib.ibm.model.Applicant;

/**
 * The app-wide view of the signed-in customer: the profile the authenticator keeps in the
 * AccountHolder. It takes part in the start-up (Init) and in leaving the app (ExitApp).
 */
public class ConfigStore implements Init.SecurityManagerInitializable, ExitApp.SecurityManagerStep {

    private final AbstractProfileAuthenticator.AccountHolder accountHolder;

    private boolean initialized;

    public ConfigStore(AbstractProfileAuthenticator.AccountHolder accountHolder) {
        this.accountHolder = accountHolder;
    }

    public Applicant getApplicant() {
        return accountHolder.getAccount();
    }

    @Override
    public void init() {
        initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void run() {
        initialized = false;
    }
}
