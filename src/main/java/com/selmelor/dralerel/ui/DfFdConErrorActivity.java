package com.selmelor.dralerel.ui;

/**
 * The session-expiry style error screen shown when the accounts could not be loaded
 * (FdConException); ScreenRouter opens it for ConfirmViews.ConfirmView.
 */
public class DfFdConErrorActivity extends DfSessionExpiryActivity {
}
