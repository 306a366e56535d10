/*
 * A DataCallback over FlowState whose three handlers do nothing, so it can stand in wherever a
 * listener is required. getInstance creates one instance on first use and then returns that same
 * instance.
 */
package app.usecase;

import app.flow2.FlowState;

public class NoOpListener implements DataCallback<FlowState> {

    public static DataCallback<FlowState> instance = null;

    private NoOpListener() {
    }

    public static DataCallback<FlowState> getInstance() {
        if (instance == null) {
            instance = new NoOpListener();
        }
        return instance;
    }

    @Override
    public void onLoaded(FlowState state) {

    }

    @Override
    public void onFailed(FlowState state) {

    }

    @Override
    public void onItemUpdated(FlowState state, int type) {

    }
}
