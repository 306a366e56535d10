/*
 * Base activity that turns off the enter animation and plays activity_exit as the exit animation
 * on create and on pause.
 */
package com.bridenix.ui;

import android.os.Bundle;

import com.bridenix.R;
import com.bridenix.ui.base.BaseViewModel;

import androidx.annotation.Nullable;

public abstract class NoTransitionActivity<VM extends BaseViewModel> extends BaseActivity<VM> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, R.anim.activity_exit);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Repeated on pause so leaving this activity also uses these animations.
        overridePendingTransition(0, R.anim.activity_exit);
    }
}
