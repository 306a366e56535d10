/*
 * Runs a three-step flow over a FlowState. An input screen answers REGISTRAR_KEY with a
 * StringValue, and a credentials screen answers AUTH_KEY with a NotificationMessage. A result
 * screen is asked under DENIED_KEY, both by showAccountDetails and for denial-type errors. attach
 * must run first to store the state and the Presenter used for every ask, reply, undo and reset.
 * Validator results are mapped to distinct bits, 2 for the first screen and 4, 8 and 16 for the
 * second, and showError sends each bit back to the screen that owns it. Steps are created on first
 * ask and reused, and clear or a back undo drops them.
 */
package app.card.flow;

import app.core2.ApiRequestTracker;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.model2.StringValue;
import app.usecase.DataCallback;
import app.usecase2.EmailChangeUseCase;

import com.selmelor.dralerel.model.NotificationMessage;
import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.InputData;
import com.morkim.tectonic.usecase.Presenter;
import com.morkim.tectonic.usecase.UndoException;

import java.util.UUID;

import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.DeniedException;
import lib.ibm.uc.GenericException;
import lib.ibm.uc.OnHoldException;
import lib.ibm.uc.RegistrarException;
import lib.ibm.uc.ValidationException;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.emailupdate.EmailUpdateContract;

public class DraleRelPresenter
        implements EmailChangeUseCase.EmailChangeUi,
                   EmailUpdateContract.EmailUpdateFlowController,
                   EmailChangeUseCase.EmailChangeValidator<FlowState>,
                   DataCallback<FlowState> {

    /**
     * One key per question: REGISTRAR_KEY for the first screen, AUTH_KEY for the credentials
     * screen (or the result screen once it exists), and DENIED_KEY for the result screen.
     */
    public static final UUID REGISTRAR_KEY = InstanceIdStore.loadOrCreateUuid(1, DraleRelPresenter.class);
    public static final UUID AUTH_KEY = InstanceIdStore.loadOrCreateUuid(2, DraleRelPresenter.class);
    public static final UUID DENIED_KEY = InstanceIdStore.loadOrCreateUuid(3, DraleRelPresenter.class);

    public final Injector stepFactory;
    public Presenter executor;

    public FlowState application;
    public final UiValidation validator;
    /**
     * The last message passed to onDraleRelLoaded, kept for sendDraleRel; null before that.
     */
    public NotificationMessage draleRel;

    public EmailUpdateContract.NewEmailView firstStep;
    public EmailUpdateContract.CardCredentialsView secondStep;
    public EmailUpdateContract.ChangeEmailSuccessView thirdStep;


    public DraleRelPresenter(Injector stepFactory, UiValidation validator) {
        this.stepFactory = stepFactory;
        this.validator = validator;
    }

    @Override
    public void attach(FlowState state, Presenter presenter) {
        application = state;
        executor = presenter;
    }

    @Override
    public void showError(Exception exception) throws UndoException, InterruptedException {
        // Loading is stopped on the latest step before any error is routed, so an exception of a
        // type not listed below has no further effect.
        onLoaded(application);

        if (exception instanceof ValidationException) {
            ValidationException validationException = (ValidationException) exception;
            int code = validationException.getCode();
            // Bit 2 belongs to the first screen; bits 4, 8 and 16 belong to the second.
            // Second-screen bits are shown only when bit 2 is clear. For example, code 18 (2 + 16)
            // marks just the first screen, while code 24 (8 + 16) sends two errors to the second.
            int l = code & 2;
            int c = code & 4;
            int a = code & 8;
            int d = code & 16;

            if (l != 0) {
                firstStep.onValidationError(l);
            }

            // A first-screen error resets at once; otherwise a reset happens only if some
            // second-screen bit was set.
            boolean answerOk = l == 0;
            if (!answerOk) {
                executor.reset();
            }

            if (answerOk) {
                if (c != 0) {
                    secondStep.onValidationError(c);
                }
                if (a != 0) {
                    secondStep.onValidationError(a);
                }
                if (d != 0) {
                    secondStep.onValidationError(d);
                }

                if ((c|a|d) != 0) {
                    executor.reset();
                }
            }
        } else if (exception instanceof RegistrarException) {
            // Service errors go to the screen whose input caused them: registrar errors to the
            // first screen, authenticator errors to the second.
            firstStep.onError2(exception);
            executor.reset();
        } else if (exception instanceof AuthenticatorException) {
            secondStep.onError2(exception);
            executor.reset();
        } else if (exception instanceof DeniedException
                || exception instanceof OnHoldException
                || exception instanceof GenericException) {

            // Denial-type errors reuse or create the result screen, give it the error, and ask
            // DENIED_KEY on it before resetting; cancelRegistration completes that key.
            if (thirdStep == null) {
                thirdStep = stepFactory.create(EmailUpdateContract.ChangeEmailSuccessView.class);
            }
            thirdStep.onError2(exception);
            executor.ask(this, thirdStep, DENIED_KEY);
            executor.reset();
        }
    }

    @Override
    public void cancelRegistration() {
        executor.complete(DENIED_KEY);
    }

    public void abort() {
        executor.abort();
    }

    @Override
    public void onLoaded(FlowState application) {
        // Only the furthest step that exists is told: the result screen, else the credentials
        // screen, else the first. onFailed picks the same way.
        if (thirdStep != null) {
            thirdStep.onStop2();
        } else if (secondStep != null) {
            secondStep.onStop2();
        } else if (firstStep != null) {
            firstStep.onStop2();
        }
    }

    @Override
    public void onFailed(FlowState application) {
        if (thirdStep != null) {
            thirdStep.onStart2();
        } else if (secondStep != null) {
            secondStep.onStart2();
        } else if (firstStep != null) {
            firstStep.onStart2();
        }
    }

    @Override
    public void onAbort(FlowState application) {
        clear();
    }

    @Override
    public void onComplete(FlowState application) {
        clear();
    }

    /**
     * Finishes every existing screen, then drops all three references.
     */
    public final void clear() {
        if (firstStep != null) {
            firstStep.finishScreen();
        }
        if (secondStep != null) {
            secondStep.finishScreen();
        }
        if (thirdStep != null) {
            thirdStep.finishScreen();
        }
        firstStep = null;
        secondStep = null;
        thirdStep = null;
    }

    @Override
    public void onStepAborted(NavigationTarget stepTarget) {
        // The first screen aborts the flow. The credentials screen also aborts when no first
        // screen is held, and otherwise undoes one question. Other targets are ignored.
        if (stepTarget == firstStep) {
            executor.abort();
        } else if (stepTarget == secondStep && firstStep == null) {
            executor.abort();
        } else if (stepTarget == secondStep) {
            executor.undo();
        }
    }


    @Override
    public void onUndo(NavigationTarget stepTarget, boolean backClicked) {
        // Only a back click from the credentials screen is handled: it is finished and dropped, so
        // getAccountDetails builds a new one.
        if (backClicked && stepTarget == secondStep) {
            stepTarget.finishScreen();
            secondStep = null;
        }
    }


    @Override
    public StringValue getTransaction() throws InterruptedException, UndoException {
        // Reuses the first screen and returns the StringValue that onUserLoaded replies under
        // REGISTRAR_KEY.
        if (firstStep == null) {
            firstStep = stepFactory.create(EmailUpdateContract.NewEmailView.class);
        }
        return (StringValue) executor.ask(this, firstStep, REGISTRAR_KEY);
    }

    @Override
    public void onUserLoaded(StringValue transaction) {
        // The tracker's operation type is set before each reply: 5 here, and 6 in
        // onDraleRelLoaded.
        ApiRequestTracker.getInstance().setOperationType(5);
        executor.reply(REGISTRAR_KEY, transaction);
    }

    /**
     * Once the result step exists, AUTH_KEY is asked on it instead of the credentials step.
     * sendDraleRel can then reply with the stored message.
     */
    @Override
    public NotificationMessage getAccountDetails() throws InterruptedException, UndoException {
        if (thirdStep == null) {
            // Before the result screen exists, the credentials screen is asked, created on first
            // use.
            if (secondStep == null) {
                secondStep = stepFactory.create(EmailUpdateContract.CardCredentialsView.class);
            }
            return (NotificationMessage) executor.ask(this, secondStep, AUTH_KEY);
        }
        return (NotificationMessage) executor.ask(this, thirdStep, AUTH_KEY);
    }

    @Override
    public void validateDetails(NotificationMessage accountDetails) throws ValidationException {
        int code        = 0;
        // Title and subject go through the validator and mapValidationError, and the body goes
        // through validateFormat. For example, a body of "1234" adds 16; if nothing else fails,
        // the thrown code is 16, which showError sends to the second screen.
        int cardError   = mapValidationError(validator.validateCardNumber(accountDetails.getTitle()));
        int answerError = mapValidationError(validator.validateAnswerLength(new InputData<>(accountDetails.getSubject())));
        int dateError   = validateFormat(accountDetails.getBody());

        code += cardError;
        code += answerError;
        code += dateError;

        if (code != 0) {
            throw new ValidationException(code);
        }
    }

    /**
     * The message is kept so sendDraleRel can send the same value again under AUTH_KEY.
     */
    @Override
    public void onDraleRelLoaded(NotificationMessage notificationMessage) {
        ApiRequestTracker.getInstance().setOperationType(6);
        draleRel = notificationMessage;
        executor.reply(AUTH_KEY, notificationMessage);
    }

    /**
     * Replies AUTH_KEY with the stored message; before onDraleRelLoaded has run, this replies
     * null.
     */
    public void sendDraleRel() {
        executor.reply(AUTH_KEY, draleRel);
    }

    @Override
    public void showAccountDetails(NotificationMessage accountDetails) throws UndoException, InterruptedException {
        // Shows the result screen, creating it if needed, and asks DENIED_KEY on it;
        // cancelRegistration completes that key.
        if (thirdStep == null) {
            thirdStep = stepFactory.create(EmailUpdateContract.ChangeEmailSuccessView.class);
        }
        executor.ask(this, thirdStep, DENIED_KEY);
    }

    @Override
    public void validateTransaction(StringValue transaction) throws ValidationException {
        int code = 0;
        // The email result is mapped like the others; for example, -13 becomes 2, which showError
        // shows on the first screen.
        code += mapValidationError(validator.validateEmailInput(new InputData<>(transaction)));

        if (code != 0) {
            throw new ValidationException(code);
        }
    }

    // Rough date check: at least five characters with '/' as the third one
    public final int validateFormat(String s) {
        // For example, "12/34" passes; "1234" fails on length and "12-34" fails on the third
        // character, each returning bit 16.
        if (s.length() < 5) {
            return 16;
        }

        char c = s.charAt(2);
        if (c != '/') {
            return 16;
        }

        return 0;
    }

    public final int mapValidationError(int error) {
        // -17 becomes 8, -15 becomes 4 and -13 becomes 2. Every other value becomes 0, so an
        // unlisted result never raises an error.
        switch (error) {
            case -17:
                error = 8;
                break;
            case -15:
                error = 4;
                break;
            case -13:
                error = 2;
                break;
            default:
                error = 0;
                break;
        }
        return error;
    }

    @Override
    public void onItemUpdated(FlowState application, int progress) {}
}
