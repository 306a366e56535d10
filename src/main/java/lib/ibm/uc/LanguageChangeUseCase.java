package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.events.HandlerRegistry;

/**
 * Switches the app's language: the one the view picks is kept, what was loaded in the old
 * language is reset, and the view carries the change on.
 */
public class LanguageChangeUseCase extends VoidUseCase<Void> {

    @Inject
    public LanguageView view;
    @Inject
    public LanguageService service;
    @Inject
    public LanguageResetter resetter;
    @Inject
    public SettingsSource settingsSource;

    @Override
    public void injectComponent() {
        super.injectComponent();
        HandlerRegistry.getConnectionHandler().handle(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(service);
        actions.add(resetter);
        actions.add(settingsSource);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        String language = view.getLanguageCode();
        service.setLanguage(language);
        resetter.reset();
        view.commitLanguage();
        complete();
    }

    public interface LanguageView<E> extends PrimaryActor<E> {

        String getLanguageCode() throws UndoException, InterruptedException;

        void commitLanguage();

        void cancel();
    }

    public interface LanguageService<E> extends SecondaryActor<E> {

        void setLanguage(String language);
    }

    public interface LanguageResetter<E> extends SecondaryActor<E> {

        void reset();
    }

    public interface SettingsSource<E> extends SecondaryActor<E> {
    }
}
