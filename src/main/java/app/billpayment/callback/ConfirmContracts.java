package app.billpayment.callback;

import app.payment.ValidationView;
import app.navigation.NavigationTarget;

import lib.ibm.model.Bill;

public interface ConfirmContracts {


    interface ConfirmCallbacks extends ValidationView{
        void showProgress();
        void hideProgress();
        void showBill(Bill data);
        void onError(Exception e);
        Bill getBill();

    }
    /**
     * No-op defaults let an implementer override only what it needs. getBill yields null unless
     * overridden.
     */
    interface ConfirmDefaults extends ConfirmCallbacks{

        @Override
        default void showProgress() {    }
        @Override
        default void hideProgress() {    }
        @Override
        default void showBill(Bill data){    }
        @Override
        default Bill getBill() {
            return null;
        }
        @Override
        default void onError(Exception e) {    }

        @Override
        default void refresh() {    }
    }

    interface ConfirmCallback extends ConfirmCallbacks {
    }
    interface ConfirmView extends ConfirmCallbacks {}

    interface AbortableAction {
        void abort();
    }
}
