package app.usecase2;

import com.selmelor.dralerel.model.DfDevice;
import com.selmelor.dralerel.uc.DelinkDeviceException;
import com.selmelor.dralerel.uc.GetDeviceDetailsException;
import com.selmelor.dralerel.uc.UndoOTPException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import app.core2.SessionState;
import app.di3.AppStores;
import lib.ibm.uc.VoidUseCase;

/**
 * Manage devices: lists the devices linked to the user, shows the one the user picks, delinks it
 * and reports success. The view's steps give the picked device; the manager does the requests.
 */
public class ManageDevicesUseCase extends VoidUseCase<Void> {

    @Inject
    public ManageDevicesView ui;
    @Inject
    public ManageDevicesManager manageDevicesManager;

    @Override
    public void injectComponent() {
        super.injectComponent();
        AppStores.manageDevicesComponent.inject(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(ui);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(manageDevicesManager);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            // The device list request reads the user from the session, so no user id is sent.
            Set<DfDevice> devices = manageDevicesManager.getDeviceDetailsByUserId(null);
            ui.showDevices(devices);
            DfDevice device = ui.getSelectedDevice();
            SessionState session = SessionState.getInstance();
            manageDevicesManager.delinkDevice(device, session.getToken(), session.getDeviceToken());
            ui.showDelinkSuccess();
            complete();
        } catch (GetDeviceDetailsException | DelinkDeviceException e) {
            // The view shows the error on the step it belongs to; the run starts over from there.
            ui.showError(e);
            retry();
        } catch (UndoOTPException e) {
            ui.reset();
            undo();
        } catch (ExecutionException e) {
            ui.showError(e);
            abort();
        }
    }

    public interface ManageDevicesView<E> extends PrimaryActor<E> {

        void reset();

        void showDevices(Set<DfDevice> devices) throws UndoException, InterruptedException;

        DfDevice getSelectedDevice() throws UndoException, InterruptedException;

        void showDelinkSuccess() throws UndoException, InterruptedException;

        void showError(Exception e) throws UndoException, InterruptedException;
    }

    public interface ManageDevicesManager<E> extends SecondaryActor<E> {

        Set<DfDevice> getDeviceDetailsByUserId(String userId) throws InterruptedException, ExecutionException, UndoException, GetDeviceDetailsException;

        void delinkDevice(DfDevice device, String accountNumber, String otp) throws InterruptedException, ExecutionException, UndoException, UndoOTPException, DelinkDeviceException;

        void onViewStarted(E view);

        void onViewStopped(E view);
    }
}
