/*
 * Collects small screen contracts that other view groups alias. Most extend ValidationView and
 * follow one pattern: a setter takes a nested listener interface and returns the view itself, so a
 * screen can be wired in one chained expression. Several redeclare onError2, onStart2 and onStop2
 * with @Override; these are inherited through ValidationView, and the redeclaration only restates
 * them. Some also take Callback2 handlers for recovery, SMS, OTP or close actions.
 */
package app.view;

import app.payment.ValidationView;
import app.idscan.ScanResult;

import identity.report.VerificationResult;

public interface ViewContracts {
    /**
     * A toggle screen with a listener setter that returns the view, two pairs of boolean flags,
     * and a Callback2 for recovery.
     */
    interface ToggleView extends ValidationView {

        ToggleView setToggleListener(ToggleListener listener);
        /**
         * setFlags and setOptions both take two booleans. Swapping either call or its arguments
         * still compiles, so the parameter names are the only guard.
         */
        void setFlags(boolean rc, boolean tc);
        void setOptions(boolean showRetry, boolean secondOption);
        void setOnRecover(Callback2 onRecover);

        interface ToggleListener {
            void refresh();
        }
    }

    /**
     * Joins ReceiptView and BaseView. Both declare onActionResult(NavigationTarget) with the same
     * signature, so an implementer writes it once.
     */
    interface ScreenView extends ReceiptView,
            BaseView {

    }

    interface ProgressView extends ValidationView {
        @Override
        void onError2(Exception e);
        @Override
        void onStart2();
        @Override
        void onStop2();
        ProgressView setProgressListener(ProgressListener listener);
        /**
         * Hears the two outcomes offered by a progress screen: cancel and retry.
         */
        interface ProgressListener {
            void onCancel();
            void onRetry();
        }
    }

    /** A choice step: the listener hears back and the choice made. */
    interface ChoiceView extends ProgressView {
        /**
         * ChoiceView still inherits setProgressListener, so one view carries both a progress
         * listener and a choice listener; each setter returns its own view type.
         */
        ChoiceView setChoiceListener(Listener listener);

        interface Listener {
            void onBack();
            void onChosen();
        }
    }

    interface OptionView extends ValidationView {

        OptionView setOptionListener(OptionListener listener);
        void setOnSmsRequested(Callback2 onSmsRequested);

        interface OptionListener {
            void onOptionSelected();
        }

        /** Told when the screen's single action is taken. */
        interface Listener {
            void onAction();
        }
    }

    /**
     * FormView and FormCallback add nothing to FormPresenter; they give the same contract two
     * names.
     */
    interface FormView extends FormPresenter {

    }

    interface FormCallback extends FormPresenter {

    }

    interface FormPresenter extends ValidationView {
        /**
         * Returns FormPresenter, not the subtype, so a chain started on a FormView continues as a
         * FormPresenter.
         */
        FormPresenter setFormListener(FormListener listener);
        interface FormListener {
            void onSubmit();
        }
    }

    interface FilterView extends ValidationView {
        /**
         * Returns the view for chaining; the OTP request handler is set separately through
         * setOnOtpRequested.
         */
        FilterView setFilterListener(FilterListener listener);
        void setOnOtpRequested(Callback2 onOtpRequested);
        interface FilterListener {
            void refresh();
        }

        /** Told when the screen's action is confirmed. */
        interface Listener {
            void onConfirm();
        }
    }

    interface DialogView2 extends ValidationView {

        /**
         * Each listener setter here returns DialogView2, so the action, credentials and password
         * listeners can be set in one chain.
         */
        DialogView2 setDialogActionListener(DialogActionListener listener);
        /**
         * Three booleans in a fixed order, as in setMode. The compiler cannot catch arguments
         * passed in the wrong place.
         */
        void applyState(boolean m2, boolean t2, boolean a2);
        void setTitle(String title);
        void setMessage(String message);
        void setMode(boolean activation, boolean second, boolean secondary);
        void setHint(String hint);
        void prefill(String value);
        DialogView2 setCredentialsListener(Listener listener);
        DialogView2 setPasswordListener(PasswordListener listener);

