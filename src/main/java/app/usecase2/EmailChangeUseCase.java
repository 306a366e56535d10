/*
 * Runs an e-mail change as one straight sequence of calls. The ui actor supplies the entered value
 * and the account details, and the validator checks each one. The registrar turns the value into a
 * reference, and the authenticator confirms the change using the reference, the value and the
 * details. The four actors arrive through injectComponent and are handed to the framework as one
 * view and three actions. Every failure either completes or undoes the flow, depending on which
 * group its exception belongs to.
 */
package app.usecase2;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.di.AppRegistry;
import app.di3.AppStores;
import app.flow2.FlowState;
import app.model2.StringValue;
import com.selmelor.dralerel.model.NotificationMessage;
import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.DeniedException;
import lib.ibm.uc.GenericException;
import lib.ibm.uc.OnHoldException;
import lib.ibm.uc.RegistrarException;
import lib.ibm.uc.ValidationException;
import lib.ibm.uc.VoidUseCase;

public class EmailChangeUseCase extends VoidUseCase<Void> {

    @Inject public EmailChangeUi ui;
    @Inject public EmailChangeValidator validator;
    @Inject public EmailChangeRegistrar registrar;
    @Inject public EmailChangeAuthenticator authenticator;


    @Override
    public void injectComponent() {
        super.injectComponent();
        // Fills the four @Inject fields. execute dereferences each of them, so this must have run
        // before execute.
        AppStores.walletStore.inject(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> listeners) {
        super.collectViews(listeners);
        listeners.add(ui);
    }

    @Override
    public void collectActions(Set<SecondaryActor> handlers) {
        // Unlike collectViews, this does not call super, so exactly these three actors are
        // registered as actions.
        handlers.add(validator);
        handlers.add(registrar);
        handlers.add(authenticator);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            StringValue  transaction            = ui.getTransaction();
            validator.validateTransaction(transaction);
            // The reference returned here is an argument of authenticate6, so registration has to
            // come before authentication.
            String reference = registrar.register(transaction);
            NotificationMessage emailDetails    =  ui.getAccountDetails();
            // The details are checked only after registration has already succeeded with the
            // entered value.
            validator.validateDetails(emailDetails);
            authenticator.authenticate6(reference,transaction,emailDetails);
            // the bank took the new address: the profile held since login takes it too, as the
            // address flow's profile takes its new address
            AppRegistry.getComponent().getUserManager().getApplicant().setEmail(transaction.getText());
            ui.showAccountDetails(emailDetails);
            complete();

        } catch (DeniedException  | OnHoldException | GenericException je) {
            ui.showError(je);
            complete();

        } catch (AuthenticatorException | RegistrarException | ValidationException me) {
            ui.showError(me);
            undo();
        }
    }

    /**
     * Unlike the three action interfaces below, this one fixes its actor type to FlowState.
     */
    public interface EmailChangeUi extends PrimaryActor<FlowState> {

        StringValue getTransaction() throws InterruptedException, UndoException;

        void showError(Exception exception) throws UndoException, InterruptedException;


        NotificationMessage getAccountDetails() throws InterruptedException, UndoException;

        void showAccountDetails(NotificationMessage accountDetails) throws UndoException, InterruptedException;
    }


    public interface EmailChangeValidator<E> extends SecondaryActor<E> {

        void validateTransaction(StringValue transaction) throws ValidationException;

        void validateDetails(NotificationMessage notificationMessage) throws ValidationException;
    }

    public interface EmailChangeRegistrar<E> extends SecondaryActor<E> {


        String register(StringValue transaction) throws InterruptedException, RegistrarException, UndoException;
    }

    public interface EmailChangeAuthenticator<E> extends SecondaryActor<E> {

        void authenticate6(String reference, StringValue transaction, NotificationMessage notificationMessage) throws AuthenticatorException, InterruptedException, UndoException, DeniedException, OnHoldException, GenericException;
    }



}
