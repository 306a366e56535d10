/*
 * Connects the biometric setting use case to a DeviceLoadingView through the presenter.
 * isBiometricEnabled creates the view if needed and asks under DEVICE_FLOW_ID, and setEnabled
 * answers with a reply under the same id. onError asks again under DEVICE_SUB_FLOW_ID. onFailed,
 * onLoaded and onError use the view, so they need isBiometricEnabled to have created it. clear
 * finishes and drops the view on completion or abort.
 */
package app.payment;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import java.util.UUID;
import javax.inject.Inject;
import lib.ibm.model.Device;
import lib.ibm.uc.BiometricSettingUseCase.BiometricView;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.view.DeviceViews.DeviceLoadingView;
import app.view.DeviceViews.DevicePresenter;

public class DeviceFlow implements BiometricView<FlowState>, DevicePresenter, DataCallback<FlowState> {

	public static final UUID DEVICE_FLOW_ID = InstanceIdStore.loadOrCreateUuid(1, DeviceFlow.class);
	/**
	 * Second id, separate from DEVICE_FLOW_ID, used only by onError.
	 */
	public static final UUID DEVICE_SUB_FLOW_ID = InstanceIdStore.loadOrCreateUuid(2, DeviceFlow.class);

	public DeviceLoadingView view;
	public final Injector injector;
	public Device device;
	public Presenter useCase;
	public FlowState state;

	@Inject
	public DeviceFlow(Injector injector, Device device) {
		this.injector = injector;
		this.device = device;
	}

	@Override
	public void attach(FlowState state, Presenter presenter) {
		this.state = state;
		this.useCase = presenter;
	}

	@Override
	public void onComplete(FlowState state) {
		clear();
	}

	@Override
	public void onAbort(FlowState state) {
		clear();
	}

	@Override
	public void onFailed(FlowState state) {
		view.onStart2();
	}

	@Override
	public void onLoaded(FlowState state) {
		view.onStop2();
	}

	@Override
	public void onError(Exception e) throws UndoException, InterruptedException {
		// Progress stops before the error is shown, and then the flow asks again under the
		// sub-flow id.
		onLoaded(state);
		view.onError2(e);
		useCase.ask(this, view, DEVICE_SUB_FLOW_ID);
	}

	@Override
	public boolean isBiometricEnabled() throws UndoException, InterruptedException {
		if (view == null)
			view = injector.create(DeviceLoadingView.class);
		// The presenter's answer is cast to boolean. A null or non-Boolean answer throws at
		// runtime.
		return (boolean) useCase.ask(this, view, DEVICE_FLOW_ID);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Replies under the same id that isBiometricEnabled asked on.
		useCase.reply(DEVICE_FLOW_ID, enabled);
	}

	@Override
	public Device getDevice() {
		return device;
	}

	@Override
	public void completeSetup() throws UndoException, InterruptedException {

	}

	@Override
	public void abort() {
		useCase.abort();
	}

	@Override
	public void updateDevice(Device device) {

	}

	public final void clear() {
		if (view != null)
			view.finishScreen();
		view = null;
	}

	@Override
	public void onItemUpdated(FlowState state, int index) {

	}

	@Override
	public void onUndo(NavigationTarget target, boolean closed) {

	}
}
