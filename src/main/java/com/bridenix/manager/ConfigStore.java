package com.bridenix.manager;

import app.usecase.ExitApp;

import com.bridenix.uc.Init;

import lib.ibm.model.Applicant;

/**
 * The app-wide store of the signed-in customer's profile. It takes part in the start-up (Init) and
 * in leaving the app (ExitApp), where it forgets the profile first.
 */
public class ConfigStore implements Init.SecurityManagerInitializable, ExitApp.SecurityManagerStep {

    private Applicant applicant;

    private boolean initialized;

    public Applicant getApplicant() {
        return applicant;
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
        applicant = null;
        initialized = false;
    }
}
