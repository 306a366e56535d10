/*
 * Supplies the DataCallback<FlowState> returned by ComponentModule.provideResultSource; it has no
 * other dependencies, so get() only delegates to the static provideRepository.
 */
package app.di2;

import app.usecase.DataCallback;
import app.flow2.FlowState;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ComponentFlowCallbackFactory implements Factory<DataCallback<FlowState>> {
    public final ComponentModule module;

    public ComponentFlowCallbackFactory(ComponentModule module) {
        this.module = module;
    }

    @Override
    public DataCallback<FlowState> get() {
        return provideRepository(module);
    }

    public static ComponentFlowCallbackFactory create(ComponentModule module) {
        return new ComponentFlowCallbackFactory(module);
    }

    public static DataCallback<FlowState> provideRepository(ComponentModule module) {
        // Each call asks the module again and keeps nothing; a null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideResultSource(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
