package app.flow2;

import android.content.Context;

import com.morkim.tectonic.usecase.UseCase;

import app.di.AppRegistry;

/**
 * Starts the flow over when a screen comes back without the session it ran in (recreated from
 * saved state, or opened from a push with no session): the flow forgets the use cases it had under
 * way, so the caller can replay or move the flow to the state it wants.
 */
public final class FlowRestorer {

    private FlowRestorer() {
    }

    public static void restore(Context context) {
        AppFlow flow = (AppFlow) AppRegistry.getComponent().getUseCase();
        flow.activeUsecases.clear();
        UseCase.clearAll();
    }
}
