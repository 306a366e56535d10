package biometric;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import app.events.HandlerRegistry;

import lib.ibm.uc.VoidUseCase;

public class ErrorUseCase extends VoidUseCase<Void> {

    @Override
    public void collectViews(Set<PrimaryActor> listeners) {

    }

    @Override
    public void collectActions(Set<SecondaryActor> workInfo) {

    }

    @Override
    public void execute() throws InterruptedException, UndoException {

    }

    @Override
    public void injectComponent() {
        super.injectComponent();
        // Injection runs only after super.injectComponent() returns, so the error event handler fills this
        // instance once the base setup has finished.
        HandlerRegistry.getErrorEventHandler().handle(this);
    }


    public interface ErrorListener<E> extends PrimaryActor<E> {

    }

}
