/*
 * Dismiss listener that calls the held activity's onSetupExtra each time its dialog is dismissed,
 * including after a cancel.
 */
package com.selmelor.dralerel.ui;

import android.content.DialogInterface;

import com.bridenix.ui.BaseActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
  public final BaseActivity activity;

  public DialogDismissListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    activity.onSetupExtra();
  }
}
