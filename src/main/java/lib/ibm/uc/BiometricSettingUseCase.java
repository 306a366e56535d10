package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.d_2;
import com.morkim.tectonic.usecase.g_2;

import java.util.Set;

import javax.inject.Inject;

import app.events.HandlerRegistry;
import lib.ibm.model.Device;

/**
 * Turns biometric login on this device on or off, as the user chooses.
 */
public class BiometricSettingUseCase extends VoidUseCase<Void> {

    @Inject
    public BiometricView view;
    @Inject
    public BiometricService service;

    @Override
    public void injectComponent() {
        super.injectComponent();
        HandlerRegistry.getTokenHandler().handle(this);
    }

    @Override
    public void collectViews(Set<d_2> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectActions(Set<g_2> actions) {
        actions.add(service);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        boolean enabled = view.isBiometricEnabled();
        Device device = service.applyBiometric(view.getDevice(), enabled);
        view.updateDevice(device);
        view.completeSetup();
        complete();
    }

    public interface BiometricView<E> extends d_2<E> {

        boolean isBiometricEnabled() throws UndoException, InterruptedException;

        Device getDevice();

        void updateDevice(Device device);

        void completeSetup() throws UndoException, InterruptedException;

        void onError(Exception e) throws UndoException, InterruptedException;
    }

    public interface BiometricService<E> extends g_2<E> {

        Device applyBiometric(Device device, boolean enabled);
    }
}
