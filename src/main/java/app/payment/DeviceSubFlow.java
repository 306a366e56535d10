/*
 * Variant of DeviceFlow that sends progress, errors and device data to a DeviceView instead of the
 * loading view. getDevice creates deviceView on first use, and the other overrides need it to
 * exist. Completion and abort do nothing here, so the view stays in place.
 */
package app.payment;

import app.flow2.FlowState;
import lib.ibm.model.Device;
import app.navigation.Injector;
import app.view.DeviceViews.DeviceView;

public class DeviceSubFlow extends DeviceFlow {

	public DeviceView deviceView;

	public DeviceSubFlow(Injector injector, Device device) {
		super(injector, device);
	}

	@Override
	public void onFailed(FlowState state) {
		deviceView.onStart2();
	}

	@Override
	public void onError(Exception e) {
		deviceView.onError2(e);
		onLoaded(state);
		// Unlike the parent, an error resets the use case rather than asking again.
		useCase.reset();
	}

	@Override
	public void updateDevice(Device device) {
		deviceView.setDevice(device);
	}

	@Override
	public boolean isBiometricEnabled() {
		return deviceView.isBiometricEnabled();
	}

	@Override
	public Device getDevice() {
		if (deviceView == null)
			deviceView = injector.create(DeviceView.class);
		return deviceView.getDevice();
	}

	@Override
	public void onItemUpdated(FlowState state, int index) {
	}

	@Override
	public void onLoaded(FlowState state) {
		deviceView.onStop2();
	}

	@Override
	public void onAbort(FlowState state) {
	}

	@Override
	public void onComplete(FlowState state) {
	}
}
