package com.selmelor.dralerel.ui;

import com.bridenix.ui.enablefingerprint.EnableFingerprintActivity;

/**
 * The screen that offers to turn on fingerprint login.
 */
public class DfEnableFingerprintActivity extends EnableFingerprintActivity {
}
