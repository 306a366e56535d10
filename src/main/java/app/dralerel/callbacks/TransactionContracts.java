/*
 * Defines a transaction view that extends ValidationView with success, error and completion hooks,
 * two payment and refund subtypes that add nothing, and a presenter with attach, start, stop and
 * abort.
 */
package app.dralerel.callbacks;

import app.payment.ValidationView;
import app.navigation.NavigationTarget;

import lib.ibm.model.Transaction;

public interface TransactionContracts {
    interface TransactionView extends ValidationView {
        Transaction getTransaction();

        void onSuccess();

        void onError(Exception e);

        void onComplete();
    }

    interface PaymentCallback extends TransactionView {

    }

    interface RefundCallback extends TransactionView {

    }

    interface TransactionPresenter {
        void abort();

        void attachView(NavigationTarget navigationTarget);

        void start();

        void stop();
    }
}
