/*
 * Declares phone step contracts. The presenter extends ReceiptView, so besides its own refresh,
 * submit, amount, phone number, contact and credential calls it must supply a receipt and show
 * one. PhoneView and PhoneErrorView have identical members. Other views show a DisplayItem, a
 * PhoneNumber or a confirmation.
 */
package app.view;

import app.payment.ValidationView;
import app.ui.model.DisplayItem;
import app.navigation.NavigationTarget;

import java.util.Currency;

import lib.ibm.model.PhoneNumber;

public interface PhoneViews {
    interface PhonePresenter extends ReceiptView {
        /**
         * 1024, 2048 and 4096 are bits 10, 11 and 12, three distinct single bits that can be
         * combined in one int with bitwise OR.
         */
        int FLAG_1024 = 1024;
        int FLAG_2048 = 2048;
        int FLAG_4096 = 4096;

        void refresh();

        /**
         * Redeclares the ReceiptView method with the parameter named payment. The signature is the
         * same, so one implementation covers both.
         */
        @Override
        void onActionResult(NavigationTarget payment);

        void onSubmit();

        void formatAmount(double cost, Currency mobileTopUp);

        void setPhoneNumber(PhoneNumber phoneNumber);

        void pickContact();

        /**
         * The mobile number, password and confirmation entered on the phone step.
         */
        void submitCredentials(String mobileNumber, String password, String confirmation);

        void setAmountAndCurrency(double amount, Currency currency);

        void markConfirmed();

        void markUnconfirmed();
    }

    interface PhoneView extends ValidationView {
        void onError2(Exception error);

        void onStart2();

        void onStop2();

        void showFieldError(int flag);
    }

    interface PhoneErrorView extends ValidationView {
        void onError2(Exception error);

        void onStart2();

        void onStop2();

        void showFieldError(int flag);
    }

    interface PhoneBaseView extends NavigationTarget {
        void showItem(DisplayItem success);
    }

    interface PhoneListener extends NavigationTarget {

    }

    interface PhoneCallback extends ValidationView {
        void showPhoneNumber(PhoneNumber phoneNumber);

        void onError2(Exception error);

        void onStart2();

        void onStop2();

    }

    interface PhoneListView extends NavigationTarget {
        void showConfirmation();

    }
}
