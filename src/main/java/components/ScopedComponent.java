package components;

import app.events.NoticeEventHandler;

import biometric.CancelUseCase;

/**
 * What a component built for the biometric cancel step offers: it injects the CancelUseCase it is
 * handed, and it is the handler the use case asks HandlerRegistry for.
 */
public interface ScopedComponent extends NoticeEventHandler {

    void inject(CancelUseCase useCase);

    @Override
    default void handle(CancelUseCase useCase) {
        inject(useCase);
    }
}
