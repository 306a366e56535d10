package com.selmelor.dralerel.ui.ralbevio.nfc;

import app.jalderio.verify.VerifyEmirateIdViewModel;

import com.selmelor.dralerel.ui.nfc.VerifyEmirateIdActivity;

/**
 * The Emirates ID chip check of the existing-customer application (ViewContracts.VerifyContract):
 * the onboarding chip-read screen.
 */
public class IxleToEmirateIdActivity extends VerifyEmirateIdActivity<VerifyEmirateIdViewModel> {
}
