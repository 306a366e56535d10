/*
 * Checks whether the app needs an update, as a use case with the presenter as its only view and
 * updateSource as its only delegate. updateSource supplies the status, the current version and the
 * latest Update. For a FORCE or FLEXIBLE update, the presenter decides whether updateSource shows
 * the update dialog. A ManagerException aborts the use case; of the calls made here, only
 * showUpdateDialog declares it.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.events.HandlerRegistry;
import app.context.ContactPreferences;

public class UpdateApp extends VoidUseCase<Void> {

    @Override
    public void injectComponent() {
        super.injectComponent();
        HandlerRegistry.getUpdateAppHandler().handle(this);
    }

    @Inject
    public UpdatePresenter updatePresenter;
    @Inject
    public UpdateSource updateSource;

    @Override
    public void collectViews(Set<PrimaryActor> listeners) {
        super.collectViews(listeners);
        listeners.add(updatePresenter);
    }

    @Override
    public void collectActions(Set<SecondaryActor> delegates) {
        delegates.add(updateSource);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            ContactPreferences updateStatus = updateSource.fetchUpdateStatus();
            // Without maintenance the version check runs. During maintenance the downtime status
            // is shown and the use case aborts.
            if (!updateStatus.isMaintenanceActive()) {
                String currentVersion = updateSource.getCurrentVersion();
                updateSource.checkVersion(currentVersion);
                Update update = updateSource.fetchUpdate();
                // An Update whose type is NONE, the default for a new Update, skips the prompt and
                // completes straight away.
                if (update.getType() == Update.UpdateType.FORCE || update.getType() == Update.UpdateType.FLEXIBLE) {
                    // The dialog appears only when shouldForceUpdate returns true; a FLEXIBLE
                    // update with false, for example, completes without one.
                    if (updatePresenter.shouldForceUpdate(update)) {
                        updateSource.showUpdateDialog();
                    }
                }
                complete();
            } else {
                updatePresenter.showStatus(updateStatus);
                abort();
            }
        } catch (ManagerException e) {
            // On this path abort runs without showError, so the presenter shows nothing for the
            // failure.
            abort();
        }

    }


    // data structures

    public static class Update {
        public String version;
        /**
         * Starts as NONE, so an Update whose type is never set gives no prompt.
         */
        public UpdateType type = UpdateType.NONE;

        public String getVersion() {
            return version;
        }

        public UpdateType getType() {
            return type;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setType(UpdateType type) {
            this.type = type;
        }

        /**
         * Of the three values, FORCE and FLEXIBLE both lead execute to consult the presenter; NONE
         * never does.
         */
        public enum UpdateType {

            NONE,
            FORCE,
            FLEXIBLE;

        }
    }

    // contracts

    public interface UpdatePresenter<E> extends PrimaryActor<E> {

        boolean shouldForceUpdate(Update update) throws UndoException, InterruptedException;

        void showStatus(ContactPreferences status) throws UndoException, InterruptedException;

        void showError(Exception e);

    }

    public interface UpdateSource<E> extends SecondaryActor<E> {

        String getCurrentVersion() throws InterruptedException, UndoException;

        ContactPreferences fetchUpdateStatus() throws InterruptedException, UndoException;

        Update fetchUpdate() throws InterruptedException, UndoException;

        void markDismissed() throws UndoException, InterruptedException, ManagerException;

        String checkVersion(String version) throws InterruptedException, UndoException;

        void showUpdateDialog() throws UndoException, InterruptedException, ManagerException;

    }

}
