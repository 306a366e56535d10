package app.view;

import app.payment.ValidationView;
import app.idscan.ScanResult;

import identity.report.VerificationResult;

/**
 * Several nested views override onError2, onStart2 and onStop2, which compiles only because
 * ValidationView declares them.
 */
public interface ViewContracts {
    interface ToggleView extends ValidationView {

        /**
         * The listener setters here return the view so that calls can be chained.
         */
        ToggleView setToggleListener(ToggleListener listener);
        void setFlags(boolean rc, boolean tc);

        interface ToggleListener {
            void refresh();
        }
    }

    /**
     * ReceiptView and BaseView both declare onActionResult(NavigationTarget), so one method
     * satisfies both.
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
        /**
         * Returns ProgressView, so the setter can be chained.
         */
        ProgressView setProgressListener(ProgressListener listener);
        /**
         * One listener receives both cancel and retry.
         */
        interface ProgressListener {
            void onCancel();
            void onRetry();
        }
    }

    interface OptionView extends ValidationView {

        OptionView setOptionListener(OptionListener listener);

        interface OptionListener {
            void onOptionSelected();
        }
    }

    /**
     * FormView and FormCallback add nothing. setFormListener still returns FormPresenter, so
     * chaining loses the subtype.
     */
    interface FormView extends FormPresenter {

    }

    interface FormCallback extends FormPresenter {

    }

    interface FormPresenter extends ValidationView {
        FormPresenter setFormListener(FormListener listener);
        interface FormListener {
            void onSubmit();
        }
    }

    interface FilterView extends ValidationView {
        FilterView setFilterListener(FilterListener listener);
        interface FilterListener {
            void refresh();
        }
    }

    interface DialogView2 extends ValidationView {

        DialogView2 setDialogActionListener(DialogActionListener listener);
        /**
         * Three booleans in a fixed order, so the compiler will not catch a swap.
         */
        void applyState(boolean m2, boolean t2, boolean a2);
        void setTitle(String title);
        void setMessage(String message);

        /**
         * onConfirm takes three strings and onCancel takes two. All are plain strings, so their
         * order is not checked.
         */
        interface DialogActionListener {
            void onConfirm(
                    String one,
                    String two,
                    String three);

            void onCancel(String one, String two);
        }
    }

    interface ContentView extends ValidationView {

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
         * The scanResult travels with three display strings in one call.
         */
        void showDetails(String title, String subTitle, String body, ScanResult scanResult);

        DetailView setDetailListener(DetailListener listener);

        /**
         * Separate from setDetailListener, so abort and verification results reach different
         * listeners.
         */
        DetailView setScanCallback(DetailScanCallback callback);

        interface DetailScanCallback {
            void onResult(VerificationResult result);
        }

        interface DetailListener {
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

        ItemView setItemListener(ItemListener itemListener);

        interface ItemListener {
            void onItemSelected();
        }

        @Override
        void onError2(Exception e);
        @Override
        void onStart2();
        @Override
        void onStop2();

    }

    interface ListHeaderView extends ValidationView {

        ListHeaderView setHeaderListener(HeaderListener listener);

        interface HeaderListener {
            void onHeaderClick();
        }


    }

    interface SearchView2 extends ValidationView {
        @Override
        void onError2(Exception e);
        @Override
        void onStart2();
        @Override
        void onStop2();
        SearchView2 setSearchListener(SearchListener listener);

        interface SearchListener {
            void onSearchStart();
            void onSearchEnd();
            /**
             * Carries the open state, while onSearchStart and onSearchEnd carry nothing.
             */
            void onSearchToggle(boolean open);
            void onQuery();
        }

        /**
         * Two strings and a ScanResult. The order of the strings is not checked by the compiler.
         */
        void applyScan(String one, String two, ScanResult scanResult);
    }

    interface SelectionView extends ValidationView {

        SelectionView setSelectionListener(SelectionListener listener);

        void select(String form, String text);

        /**
         * Overrides only onStart2 and onStop2. onError2 still comes from ValidationView.
         */
        @Override
        void onStart2();
        @Override
        void onStop2();
        /**
         * These five calls take no arguments.
         */
        void onApply();
        void onShow();
        void onHide();
        void onOpen();
        void onClose();

        interface SelectionListener {
            /**
             * Scan results reach the listener here, not through select.
             */
            void onScanResult(ScanResult scanResult);
            void onClear();
        }
    }
}
