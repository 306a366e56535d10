/*
 * Shows a splash layout and lets SplashViewModel drive what happens next. Setup calls skipFlow. A
 * finish event schedules retryFlow two seconds later. An update-checked event launches the update
 * flow, and its result is passed back to the view model. onBackPressed is empty, so the back key
 * does nothing here.
 */
package com.bridenix.ui.splash;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import app.splash.SplashViewModel;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

public class SplashActivity extends BaseActivity<SplashViewModel> {

	/**
	 * startUpdateFlow and onActivityResult share this request code to recognise the update flow's
	 * result.
	 */
	public static final int updateRequestCode = 200;

	@Override
	public void onSetupExtra() {
		viewModel.skipFlow();
	}

	@Override
	public void onInitData() {
		viewModel.getFinishEvent().observe(this, this::scheduleNavigation);
		viewModel.getUpdateCheckedEvent().observe(this, this::startUpdateFlow);
	}

	@Override
	public SplashViewModel createViewModel() {
        return new ViewModelProvider(this).get(SplashViewModel.class);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_splash;
	}
	
	private void scheduleNavigation(Void unused) {
		// Posts retryFlow to run 2000 ms later on the splash view's UI-thread queue.
		findViewById(R.id.splash_view).postDelayed(this::onSplashDelayElapsed, 2000);
	}
	
	private void startUpdateFlow(Void unused) {
		try {
			viewModel.getAppUpdateManager().startUpdateFlowForResult(viewModel.getAppUpdateInfo(), viewModel.getUpdateFlags(), this, updateRequestCode);
		} catch (IntentSender.SendIntentException sendIntentException) {
			// A failed launch is only logged; the view model is not told about it.
			Log.e("SplashActivity", "Could not start update flow", sendIntentException);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == updateRequestCode) {
			viewModel.forwardActivityResult(data, resultCode);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onBackPressed() { }

	private void onSplashDelayElapsed() {
		viewModel.retryFlow();
	}
	
}
