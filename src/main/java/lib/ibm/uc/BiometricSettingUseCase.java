package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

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
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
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

    public interface BiometricView<E> extends PrimaryActor<E> {

        boolean isBiometricEnabled() throws UndoException, InterruptedException;

        Device getDevice();

        void updateDevice(Device device);

        void completeSetup() throws UndoException, InterruptedException;

        void onError(Exception e) throws UndoException, InterruptedException;
    }

    public interface BiometricService<E> extends SecondaryActor<E> {

        Device applyBiometric(Device device, boolean enabled);
    }
}
