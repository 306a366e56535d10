package app.payment;

import com.morkim.tectonic.usecase.m_2;
import com.morkim.tectonic.usecase.p_2;
import app.flow2.FlowState;
import javax.inject.Inject;
import or.Injector;
import or.NavigationTarget;
import biometric.FingerprintPromptUseCase;

/**
 * Keeps the state and presenter from attach. detach and reset do nothing, so both stay set after
 * detach.
 */
public class ValidationFlow implements FingerprintPromptUseCase.PromptListener<FlowState> {

    public p_2 useCase;
    public m_2<FlowState> validator;
    public final Injector injector;
    public FlowState state;

    /**
     * The validator is injected once and used for the life of this flow.
     */
    @Inject
    public ValidationFlow(Injector injector, m_2<FlowState> validator){
        this.injector = injector;
        this.validator = validator;
    }

    @Override
    public void attach(FlowState state, p_2 presenter) {
        this.state = state;
        this.useCase = presenter;
    }

    @Override
    public void detach(FlowState state) {

    }

    @Override
    public void reset(FlowState state) {

    }

    @Override
    public void onNavigationClosed(NavigationTarget target, boolean closed) {

    }
}
