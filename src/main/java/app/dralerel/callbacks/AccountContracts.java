/*
 * Groups the callback and presenter contracts for linking, verifying and redeeming with an
 * account. Three view callbacks share BaseAccountCallback's error, start, stop and field-error
 * hooks. AccountLoadCallback and AccountHolder extend NavigationTarget directly, and
 * AccountPresenter receives its view through attachView as a plain NavigationTarget.
 */
package app.dralerel.callbacks;

import app.context.Biller;
import app.navigation.NavigationTarget;

import java.util.List;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.PhoneNumber;

public interface AccountContracts {
    interface BaseAccountCallback extends NavigationTarget {
        void onError2(Exception e);

        void onStart2();

        void onStop2();

        void showFieldError(int i);
    }

    /**
     * Adds no methods and serves only as a distinct type over BaseAccountCallback.
     */
    interface AccountCallback extends BaseAccountCallback {
    }

    interface AccountListCallback extends BaseAccountCallback {
        void onAccountsLoaded(List<Biller> list);
    }

    interface AccountSelectCallback extends BaseAccountCallback {
        void onAccountSelected(OwnAccount ownAccount);
    }

    interface AccountLoadCallback extends NavigationTarget {
        void onAccountLoaded();

        void onError2(Exception e);
    }

    interface AccountHolder extends NavigationTarget {
        OwnAccount getAccount();
    }

    interface AccountPresenter {
        boolean isLinked();

        boolean isVerified();

        void linkAccount(String accountId, PhoneNumber phoneNumber, String otpToken);

        void verifyAccount(String accountId, String otp, String otpToken);

        /** Redeems points: the redeem type, its reference and the entered value. */
        void redeem(String type, String reference, String value);

        void attachView(NavigationTarget navigationTarget);

        void start();

        void stop();

        /**
         * Interface fields are implicitly public static final, so these are constants shared by
         * every implementer.
         */
        int STATE_INITIAL = 0;
        int STATE_LINKED = 2;
    }
}
