/*
 * Defines the confirmation-screen callbacks on top of ValidationView, a variant that gives every
 * method a no-op default, and an abortable action. ConfirmCallback and ConfirmView add no methods,
 * so either can be passed wherever ConfirmCallbacks is expected.
 */
package app.billpayment.callback;

import app.payment.ValidationView;
import app.navigation.NavigationTarget;

import lib.ibm.model.Bill;

public interface ConfirmContracts {


    interface ConfirmCallbacks extends ValidationView{
        void onStart2();
        void onStop2();
        void showBill(Bill data);
        /**
         * The flow's copy of the bill changed.
         */
        void setBill(Bill bill);
        void onError2(Exception e);
        Bill getBill();

    }
    /**
     * Each method here does nothing, and getBill returns null. That includes refresh,
     * finishScreen, showFieldError and setCallback, which come from ValidationView. An implementer
     * overrides only what it needs, and callers must handle a null bill.
     */
    interface ConfirmDefaults extends ConfirmCallbacks{

        @Override
        default void onStart2() {    }
        @Override
        default void onStop2() {    }
        @Override
        default void showBill(Bill data){    }
        @Override
        default void setBill(Bill bill){    }
        @Override
        default Bill getBill() {
            return null;
        }
        @Override
        default void onError2(Exception e) {    }

        @Override
        default void refresh() {    }

        @Override
        default void finishScreen() {    }

        @Override
        default void showFieldError(int code) {    }

        @Override
        default void setCallback(Callback2 callback) {    }
    }

    interface ConfirmCallback extends ConfirmCallbacks {
    }
    interface ConfirmView extends ConfirmCallbacks {}

    interface AbortableAction {
        void abort();
    }
}
