package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.context.ExtendedReferencePair;
import app.context.Reference;
import app.events.HandlerRegistry;

/**
 * Changes the user's password: the form gives the new password, its confirmation and the old one
 * (extra); a refused request shows why and asks again.
 */
public class PasswordChangeUseCase extends VoidUseCase<Void> {

    @Inject
    public PasswordView view;
    @Inject
    public PasswordValidator validator;
    @Inject
    public PasswordService service;
    @Inject
    public PasswordCallback callback;

    @Override
    public void injectComponent() {
        super.injectComponent();
        HandlerRegistry.getChannelHandler().handle(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(validator);
        actions.add(service);
        actions.add(callback);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        ExtendedReferencePair request = view.getPasswordRequest();
        try {
            validator.validate(request);
            service.changePassword(request);
            callback.setPassword(request.getSource());
            view.clearFields();
            complete();
        } catch (ValidationException | ChangePasswordException | ResetException
                | PasswordCriteriaNotMatchException | WeakPasswordException e) {
            view.onError(e);
            retry();
        }
    }

    public interface PasswordView<E> extends PrimaryActor<E> {

        ExtendedReferencePair getPasswordRequest() throws UndoException, InterruptedException;

        void clearFields() throws UndoException, InterruptedException;

        void onError(Exception e);
    }

    public interface PasswordValidator<E> extends SecondaryActor<E> {

        void validate(ExtendedReferencePair request) throws ValidationException;
    }

    public interface PasswordService<E> extends SecondaryActor<E> {

        void changePassword(ExtendedReferencePair request) throws InterruptedException, UndoException,
                ChangePasswordException, ResetException, PasswordCriteriaNotMatchException, WeakPasswordException;
    }

    public interface PasswordCallback<E> extends SecondaryActor<E> {

        void setPassword(Reference password);
    }
}
