/*
 * Runs a location flow: it asks the injected source for the current position, asks the same source
 * for points based on that position, and passes both to the view before calling complete(). Each
 * failure type has its own path. A permission need makes the view request permission and then
 * calls retry(). A first denial shows a rationale and retries, and a second denial aborts. Manager
 * and load errors are shown, then abort. Unresolved settings go to the view and are retried or
 * aborted. The view and source are handed to the base class as primary and secondary actors.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.events.HandlerRegistry;
import ledger.AbstractGeoPoint;

public class LocationUseCase extends VoidUseCase<Void> {

    @Inject
    public LocationView view;

    @Inject
    public LocationSource source;

    /**
     * Set on the first permission denial so the next denial aborts instead of showing the
     * rationale again. It is an instance field, so execute never resets it.
     */
    public boolean rationaleShown;

    @Override
    public void injectComponent() {
        super.injectComponent();
        HandlerRegistry.getErrorHandler().handle(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(source);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            // The position must come first because fetchLocations takes it as its input.
            AbstractGeoPoint location = source.requestLocation();

            List<AbstractGeoPoint> stations = source.fetchLocations(location);
            view.showLocations(location, stations);

            complete();
        } catch (LocationPermissionsRequired e) {
            try {
                view.requestPermission();
                retry();
            } catch (PermissionDenied permissionDenied) {
                // Example: the first denial finds false, sets it, shows the rationale and retries;
                // a second denial finds true and aborts.
                if (!rationaleShown) {
                    rationaleShown = true;
                    view.showPermissionRationale();
                    retry();
                } else {
                    abort();
                }
            }
        } catch (ManagerException e) {
            view.showError(e);
            abort();
        } catch (LoadDataException e) {
            view.showError(e);
            abort();
        } catch (UnresolvedLocationSettings e) {
            try {
                view.resolveLocationSettings(e);
                retry();
            } catch (UnresolvedLocationSettings unresolvedLocationSettings) {
                abort();
            }
        } catch (NullPointerException e) {
            // A NullPointerException from any step is not shown to the view; it only leads to
            // retry().
            retry();
        }
    }

    public interface LocationView<E, L extends AbstractGeoPoint> extends PrimaryActor<E> {
        void showLocations(AbstractGeoPoint location, List<L> locations) throws UndoException, InterruptedException;

        void showError(Exception e);

        void requestPermission() throws PermissionDenied, UndoException, InterruptedException;

        void showPermissionRationale();

        void resolveLocationSettings(UnresolvedLocationSettings e) throws UndoException, InterruptedException, UnresolvedLocationSettings;
    }

    public interface LocationSource<E> extends SecondaryActor<E> {
        boolean hasPermissions();

        AbstractGeoPoint requestLocation() throws UndoException, InterruptedException, LoadDataException, UnresolvedLocationSettings, LocationPermissionsRequired;

        List<AbstractGeoPoint> fetchLocations(AbstractGeoPoint location) throws InterruptedException, ManagerException, UndoException, LoadDataException, UnresolvedLocationSettings;

    }

}
