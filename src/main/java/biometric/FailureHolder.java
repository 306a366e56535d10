/*
 * Wraps an ExecutionException so callers can chain rethrowIfCause checks, then rethrow the
 * wrapper.
 */
package biometric;

import java.util.concurrent.ExecutionException;

public class FailureHolder {

    public ExecutionException failure;

    public FailureHolder setFailure(ExecutionException failure) {
        this.failure = failure;
        return this;
    }

    public <T extends  Exception>  FailureHolder rethrowIfCause(Class<T> cause) throws T {
        // Exact class match: a subclass of cause does not qualify.
        if ((failure.getCause()).getClass() == cause) {
            throw (T) failure.getCause();
        }
        return this;
    }

    public void rethrow() throws  ExecutionException{
        throw failure;
    }

}