        /** Shows a password error text on the screen. */
        void showError(String error);

        /** The user's current password, which the new one is checked against. */
        void setCurrentPassword(String currentPassword);

        /** Takes the typed passwords: a change (old, confirmation, new) or a first set (confirmation, new). */
        interface PasswordListener {
            void changePassword(String oldPassword, String confirmPassword, String newPassword);
            void setPassword(String confirmPassword, String newPassword);
        }

        /** Submits the entered pair, or the pair with the extra value first. */
        interface Listener {
            void onSubmit(String source, String target);
            void onSubmitWithExtra(String extra, String source, String target);
        }

        interface DialogActionListener {
            /**
             * Confirm carries three strings and cancel carries two. All are plain Strings, so
             * their meaning rests on position alone.
             */
            void onConfirm(
                    String one,
                    String two,
                    String three);

            void onCancel(String one, String two);
        }
    }

    interface ContentView extends ValidationView {

        /**
         * Returns the view for chaining; setContent then supplies the text separately.
         */
        ContentView setContentListener(ContentListener listener);
        void setContent(String text);

        interface ContentListener {
            void onContent(String one,
                           String two,
                           String three);
        }
    }

    interface DetailView extends ValidationView {

        /**
         * Hands the screen a transaction id, a customer reference, a customer phone and a
         * ScanResult in one call. The three Strings share a type, so their order matters.
         */
        void initialize(String txId, String customerRef, String customerPhone, ScanResult scanResult);

        /**
         * Both handler setters return DetailView, so the error and completion handlers can be set
         * in one chain.
         */
        DetailView setErrorHandler(ErrorHandler errorHandler);

        /**
         * Separate from setErrorHandler, so abort and verification results reach different
         * handlers.
         */
        DetailView setCompletionHandler(CompletionHandler completionHandler);

        interface CompletionHandler {
            void onComplete(VerificationResult result);
        }

        interface ErrorHandler {
            void abort();
        }

        @Override
        void onError2(Exception e);
        @Override
        void onStart2();
        @Override
        void onStop2();

    }

    interface ItemView extends ValidationView {

        /**
         * Binds the presenter and returns the view; the presenter hears only a request to clear
         * the selection.
         */
        ItemView bindItemPresenter(Presenter presenter);

        interface Presenter {
            void onClearSelection();
        }

        @Override
        void onError2(Exception e);
        @Override
        void onStart2();
        @Override
        void onStop2();

    }

    interface ListHeaderView extends ValidationView {

        /**
         * Returns the view for chaining. setOnClose takes a Callback2 for closing, separate from
         * the header click listener.
         */
        ListHeaderView setHeaderListener(HeaderListener listener);
        void setOnClose(Callback2 onClose);

        interface HeaderListener {
            void onHeaderClick();
        }

        /** Told when the screen is dismissed. */
        interface Presenter {
            void onDismiss();
        }


    }

    interface SearchView2 extends ValidationView {
        @Override
        void onError2(Exception e);
        @Override
        void onStart2();
        @Override
        void onStop2();
        /**
         * Registers the four-way callback and returns the view. The method is named setCallback2
         * even though the nested type is Callback.
         */
        SearchView2 setCallback2(Callback callback);

        interface Callback {
            void onClear();
            void onComplete();
            void onCancel();
            /**
             * Carries a flag, while the other three carry nothing.
             */
            void onToggle(boolean value);
        }

        /**
         * Gives the screen a user id, a reference number and a ScanResult named userProfile.
         */
        void init(String userId, String referenceNumber, ScanResult userProfile);
    }

    interface SelectionView extends ValidationView {

        /**
         * Attaches the nested ErrorView, which takes scan results and retries, and returns the
         * view for chaining.
         */
        SelectionView attachView(ErrorView view);

        /**
         * Takes a user name and a password as plain Strings.
         */
        void initSession(String userName, String password);

        @Override
        void onStart2();
        @Override
        void onStop2();

        interface ErrorView {
            /**
             * Scan results reach the view here, not through initSession.
             */
            void onScanResult(ScanResult scanResult);
            /**
             * Asked to retry; it carries no argument.
             */
            void onRetry();
        }
    }
}
