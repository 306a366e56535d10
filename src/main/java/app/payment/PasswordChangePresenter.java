/*
 * Presenter for a password-change flow. getPasswordRequest shows one password view and asks under
 * changeId, the view's change listener packs the three strings into an ExtendedReferencePair and
 * replies, and validate turns that pair into error bits. onError shows those bits on the same view
 * and resets. clearFields shows a second view and asks under resetId, which cancelStep or refresh
 * complete. attach must run first, and passwordTask must exist before onLoaded, onFailed,
 * onItemUpdated or onError use it.
 */
package app.payment;

import app.context.ExtendedReferencePair;
import app.context.Reference;
import app.context.StringReference;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.view.SwitchViews;

import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.InputData;
import com.morkim.tectonic.usecase.Presenter;

import java.util.Objects;
import java.util.UUID;

import lib.ibm.uc.ChangePasswordException;
import lib.ibm.uc.PasswordChangeUseCase;
import lib.ibm.uc.PasswordCriteriaNotMatchException;
import lib.ibm.uc.ResetException;
import lib.ibm.uc.ValidationException;
import lib.ibm.uc.WeakPasswordException;

import org.apache.commons.lang3.StringUtils;

public class PasswordChangePresenter implements PasswordChangeUseCase.PasswordView<FlowState>, PasswordChangeUseCase.PasswordValidator<FlowState>, SwitchViews.SwitchBaseView, DataCallback<FlowState> {

    /**
     * changeId keys the password question and its reply; resetId keys the clearFields question and
     * its completion.
     */
    public UUID changeId = InstanceIdStore.loadOrCreateUuid(1, PasswordChangePresenter.class);
    public UUID resetId = InstanceIdStore.loadOrCreateUuid(2, PasswordChangePresenter.class);

    public final Injector injector;
    public Presenter useCase;
    public FlowState request;
    public SwitchViews.SwitchCallback passwordTask;
    public SwitchViews.SwitchView verifyTask;
    public final UiValidation messages;

