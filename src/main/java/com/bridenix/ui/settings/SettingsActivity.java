/*
 * Binds a settings screen of three LazySwitch toggles, an action view and a warning view to a
 * SettingsViewModel. State flows in through observers that set each switch's checked state. User
 * changes flow back out through pre-checked-change listeners that call the matching update method
 * on the view model. The first two switches start checked and unclickable. The warning view's
 * visibility is read once from the view model rather than observed.
 */
package com.bridenix.ui.settings;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.LazySwitch;

import app.constants.ViewUtils;

import settings.SettingsViewModel;

public class SettingsActivity<VM extends  SettingsViewModel> extends BaseActivity<VM> {

	@Override
	public void onRegisterListeners() {
		// The first two switches begin checked and take no clicks, but their observers in
		// onInitData can still change the checked state.
		firstSwitch.setChecked(true);
		secondSwitch.setChecked(true);
		firstSwitch.setClickable(false);
		secondSwitch.setClickable(false);
		// Visibility comes from the LiveData's current value at this moment only; later changes to
		// getWarningVisible are not observed here.
		warningView.setVisibility(viewModel
				.getWarningVisible().getValue()
				? View.VISIBLE : View.GONE);
	}

	@Override
	public void onInitData() {
		// Each state stream is observed with this activity as lifecycle owner and copied straight
		// onto its switch.
		viewModel.getFirstSwitchState().observeNonNull(this, this::setFirstSwitchChecked);
		viewModel.getSecondSwitchState().observeNonNull(this, this::setSecondSwitchChecked);
		viewModel.getThirdSwitchState().observeNonNull(this, this::setThirdSwitchChecked);
	}

	private void setFirstSwitchChecked(Boolean checked) {
		firstSwitch.setChecked(checked);
	}

	private void setSecondSwitchChecked(Boolean checked) {
		secondSwitch.setChecked(checked);
	}

	private void setThirdSwitchChecked(Boolean checked) {
		thirdSwitch.setChecked(checked);
	}

	@Override
	public void onInitObservers() {
		// User changes travel the other way: each pre-checked-change callback hands the new value
		// to that switch's update method on the view model.
		firstSwitch.setOnPreCheckedChangeListener(this::onFirstSwitchChanged);
		secondSwitch.setOnPreCheckedChangeListener(this::onSecondSwitchChanged);
		thirdSwitch.setOnPreCheckedChangeListener(this::onThirdSwitchChanged);
		ViewUtils.setOnClick(actionView, this::onActionClicked2);
	}

	private void onFirstSwitchChanged(boolean checked) {
		viewModel.updateFirstSwitch(checked);
	}

	private void onSecondSwitchChanged(boolean checked) {
		viewModel.updateSecondSwitch(checked);
	}

	private void onThirdSwitchChanged(boolean checked) {
		viewModel.updateThirdSwitch(checked);
	}

	/**
	 * This only forwards the click; what the action does is decided in the view model.
	 */
	private void onActionClicked2(View view) {
		viewModel.onActionClicked();
	}

	@Override
	public String getTitleString() {
		return getString(R.string.settings_title);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_settings;
	}

	@Override
	public VM createViewModel() {
		// This cast is unchecked. The provider always returns SettingsViewModel, so a VM type
		// narrower than that fails with ClassCastException where the result is used.
		return ((VM)(new ViewModelProvider(this).get(SettingsViewModel.class)));
	}

	@Override
	public void setupViews() {
		firstSwitch = (LazySwitch)findViewById(R.id.first_switch);
		secondSwitch = (LazySwitch)findViewById(R.id.second_switch);
		actionView = findViewById(R.id.action_view);
		warningView = findViewById(R.id.warning_view);
		thirdSwitch = (LazySwitch)findViewById(R.id.third_switch);
	}

	public LazySwitch firstSwitch;
	public LazySwitch secondSwitch;
	public LazySwitch thirdSwitch;
	public View actionView;
	public View warningView;

}
