package biometric;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.d_2;
import com.morkim.tectonic.usecase.g_2;

import java.util.Set;

import app.events.HandlerRegistry;

import lib.ibm.uc.VoidUseCase;

public class FallbackUseCase extends VoidUseCase<Void> {

    @Override
    public void collectViews(Set<d_2> listeners) {

    }

    @Override
    public void collectActions(Set<g_2> workInfo) {

    }

    @Override
    public void execute() throws InterruptedException, UndoException {

    }

    @Override
    public void injectComponent() {
        super.injectComponent();
        // Injection runs only after super.injectComponent() returns, so the data event handler fills this
        // instance once the base setup has finished.
        HandlerRegistry.getDataEventHandler().handle(this);
    }


    public interface FallbackListener<E> extends d_2<E> {

    }

}