    public PasswordChangePresenter(Injector injector, UiValidation messages) {
        this.injector = injector;
        this.messages = messages;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    private void cancelStep() {
        // Set as the verify view's listener in clearFields; it completes the resetId question.
        useCase.complete(resetId);
    }

    private void finishStep() {
        // Set as the password view's callback; it undoes the current step instead of replying.
        useCase.undo();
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
        passwordTask.onStop2();
    }

    @Override
    public void onError(Exception validationError) {
        if (validationError instanceof ValidationException) {
            int bitMask = ((ValidationException) validationError).getCode();
            // Only the 0x800, 0x1000, 0x2000, 0x4000 and 0x8000 bits are read here.
            int isNewOk = bitMask & 0x800;
            int isOldEmpty = bitMask & 0x4000;
            int isConfPassOk = bitMask & 0x1000;
            int isMismatch = bitMask & 0x2000;
            int isSameAsOld = bitMask & 0x8000;

            // Each set bit is shown separately, in this order; for example, code 0x2800 shows
            // 0x800 and then 0x2000.
            if (isNewOk != 0) {
                passwordTask.showFieldError(isNewOk);
            }
            if (isConfPassOk != 0) {
                passwordTask.showFieldError(isConfPassOk);
            }
            if (isMismatch != 0) {
                passwordTask.showFieldError(isMismatch);
            }
            if (isSameAsOld != 0) {
                passwordTask.showFieldError(isSameAsOld);
            }
            if (isOldEmpty != 0) {
                passwordTask.showFieldError(isOldEmpty);
            }

            // Any one of the five bits resets the use case, but only once.
            isNewOk = isNewOk | isConfPassOk | isMismatch | isSameAsOld | isOldEmpty;
            if (isNewOk != 0) {
                useCase.reset();
            }
        } else if (validationError instanceof ResetException
                | validationError instanceof ChangePasswordException
                | validationError instanceof PasswordCriteriaNotMatchException
                | validationError instanceof WeakPasswordException) {
            passwordTask.onError2(validationError);
            useCase.reset();
        }
        // Every path, including unhandled exception types, ends by stopping the password view.
        onLoaded(request);
    }

    @Override
    public void abort() {
        useCase.abort();
    }

    public final void clear() {
        if (passwordTask != null) {
            passwordTask.finishScreen();
        }
        if (verifyTask != null) {
            verifyTask.finishScreen();
        }
        passwordTask = null;
        verifyTask = null;
    }

    @Override
    public void onActionResult(NavigationTarget target) {
        if (target == passwordTask) {
            useCase.abort();
        }
    }

    @Override
    public void onUndo(NavigationTarget target, boolean success) {

    }

    @Override
    public void clearFields() throws UndoException, InterruptedException {
        if (verifyTask == null) {
            verifyTask = injector.create(SwitchViews.SwitchView.class);
        }
        // The flags and the cancelStep listener are applied on each call, before asking under
        // resetId.
        verifyTask.setFlags(false, true);
        verifyTask.setListener(this::cancelStep);
        useCase.ask(this, verifyTask, resetId);
    }

    @Override
    public ExtendedReferencePair getPasswordRequest() throws UndoException, InterruptedException {
        if (passwordTask == null) {
            passwordTask = injector.create(SwitchViews.SwitchCallback.class);
            // applyState runs only when the view is first created, while the listener and callback
            // are reattached on every call.
            passwordTask.applyState(false, true, false);
        }

        passwordTask.setChangeListener(this::submitRequest).setCallback(this::finishStep);
        return (ExtendedReferencePair) useCase.ask(this, passwordTask, changeId);
    }

    private void submitRequest(String oldPassw, String newPassw, String confNewPassw) {
        // Source holds the new password, target its confirmation, and extra the old password,
        // which is the layout validate reads. For example, old "a", new "b" and confirmation "b"
        // reply a pair whose source and target are equal.
        ExtendedReferencePair passwordPair = new ExtendedReferencePair(new StringReference(newPassw), new StringReference(confNewPassw));
        passwordPair.extra = new StringReference(oldPassw);
        useCase.reply(changeId, passwordPair);
    }

    @Override
    public void attach(FlowState flow, Presenter useCase) {
        this.request = flow;
        this.useCase = useCase;
    }

    @Override
    public void refresh() {
        useCase.complete(resetId);
    }

    @Override
    public void onFailed(FlowState flow) {
        passwordTask.onStart2();
    }

    @Override
    public void onItemUpdated(FlowState flow, int property) {
        // An item update stops the password view, the same as onLoaded.
        passwordTask.onStop2();
    }

    @Override
    public void validate(ExtendedReferencePair response) throws ValidationException {
        // The code is a sum of the mapped field result, the 8192 mismatch bit and the old-password
        // bits, and it is thrown only when non-zero. For example, if the field check maps to 0, a
        // differing confirmation adds 8192 and an empty old password adds 16384, so the exception
        // carries 24576.
        int isPassOk = mapErrorCode(messages.validatePasswordField(response.getSource()));

        isPassOk = checkMismatch(new InputData<Reference>(response.getSource()), new InputData<Reference>(response.getTarget())) + isPassOk;

        // The old-password checks add 16384 or OR in 32768 (which -23 may already set), never both,
        // because of the else.
        if (StringUtils.isEmpty(response.getExtra().getValue())) {
            isPassOk += 16384;
        } else if (StringUtils.equals(response.getExtra().getValue(), response.getSource().getValue())) {
            isPassOk |= 32768;
        }

        if (isPassOk != 0) {
            throw new ValidationException(isPassOk);
        }
    }

    /**
     * Same rule as compareUserInfo in the base presenter, but it returns 0 rather than
     * UiValidation.VALID when there is no mismatch.
     */
    public final int checkMismatch(InputData<Reference> current, InputData<Reference> verified) {
        int result = 0;
        if (verified.isPresent()) {
            if (!Objects.equals(current.getValue(), verified.getValue())) {
                result = 8192;
            }
        }
        return result;
    }

    // Maps validator status codes to the error bits shown by the views
    public final int mapErrorCode(int code) {
        // Only -23, -6 and -3 are mapped; any other value, for example -9, is returned as is and
        // added into the code by validate.
        switch (code) {
            case -23:
                code = 32768;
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
