/*
 * Bridges the location use case to a location screen through the presenter. attach picks the
 * screen by state code only when none is held yet: code 101 gets a LocationCallback2 cast to
 * LocationView. requestPermission and resolveLocationSettings show a prompt and wait on the
 * presenter under LOCATION_PERMISSION_ID or LOCATION_SETTINGS_ID. The screen's answers come back
 * through refresh, onDismiss and setEnabled, which complete or reply under the same ids. clear
 * drops the screen on completion or abort, so the next attach creates a fresh one.
 */
package app.payment;

import com.google.android.gms.common.api.ResolvableApiException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import ledger.AbstractGeoPoint;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import lib.ibm.uc.LocationUseCase;
import lib.ibm.uc.PermissionDenied;
import lib.ibm.uc.UnresolvedLocationSettings;
import app.model2.DistanceProvider;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.view.LocationViews.LocationCallback2;
import app.view.LocationViews.LocationPresenter;
import app.view.LocationViews.LocationView;

public class LocationPermissionFlow implements LocationUseCase.LocationView<FlowState, DistanceProvider>, DataCallback<FlowState>, LocationPresenter {

    public static final UUID LOCATION_PERMISSION_ID = InstanceIdStore.loadOrCreateUuid(1, LocationPermissionFlow.class);
    public static final UUID LOCATION_SETTINGS_ID = InstanceIdStore.loadOrCreateUuid(2, LocationPermissionFlow.class);

    public FlowState state;
    public Injector injector;
    public LocationView locationHandler;
    public Presenter useCase;

    public LocationPermissionFlow(Injector injector) {
        this.injector = injector;
    }

    @Override
    public void attach(FlowState state, Presenter presenter) {
        this.state = state;
        this.useCase = presenter;
        // A held handler is kept, so a repeated attach does not replace the screen even if the
        // code has changed.
        if (locationHandler == null)
            if (state.getCode() == 101)
                locationHandler = (LocationView) injector.create(LocationCallback2.class);
            else
                locationHandler = injector.create(LocationView.class);
    }

    @Override
    public void onComplete(FlowState state) {
        locationHandler.stopLocationUpdates();
        clear();
    }

    @Override
    public void onAbort(FlowState state) {
        clear();
    }

    @Override
    public void onFailed(FlowState state) {
        locationHandler.onStart2();
    }

    @Override
    public void onLoaded(FlowState state) {
        locationHandler.onStop2();
    }

    @Override
    public void onItemUpdated(FlowState state, int position) {

    }

    @Override
    public void onUndo(NavigationTarget target, boolean closed) {

    }

    @Override
    public void requestPermission() throws PermissionDenied, UndoException, InterruptedException {
        locationHandler.requestLocationPermission();
        // A failed request carries its reason as the ExecutionException cause. A PermissionDenied
        // cause is rethrown as itself, and any other cause lets the call return normally.
        try {
            useCase.request(this, locationHandler, LOCATION_PERMISSION_ID);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof PermissionDenied)
                throw (PermissionDenied) e.getCause();
        }
    }

    @Override
    public void showPermissionRationale() {

    }

    @Override
    public void resolveLocationSettings(UnresolvedLocationSettings ule) throws UndoException, InterruptedException, UnresolvedLocationSettings {
        // Only resolvable causes are handled. Any other cause is rethrown.
        if (ule.getCause() instanceof ResolvableApiException) {
            locationHandler.resolveLocationSettings((ResolvableApiException) ule.getCause());
            // A false answer under the settings id becomes a new UnresolvedLocationSettings with
            // no cause. A null answer fails when unboxed.
            if ((boolean) (useCase.ask(this, locationHandler, LOCATION_SETTINGS_ID)) == false)
                throw new UnresolvedLocationSettings(null);
        } else {
            throw ule;
        }
    }

    @Override
    public void showLocations(AbstractGeoPoint point, List<DistanceProvider> places) {
        locationHandler.showLocation(point);
        locationHandler.showDistances(places);
    }

    @Override
    public void showError(Exception e) {
        // Progress stops before the error is shown.
        onLoaded(state);
        locationHandler.onError2(e);
    }

    public final void clear() {
        // Only the reference is dropped and the screen is not finished here. onComplete stops
        // location updates before calling this.
        locationHandler = null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Answers the ask made in resolveLocationSettings. True lets it return, and false makes it
        // throw.
        useCase.reply(LOCATION_SETTINGS_ID, enabled);
    }

    @Override
    public void onDismiss() {
        // Replies under the permission id with a PermissionDenied value rather than throwing it.
        useCase.reply(LOCATION_PERMISSION_ID, new PermissionDenied());
    }

    @Override
    public void refresh() {
        // Completes under the permission id, the same id requestPermission waits on.
        useCase.complete(LOCATION_PERMISSION_ID);
    }

    /** The screen got the permission: the request waiting under the permission id goes on. */
    @Override
    public void startUpdates() {
        refresh();
    }

    /** The screen was refused the permission: passed on as a denial. */
    @Override
    public void stopUpdates() {
        onDismiss();
    }
}
