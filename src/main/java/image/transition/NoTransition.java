/*
 * Shared no-op transition and factory. getTransition and getFactory return single static instances
 * cast to the caller's type. The casts work because transition ignores its arguments and returns
 * false, which leaves the caller to set the resource itself.
 */
package image.transition;

import com.bumptech.glide.load.DataSource;

public class NoTransition<R> implements Transition<R> {
    public static final NoTransition<?> instance = new NoTransition<Object>();
    public static final TransitionFactory<?> factory = new NoTransitionFactory<Object>();

    public static <R> Transition<R> getTransition() {
        return (Transition<R>) instance;
    }

    public static <R> TransitionFactory<R> getFactory() {
        return (TransitionFactory<R>) factory;
    }

    @Override
    public boolean transition(Object current, TransitionTarget adapter) {
        return false;
    }

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            return (Transition<R>) instance;
        }
    }
}
