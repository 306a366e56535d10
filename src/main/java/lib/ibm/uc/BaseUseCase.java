package lib.ibm.uc;

import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.UseCase;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.Set;

import javax.inject.Inject;

/**
 * Base of the app's use cases. The module (the flow that runs the use cases) is attached as a
 * primary actor to every use case, so it hears each one start and end; what execute() throws
 * unchecked goes to the exception handler.
 */
public abstract class BaseUseCase<R, M extends BaseUseCase.UseCaseModule> extends UseCase<R> {

    @Inject
    public M module;

    @Inject
    public UncaughtExceptionHandler exceptionHandler;

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        views.add(module);
    }

    @Override
    protected UncaughtExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    /**
     * The flow side of every use case: told when a use case starts (with its handle), completes,
     * aborts or goes back.
     */
    public interface UseCaseModule<E> extends PrimaryActor<E> {
    }
}
