/*
 * Base presenter for a registration flow. It holds up to eleven optional view references, creates
 * some of them lazily through the injector, and routes use-case callbacks to them. attach stores
 * the FlowState and the Presenter that every later ask, reset, undo, abort and complete call goes
 * through, so it must run before any of those. validateSession turns a submitted password pair
 * into an int of error bits and throws ValidationException. onError splits those bits back out,
 * shows each one on a view and resets the use case. clear finishes every view and drops its
 * reference, and it runs on both completion and abort.
 */
package app.payment;

import android.content.Context;

import app.context.ExtendedReferencePair;
import app.context.PaymentDetails;
import app.context.Reference;
import app.context.StringReference;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.view.ViewContracts;

import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.InputData;
import com.morkim.tectonic.usecase.Presenter;

import java.util.Objects;
import java.util.UUID;

import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.InvalidCredentials;
import lib.ibm.uc.PasswordCriteriaNotMatchException;
import lib.ibm.uc.RegistrationUseCase;
import lib.ibm.uc.ResetException;
import lib.ibm.uc.ValidationException;
import lib.ibm.uc.WeakPasswordException;

public abstract class AbstractAuthPresenter<FC extends PaymentDetails> implements RegistrationUseCase.RegistrationFlow<FlowState, FC>, RegistrationUseCase.PasswordValidator<FlowState, FC>, ViewContracts.ScreenView, DataCallback<FlowState> {

    /**
     * Step ids for use-case questions: stepTwoId tags the loadSession question, and stepThreeId is
     * used both when asking in finalizeRegistration and when completing in onRestart.
     */
    public static final UUID stepOneId = InstanceIdStore.loadOrCreateUuid(1, AbstractAuthPresenter.class);
    public static final UUID stepTwoId = InstanceIdStore.loadOrCreateUuid(2, AbstractAuthPresenter.class);
    public static final UUID stepThreeId = InstanceIdStore.loadOrCreateUuid(4, AbstractAuthPresenter.class);

    public final Injector injector;
    public final Context context;
    public Presenter useCase;
    public FlowState request;
    public PaymentDetails model;
    /**
     * Each view reference stays null until it is created or assigned. Only validationTask and
     * recoveryTask are created in this class, and clear, or onUndo for validationTask, sets them
     * back to null.
     */
    public ViewContracts.SearchView2 tertiaryTask;
    public ViewContracts.ListHeaderView primaryTask;
    public ViewContracts.ProgressView secondaryTask;
    public ViewContracts.ContentView dispatchTask;
    public ViewContracts.DialogView2 validationTask;
    public ViewContracts.ToggleView recoveryTask;
    public ViewContracts.DetailView pinTask;
    public ViewContracts.ItemView otpTask;
    public ViewContracts.SelectionView verifyTask;
    public ViewContracts.OptionView retryTask;
    public ViewContracts.FilterView cancelTask;
    public UiValidation messages;
    /**
     * Set by onError to true only when the OR of the first-stage bits equals UiValidation.VALID; a
     * successful undo of dispatchTask or validationTask sets it false.
     */
    public boolean valid;

    /**
     * Only stores its arguments; useCase and request stay null until attach.
     */
    public AbstractAuthPresenter(Context context, Injector injector, UiValidation messages) {
        this.context = context;
        this.injector = injector;
        this.messages = messages;
    }


    /**
     * Returns 8192 only when the verified input is present and its value differs from the current
     * one under Objects.equals, which treats two nulls as equal. An absent verified input or a
     * match gives UiValidation.VALID; for example, current "abc" against verified "abd" gives
     * 8192.
     */
    public int compareUserInfo(InputData<Reference> current, InputData<Reference> verified) {
        if (verified.isPresent()) {
            if (!Objects.equals(current.getValue(), verified.getValue())) {
                return 8192;
            }
        }
        return UiValidation.VALID;
    }


    @Override
    public void onComplete(FlowState flow) {
        clear();
    }

    @Override
    public void onAbort(FlowState flow) {
        clear();
    }

    @Override
    public void onLoaded(FlowState flow) {
        // Stops only the first non-null view in this fixed chain, so when several screens are open
        // only the earliest one in the order is stopped. recoveryTask, retryTask and cancelTask
        // are not in the chain.
        if (primaryTask != null) {
            primaryTask.onStop2();
        } else if (tertiaryTask != null) {
            tertiaryTask.onStop2();
        } else if (secondaryTask != null) {
            secondaryTask.onStop2();
        } else if (otpTask != null) {
            otpTask.onStop2();
        } else if (pinTask != null) {
            pinTask.onStop2();
        } else if (verifyTask != null) {
            verifyTask.onStop2();
        } else if (validationTask != null) {
            validationTask.onStop2();
        } else if (validationTask != null) {
            validationTask.onStop2();
        } else if (dispatchTask != null) {
            dispatchTask.onStop2();
        }
    }

