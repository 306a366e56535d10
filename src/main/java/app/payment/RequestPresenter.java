package app.payment;

import app.flow2.FlowState;
import app.ui.Injector;
import app.ui.NavigationTarget;
import biometric.ErrorUseCase;
import com.morkim.tectonic.usecase.m_2;
import com.morkim.tectonic.usecase.p_2;
import javax.inject.Inject;

/**
 * Keeps the loader from construction and the latest request and use case from attach. The other
 * callbacks do nothing.
 */
public class RequestPresenter implements ErrorUseCase.ErrorListener<FlowState> {
    public final Injector viewModelFactory;
    public p_2 useCase;
    public FlowState request;
    public m_2<FlowState> loader;

    @Inject
    public RequestPresenter(Injector viewModelFactory, m_2<FlowState> loader) {
        this.viewModelFactory = viewModelFactory;
        this.loader = loader;
    }

    @Override
    public void onDialogResult(NavigationTarget navigationTarget, boolean positive) {

    }


    @Override
    public void onDetach(FlowState request) {

    }

    @Override
    public void onDestroy(FlowState request) {

    }

    @Override
    public void attach(FlowState request, p_2 useCase) {
        // Each attach replaces the previously stored request and use case.
        this.request = request;
        this.useCase = useCase;
    }
}
