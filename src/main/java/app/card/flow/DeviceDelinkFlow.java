/*
 * Runs a device-delink sequence through three views, each asked under its own task id. The device
 * list view's onDeviceUpdated stores the chosen device and completes DELINK_TASK_ID. The details
 * view's onDeviceRemoved replies that device under DETAILS_TASK_ID, so getSelectedDevice can
 * return it. The single-delink view's onStatusChanged records delinkPending and completes
 * SINGLE_DELINK_TASK_ID. onComplete reads device and delinkPending before clear wipes them, and
 * starts a follow-up flow through uiEventSink when both hold.
 */
package app.card.flow;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.payment.RequestPresenter;
import app.usecase.DataCallback;
import app.usecase2.ManageDevicesUseCase;
import app.update.listeners.UpdateListeners;

import com.selmelor.dralerel.model.DfDevice;
import com.selmelor.dralerel.uc.DelinkDeviceException;
import com.selmelor.dralerel.uc.GetDeviceDetailsException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCase2;
import com.morkim.tectonic.usecase.Presenter;

import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import app.navigation.Injector;
import app.navigation.NavigationTarget;

import app.core2.ApiRequestTracker;

public class DeviceDelinkFlow extends RequestPresenter
        implements
                ManageDevicesUseCase.ManageDevicesView<FlowState>,
                UpdateListeners.StatusListener,
                DataCallback<FlowState> {

    /**
     * These three ids come from InstanceIdStore for this class, using slots 1 to 3.
     */
    public static final UUID DELINK_TASK_ID = InstanceIdStore.loadOrCreateUuid(1, DeviceDelinkFlow.class);
    public static final UUID DETAILS_TASK_ID = InstanceIdStore.loadOrCreateUuid(2, DeviceDelinkFlow.class);
    public static final UUID SINGLE_DELINK_TASK_ID = InstanceIdStore.loadOrCreateUuid(3, DeviceDelinkFlow.class);

    /**
     * Set by onDeviceUpdated and onDeviceRemoved and passed to the details view by
     * getSelectedDevice. onComplete reads it; clear and a successful undo of the details view
     * reset it to null.
     */
    public DfDevice device;
    /**
     * Kept here as well as passed to super, because onComplete uses it to start the follow-up
     * flow.
     */
    public UseCase2<FlowState> uiEventSink;

    public FlowState request2;
    public Presenter useCaseRunner;
    public UpdateListeners.DeviceListener multiDelinkUseCase;
    public UpdateListeners.InstallListener deviceDetailsUseCase;
    public UpdateListeners.UpdateCheckListener singleDelinkUseCase;

    /**
     * Set true when showDelinkSuccess asks and false on DelinkDeviceException. onStatusChanged
     * overwrites it, and clear or a successful undo of the details view reset it.
     */
    public boolean delinkPending;

    @Inject
    public DeviceDelinkFlow(Injector injector, UseCase2<FlowState> uiEventSink) {
        super(injector, uiEventSink);
        this.uiEventSink = uiEventSink;
    }

    @Override
    public void attach(FlowState request2, Presenter useCaseRunner) {
        this.request2 = request2;
        this.useCaseRunner = useCaseRunner;
    }

    @Override
    public void reset() {
        useCaseRunner.reset();
    }

    @Override
    public DfDevice getSelectedDevice() throws UndoException, InterruptedException {
        if(deviceDetailsUseCase == null) {
            deviceDetailsUseCase = viewModelFactory.create(UpdateListeners.InstallListener.class);
        }

        deviceDetailsUseCase.onDeviceAdded(device);
        // The value from ask is cast to DfDevice; onDeviceRemoved is the method here that replies
        // under DETAILS_TASK_ID, and it replies with a DfDevice.
        return (DfDevice) useCaseRunner.ask(this, deviceDetailsUseCase, DETAILS_TASK_ID);
    }

    @Override
    public void showDelinkSuccess() throws UndoException, InterruptedException {
        if(singleDelinkUseCase == null) {
            singleDelinkUseCase = viewModelFactory.create(UpdateListeners.UpdateCheckListener.class);
        }

        // Marked pending before the ask; onStatusChanged may overwrite the flag when the view
        // completes the task.
        delinkPending = true;
        singleDelinkUseCase.onRetry();
        useCaseRunner.ask(this, singleDelinkUseCase, SINGLE_DELINK_TASK_ID);
    }

    @Override
    public void showDevices(Set<DfDevice> devices) throws UndoException, InterruptedException {
        if(multiDelinkUseCase == null) {
            multiDelinkUseCase = viewModelFactory.create(UpdateListeners.DeviceListener.class);
        }

        multiDelinkUseCase.onDevicesLoaded(devices);
        useCaseRunner.ask(this, multiDelinkUseCase, DELINK_TASK_ID);
    }

    @Override
    public void showError(Exception e) throws UndoException, InterruptedException {
        // GetDeviceDetailsException is shown only if the list view exists, and the runner is then
        // reset. DelinkDeviceException makes sure the single-delink view exists, clears the
        // pending flag, shows the error and asks again under the same id. Any other exception type
        // is ignored.
        if(e instanceof GetDeviceDetailsException) {
            if(multiDelinkUseCase != null) {
                multiDelinkUseCase.onError2(e);
                useCaseRunner.reset();
            }
        } else if (e instanceof DelinkDeviceException) {
            if(singleDelinkUseCase == null) {
                singleDelinkUseCase = viewModelFactory.create(UpdateListeners.UpdateCheckListener.class);
            }

            delinkPending = false;
            singleDelinkUseCase.onError2(e);
            useCaseRunner.ask(this, singleDelinkUseCase, SINGLE_DELINK_TASK_ID);
        }
    }

    @Override
    public void onLoaded(FlowState request2) {
        // onLoaded calls onStop2 and onFailed calls onStart2 on the list and details views;
        // neither touches the single-delink view.
        if(multiDelinkUseCase != null) {
            multiDelinkUseCase.onStop2();
        }

        if(deviceDetailsUseCase != null) {
            deviceDetailsUseCase.onStop2();
        }
    }

    @Override
    public void onFailed(FlowState request2) {
        if(multiDelinkUseCase != null) {
            multiDelinkUseCase.onStart2();
        }

        if(deviceDetailsUseCase != null) {
            deviceDetailsUseCase.onStart2();
        }
    }

    @Override
    public void onComplete(FlowState request2) {
        // Both values are read before clear, which nulls device and resets the flag; device must
        // be non-null at this point.
        boolean isCurrent = device.isCurrent();
        boolean deviceDelinked = delinkPending;
        clear();

        // Delinking the current device starts a follow-up flow
        if(isCurrent && deviceDelinked) {
            FlowState flow = FlowState.of(75);
            uiEventSink.execute(flow);
        }
    }

    @Override
    public void onAbort(FlowState request2) {
        clear();
    }

    @Override
    public void onUndo(NavigationTarget useCase, boolean success) {
        // Only a successful undo changes state. Undoing the list drops that view; undoing the
        // details also drops the device and the pending flag. An undone single-delink view keeps
        // its field and is only finished.
        if(success) {
            if(useCase == multiDelinkUseCase) {
                multiDelinkUseCase = null;
            } else if(useCase == deviceDetailsUseCase) {
                deviceDetailsUseCase = null;
                device = null;
                delinkPending = false;
            }

            if(useCase != null) {
                useCase.finishScreen();
            }
        }
    }

    @Override
    public void onItemUpdated(FlowState request2, int listenerId) {

    }

    /**
     * Finishes every open screen and resets all per-run state, so the next run recreates each view
     * on demand.
     */
    public final void clear() {
        if(multiDelinkUseCase != null) {
            multiDelinkUseCase.finishScreen();
        }
        if(deviceDetailsUseCase != null) {
            deviceDetailsUseCase.finishScreen();
        }
        if(singleDelinkUseCase != null) {
            singleDelinkUseCase.finishScreen();
        }

        multiDelinkUseCase = null;
        deviceDetailsUseCase = null;
        singleDelinkUseCase = null;
        device = null;
        delinkPending = false;
    }

    @Override
    public void onStatusChanged(boolean delinkPending) {
        this.delinkPending = delinkPending;
        useCaseRunner.complete(SINGLE_DELINK_TASK_ID);
    }

    @Override
    public void onDeviceUpdated(DfDevice device) {
        this.device = device;
        useCaseRunner.complete(DELINK_TASK_ID);
    }

    @Override
    public void onDeviceRemoved(DfDevice device) {
        // The operation type on the tracker singleton is set before replying.
        ApiRequestTracker.getInstance().setOperationType(13);
        this.device = device;
        useCaseRunner.reply(DETAILS_TASK_ID, device);
    }

    @Override
    public void attach(NavigationTarget useCase) {
        // An action from the list view aborts the whole flow; any other target undoes only that
        // step.
        if(useCase == multiDelinkUseCase) {
            useCaseRunner.abort();
        } else {
            useCaseRunner.undo(useCase);
        }
    }
}