    /**
     * Splits a ValidationException code into single bits with the masks 0x1, 0x2, 0x4, 0x8, 0x10,
     * 0x20, 0x40 and 0x100. Each mask that does not compare equal to UiValidation.VALID is shown
     * on dispatchTask; for example, code 0x11 yields 0x1 and 0x10, and each is passed to
     * showFieldError.
     */
    public void onError(Exception validationError) throws UndoException, InterruptedException {
        // Only three groups of exception types are handled; any other type goes straight to the
        // final onLoaded call.
        if (validationError instanceof ValidationException) {
            int pswStatus = ((ValidationException) validationError).getCode();
            int isPasswOk = pswStatus & 1;
            int isPasswConfOk = pswStatus & 2;
            int isTyped = pswStatus & 4;
            int flag8 = pswStatus & 8;
            int isMismatch = pswStatus & 0x10;
            int isOld = pswStatus & 0x20;
            int flag40 = pswStatus & 0x40;
            int flag100 = pswStatus & 0x100;

            if (isPasswOk != UiValidation.VALID) {
                // dispatchTask is used without a null check in this branch, so a
                // ValidationException needs that view to exist.
                dispatchTask.showFieldError(isPasswOk);
            }
            if (isPasswConfOk != UiValidation.VALID) {
                dispatchTask.showFieldError(isPasswConfOk);
            }
            if (isTyped != UiValidation.VALID) {
                dispatchTask.showFieldError(isTyped);
            }
            if (flag8 != UiValidation.VALID) {
                dispatchTask.showFieldError(flag8);
            }
            if (isMismatch != UiValidation.VALID) {
                dispatchTask.showFieldError(isMismatch);
            }
            if (isOld != UiValidation.VALID) {
                dispatchTask.showFieldError(isOld);
            }
            if (flag8 != UiValidation.VALID) {
                dispatchTask.showFieldError(flag8);
            }
            if (flag40 != UiValidation.VALID) {
                dispatchTask.showFieldError(flag40);
            }
            if (flag100 != UiValidation.VALID) {
                dispatchTask.showFieldError(flag100);
            }

            // The flow counts as valid only when the OR of every first-stage bit equals
            // UiValidation.VALID; otherwise the use case is reset once.
            int combined = isPasswOk | isPasswConfOk | isTyped | flag8 | isMismatch | isOld | flag8 | flag40 | flag100;
            valid = combined == UiValidation.VALID;
            if (!valid) {
                useCase.reset();
            }
            // The second stage reads 0x800, 0x1000, 0x2000 and 0x8000 and shows them on
            // validationTask, but only after the first stage passed and only if that view exists.
            if (valid && validationTask != null) {
                int codeMasked = pswStatus & 0x800;
                int flag1000 = pswStatus & 0x1000;
                int mismatchBit = pswStatus & 0x2000;
                int flag8000 = pswStatus & 0x8000;

                if (codeMasked != UiValidation.VALID) {
                    validationTask.showFieldError(codeMasked);
                }
                if (flag1000 != UiValidation.VALID) {
                    validationTask.showFieldError(flag1000);
                }
                if (mismatchBit != UiValidation.VALID) {
                    validationTask.showFieldError(mismatchBit);
                }
                if (flag8000 != UiValidation.VALID) {
                    validationTask.showFieldError(flag8000);
                }

                // Any second-stage bit that differs from VALID resets the use case a single time.
                codeMasked = codeMasked | flag1000 | mismatchBit | flag8000;
                if (codeMasked != UiValidation.VALID) {
                    useCase.reset();
                }
            }
        } else if (validationError instanceof InvalidCredentials
                || validationError instanceof AuthenticatorException) {
            // Credential and authenticator errors are shown and reset only when dispatchTask
            // exists; with no such view, nothing is shown or reset.
            if (dispatchTask != null) {
                dispatchTask.onError2(validationError);
                useCase.reset();
            }
        } else if (validationError instanceof ResetException
                || validationError instanceof PasswordCriteriaNotMatchException
                || validationError instanceof WeakPasswordException) {
            // validationTask is used here without a null check, so it must already exist for these
            // three exception types.
            validationTask.onError2(validationError);
            useCase.reset();
        }
        // Every path, handled or not, ends by calling onLoaded with the stored request.
        onLoaded(request);
    }

    @Override
    public void resetState() throws UndoException, InterruptedException {
    }

    @Override
    public ExtendedReferencePair loadSession(String s) throws UndoException, InterruptedException {
        // Creates the dialog view once and reuses it on later calls, and the string argument is
        // not read. The answer is cast to ExtendedReferencePair, so whatever replies under
        // stepTwoId must supply that type.
        if (validationTask == null) {
            validationTask = injector.create(ViewContracts.DialogView2.class);
        }
        return (ExtendedReferencePair) useCase.ask(this, validationTask, stepTwoId);
    }

    @Override
    public void abort() {
        useCase.abort();
    }

