/*
 * Login credential presenter whose only working step is validateCredentials; the other lifecycle
 * hooks do nothing, and createUserFlow returns a fixed preset value.
 */
package app.card.flow;

import app.context.Reference;
import app.context.TextValue;
import app.model2.StringValue;
import app.payment.CardLoginPresenter;

import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.InputData;

import identity.report.VerificationResult;

import lib.ibm.uc.ValidationException;
import app.navigation.Injector;

public class ValidationPresenter extends CardLoginPresenter<StringValue> {

    public ValidationPresenter(Injector injector, UiValidation inputValidator) {
        super(injector, inputValidator);
    }

    @Override
    public void reset() {

    }

    @Override
    public InputData<TextValue> createUserFlow() {
        return new InputData<>(new StringValue("asdfuy@asidfuh.dij"));
    }

    @Override
    public void start() {

    }

    @Override
    public void onVerificationResult(VerificationResult output) {

    }

    @Override
    public void setRefreshing(boolean inFocus) {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void retry() {

    }

    @Override
    public void skip() {

    }

    @Override
    public void validateCredentials(InputData<StringValue> user, InputData<Reference> password) throws ValidationException {
        // Both validation results are mapped and added together; any non-zero sum is thrown as the
        // ValidationException code.
        int errorCode = 0;
        errorCode = errorCode + mapErrorCode2(view.validateEmailInput(user));
        errorCode = errorCode + mapErrorCode2(view.validatePasswordResult(password));

        if (errorCode != 0) {
            throw new ValidationException(errorCode);
        }
    }

    public final int mapErrorCode2(int errorCode) {
        // The four listed negative codes map to distinct powers of two, so a sum keeps both
        // results: -13 for the email and -3 for the password give 4 + 16 = 20. All other codes,
        // including zero, pass through unchanged.
        switch (errorCode) {
            case -13 : return 4;
            case -12 : return 2;
            case -6 : return 32;
            case -3 : return 16;
            default: return errorCode;
        }
    }
}
