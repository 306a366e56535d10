package app.billpayment.callback;

import java.util.Currency;

import lib.ibm.model.Country;

import app.context.CodeLabel;
import app.navigation.NavigationTarget;

public interface PaymentContracts {

    interface PaymentActions {

        /**
         * FLAG_0 is zero and the rest are powers of two from 2 to 128, with 1 unused. They combine
         * with |, so FLAG_1 | FLAG_3 is 10. FLAG_0 cannot be detected with &, since x & 0 is
         * always 0.
         */
        public static final int FLAG_0 = 0;
        public static final int FLAG_1 = 2;
        public static final int FLAG_2 = 4;
        public static final int FLAG_3 = 8;
        public static final int FLAG_4 = 16;
        public static final int FLAG_5 = 32;
        public static final int FLAG_6 = 64;
        public static final int FLAG_7 = 128;

        void attachView(NavigationTarget context);

        /**
         * The screen is leaving; the flow lets go of it.
         */
        void detach(NavigationTarget view);

        void submit();

        void save(Country country,
               String arabNickName,
               String country2LetterCode,
               String hint, String accountNumberType,
               String accountNumber,
               Currency base, CodeLabel lang,
               String password,
               String location);

    }

    interface PaymentCallback extends NavigationTarget {

        void onStart2();

        void onStop2();

        /**
         * The flow's request failed; the screen leaves its loading state (the error itself comes
         * through onError2).
         */
        default void showFailure() {
            onStop2();
        }

        /**
         * The flow's request finished; the screen leaves its loading state.
         */
        default void showSuccess() {
            onStop2();
        }

        void showFieldError(int message);

        void onError2(Exception e);
    }
}