    public void clear() {
        // Each view gets finishScreen before its reference is dropped, so after a clear the lazy
        // creation in loadSession and finalizeRegistration builds a new view.
        if (dispatchTask != null) dispatchTask.finishScreen();
        if (validationTask != null) validationTask.finishScreen();
        if (recoveryTask != null) recoveryTask.finishScreen();
        if (primaryTask != null) primaryTask.finishScreen();
        if (tertiaryTask != null) tertiaryTask.finishScreen();
        if (secondaryTask != null) secondaryTask.finishScreen();
        if (otpTask != null) otpTask.finishScreen();
        if (pinTask != null) pinTask.finishScreen();
        if (verifyTask != null) verifyTask.finishScreen();
        if (cancelTask != null) cancelTask.finishScreen();
        if (retryTask != null) retryTask.finishScreen();
        dispatchTask = null;
        validationTask = null;
        recoveryTask = null;
        verifyTask = null;
        pinTask = null;
        otpTask = null;
        secondaryTask = null;
        primaryTask = null;
        cancelTask = null;
        retryTask = null;
        tertiaryTask = null;
    }

    @Override
    public void onUndo(NavigationTarget target, boolean success) {
        // Acts only on a successful undo. For dispatchTask or validationTask it also sets valid to
        // false, and only validationTask's reference is dropped, so loadSession creates it again.
        // Any other target is just finished.
        if (success) {
            if (target == dispatchTask) {
                valid = false;
            } else if (target == validationTask) {
                valid = false;
                validationTask = null;
            }
            target.finishScreen();
        }
    }

    @Override
    public void finalizeRegistration() throws UndoException, InterruptedException {
        // recoveryTask is created once and reused, and the answer of this ask is ignored.
        if (recoveryTask == null) {
            recoveryTask = injector.create(ViewContracts.ToggleView.class);
        }

        useCase.ask(this, recoveryTask, stepThreeId);
    }

    @Override
    public void linkDevice() throws UndoException, InterruptedException {

    }

    public void onViewClosed(NavigationTarget target) {
        // Matches by reference identity. Closing dispatchTask aborts the flow, and closing
        // validationTask aborts when no dispatchTask exists and undoes otherwise. Closing any
        // other listed view undoes, and the guarded validationTask check must stay ahead of the
        // plain one to be reached at all.
        if (target == cancelTask) {
            useCase.undo();
        } else if (target == retryTask) {
            useCase.undo();
        } else if (target == primaryTask) {
            useCase.undo();
        } else if (target == tertiaryTask) {
            useCase.undo();
        } else if (target == secondaryTask) {
            useCase.undo();
        } else if (target == otpTask) {
            useCase.undo();
        } else if (target == pinTask) {
            useCase.undo();
        } else if (target == verifyTask) {
            useCase.undo();
        } else if (target == dispatchTask) {
            useCase.abort();
        } else if (target == validationTask && dispatchTask == null) {
            useCase.abort();
        } else if (target == validationTask) {
            useCase.undo();
        }
    }

    public void submit(String oneTimePwd, String pin, String verificationInfo) {
    }

    @Override
    public void attach(FlowState flow, Presenter useCase) {
        this.request = flow;
        this.useCase = useCase;
    }

    public void onRestart() {
        // Completes the stepThreeId question that finalizeRegistration asked.
        useCase.complete(stepThreeId);
    }

    @Override
    public void onFailed(FlowState flow) {
        // Mirrors onLoaded with onStart2: only the first non-null view, in nearly the same order,
        // is started.
        if (primaryTask != null) {
            primaryTask.onStart2();
        } else if (tertiaryTask != null) {
            tertiaryTask.onStart2();
        } else if (secondaryTask != null) {
            secondaryTask.onStart2();
        } else if (otpTask != null) {
            otpTask.onStart2();
        } else if (pinTask != null) {
            pinTask.onStart2();
        } else if (verifyTask != null) {
            verifyTask.onStart2();
        } else if (validationTask != null) {
            validationTask.onStart2();
        } else if (dispatchTask != null) {
            dispatchTask.onStart2();
        }
    }

    @Override
    public void onItemUpdated(FlowState flow, int property) {
    }

    @Override
    public void validateSession(ExtendedReferencePair response) throws ValidationException {
        // Builds the error code by addition: the mapped password result, plus UiValidation.VALID,
        // plus compareUserInfo of source against target. Any total other than VALID is thrown; for
        // example, a validator result of -9 maps to 2, and a mismatching target adds 8192.
        int isPassOk = mapErrorCode(messages.validatePasswordResult(new InputData<>(response.getSource()))) + UiValidation.VALID;
        isPassOk = compareUserInfo(new InputData<Reference>(response.getSource()), new InputData<Reference>(response.getTarget())) + isPassOk;
        if (isPassOk != UiValidation.VALID) {
            throw new ValidationException(isPassOk);
        }
    }

    // Maps validator status codes to the error bits shown by the views
    public int mapErrorCode(int code) {
        // Each listed negative status becomes one bit, for example -9 becomes 2 and -3 becomes
        // 2048. Any code not listed, including positive ones, is returned unchanged.
        switch (code) {
            case -23:
                code = 32768;
                break;
            case -22:
                code = 64;
                break;
            case -17:
                code = 32;
                break;
            case -16:
                code = 16;
                break;
            case -15:
                code = 8;
                break;
            case -14:
                code = 4;
                break;
            case -9:
                code = 2;
                break;
            case -8:
                code = 1;
                break;
            case -6:
                code = 4096;
                break;
            case -3:
                code = 2048;
                break;
        }
        return code;
    }

}
