/*
 * Pairs an own-card view callback with a presenter. The callback receives the loaded card with a
 * form option and reports finish, errors and field errors, while the presenter takes input text or
 * a cancel. OwnCardHolder adds card access to ValidationView.
 */
package app.dralerel.callbacks;

import app.navigation.NavigationTarget;
import app.payment.ValidationView;

import com.selmelor.dralerel.model.FormOption;

import lib.ibm.model.OwnCard;

public interface OwnCardContracts {
    interface OwnCardHolder extends ValidationView {
        OwnCard getOwnCard();
    }

    interface OwnCardCallback extends NavigationTarget {
        void onOwnCardLoaded(OwnCard ownCard, FormOption formOption);

        void onFinished();

        void onError2(Exception e);

        void onStart2();

        void onStop2();

        void showFieldError(int i);
    }

    interface OwnCardPresenter {
        void attachView(NavigationTarget navigationTarget);

        void submitInput(String str);

        void cancel();
    }
}
