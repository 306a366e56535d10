/*
 * Runs an app rating step as a use case: execute asks the UI actor for a rating choice with the
 * flag false, tells it to finish rating and completes. The UI is registered in collectViews and
 * the manager in collectActions, and injectComponent hands the instance to
 * AppStores.settingsComponent for injection.
 */
package app.usecase2;

import app.di3.AppStores;
import com.selmelor.dralerel.model.TextValue;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import lib.ibm.uc.VoidUseCase;

public class DfAppRate extends VoidUseCase<Void> {

    //actors
    @Inject public DfAppRateUi ui;
    @Inject public DfAppRateManager appRateManager;

    @Override
    public void injectComponent() {
        super.injectComponent();

        AppStores.settingsComponent.inject(this);
    }
    @Override
        public void collectViews(Set<PrimaryActor> uiActors) {
            super.collectViews(uiActors);
            uiActors.add(ui);
        }
    @Override public void collectActions(Set<SecondaryActor> useCases) {
        useCases.add(appRateManager);
    }

    /**
     * No exceptions are caught, so an InterruptedException or UndoException from either UI call
     * propagates to the caller and complete is not reached.
     */
    @Override public void execute() throws InterruptedException, UndoException {
                ui.getRateChoice(false);
                ui.finishRating();
                complete();
    }

    /**
     * Declares no methods of its own; it only gives a type that can be registered in collectActions.
     */
    public interface DfAppRateManager<E> extends SecondaryActor<E> {

    }

    public interface DfAppRateUi<E> extends PrimaryActor<E> {

        String getRateChoice(boolean rateDf) throws InterruptedException, UndoException;

        void finishRating() throws InterruptedException, UndoException;

        TextValue getRateDetails(boolean rateDf) throws InterruptedException, UndoException;
    }
}
