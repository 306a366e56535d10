/*
 * Adds a refresh step to DeviceFlow: completeSetup asks a refresh view under REFRESH_TASK_ID, and
 * that view's callback completes the task. Abort and completion both run the inherited clear and
 * then finish and drop the refresh view; abort() replies false under the parent's DEVICE_FLOW_ID.
 */
package app.card.flow;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.payment.DeviceFlow;
import app.core.OnboardingPrefs;
import app.view.DeviceViews;

import com.morkim.tectonic.usecase.UndoException;

import java.util.UUID;

import lib.ibm.model.Device;

import app.navigation.Injector;

public class DeviceRefreshFlow extends DeviceFlow {

    public static final UUID REFRESH_TASK_ID = InstanceIdStore.loadOrCreateUuid(1, DeviceRefreshFlow.class);

    public DeviceViews.DeviceCallback refreshUseCase;

    public DeviceRefreshFlow(Injector runner, Device device) {
        super(runner, device);
    }

    @Override
    public void onAbort(FlowState request) {
        // The inherited state is cleared first, then the screen this class added is finished and
        // dropped.
        clear();
        if(refreshUseCase != null) {
            refreshUseCase.finishScreen();
        }
        refreshUseCase = null;
    }

    @Override
    public void onComplete(FlowState request) {
        clear();
        if(refreshUseCase != null) {
            refreshUseCase.finishScreen();
        }
        refreshUseCase = null;
    }

    @Override
    public void completeSetup() throws UndoException, InterruptedException {
        // While the default OnboardingPrefs reports visible, no view is created and nothing is
        // asked.
        if(OnboardingPrefs.getDefault().isVisible()) {
            return;
        }

        if(refreshUseCase == null) {
            refreshUseCase = injector.create(DeviceViews.DeviceCallback.class);
        }

        // The callback is set again on every call, including when the cached view is reused.
        refreshUseCase.setOnRefresh(this::requestRefresh);
        useCase.ask(this, refreshUseCase, REFRESH_TASK_ID);
    }

    private void requestRefresh() {
        useCase.complete(REFRESH_TASK_ID);
    }

    @Override
    public void abort() {
        // Answers the parent's pending task with false instead of completing REFRESH_TASK_ID.
        useCase.reply(DEVICE_FLOW_ID, Boolean.FALSE);
    }
}
