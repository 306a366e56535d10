package biometric;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.d_2;
import com.morkim.tectonic.usecase.g_2;

import java.util.Set;

import app.events.HandlerRegistry;

import lib.ibm.uc.VoidUseCase;

public class FallbackUseCase extends VoidUseCase<Void> {

    @Override
    public void v0(Set<d_2> listeners) {

    }

    @Override
    public void w0(Set<g_2> workInfo) {

    }

    @Override
    public void z0() throws InterruptedException, UndoException {

    }

    @Override
    public void A0() {
        super.A0();
        // Injection runs only after super.A0() returns, so the data event handler fills this
        // instance once the base setup has finished.
        HandlerRegistry.getDataEventHandler().inject(this);
    }


    public interface FallbackListener<E> extends d_2<E> {

    }

}
