package usecase;

import com.bridenix.ui.UiValidation;

/**
 * Result codes shared by the validation checks. SUCCESS is the code a check returns when its input
 * passes, the same value as {@link UiValidation#VALID}.
 */
public final class ValidationHub {

    public static final int SUCCESS = UiValidation.VALID;

    private ValidationHub() {
    }
}
