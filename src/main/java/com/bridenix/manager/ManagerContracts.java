/*
 * Declares the callback and view contracts for manager screens: a view shows progress, empty,
 * retry and error states and reports outcomes through a ResultCallback set on it.
 */
package com.bridenix.manager;

public interface ManagerContracts {

    interface ResultCallback {

        void onSuccess2();
        void onFailure2();
        void onCancel();

    }

    interface ManagerView {

        /**
         * Interface constants, so they are implicitly public static final; the codes are 200 and
         * 470 to 488, with 476 to 479 absent.
         */
        int CODE_200 = 200;
        int CODE_470 = 470;
        int CODE_471 = 471;
        int CODE_472 = 472;
        int CODE_473 = 473;
        int CODE_474 = 474;
        int CODE_475 = 475;
        int CODE_480 = 480;
        int CODE_481 = 481;
        int CODE_482 = 482;
        int CODE_483 = 483;
        int CODE_484 = 484;
        int CODE_485 = 485;
        int CODE_486 = 486;
        int CODE_487 = 487;
        int CODE_488 = 488;

        void setResultCallback(ResultCallback resultCallback);

        void showProgress();
        void hideProgress();
        void showEmpty();
        void showRetry();
        void clearError();
        void dismiss();

    }

}
