/*
 * Declares settings contracts: a text form view generic in its TextValue type, a controller with
 * the steps of a settings flow, and toggle and editor views that return themselves when given a
 * listener. It also has thin aliases that rename contracts from ViewContracts and TransferViews
 * without adding members.
 */
package app.view;

import app.navigation.NavigationTarget;
import app.payment.ValidationView;

import app.context.Reference;
import app.context.TextValue;

import identity.report.VerificationResult;

import lib.ibm.model.OwnCard;

public interface SettingsViews {
    interface SettingsFormView<U extends TextValue>
            extends NavigationTarget {
        /**
         * bindText takes the narrower type U, while getText returns plain TextValue. A caller
         * reading the text back gets no compile-time guarantee of the subtype it bound.
         */
        void bindText(U text);

        void onError2(Exception error);

        void onStart2();

        void onStop2();

        TextValue getText();

        void clearInput();

        void showFieldError(int flags);

        void setInputEnabled(boolean flag);

        void showHeader(String title, String number);
    }
    interface SettingsControllerView {
        /**
         * The values 2 to 32 are distinct single bits, so several can be joined in one int with
         * bitwise OR.
         */
        int FLAG_0 = 0;
        int FLAG_2 = 2;
        int FLAG_4 = 4;
        int FLAG_8 = 8;
        int FLAG_16 = 16;
        int FLAG_32 = 32;

        void setRefreshing(boolean refresh);
        void start();
        void retry();
        void onVerificationResult(VerificationResult result);
        void skip();
        void onActionResult(NavigationTarget action);
        void onClose();
        void onCancel();
        void reset();
        void submit(TextValue tv, Reference reference);
        void onUserIdEdited();
        void onSwitchUser();
    }
    interface SettingsToggleView extends ValidationView {
        /**
         * Returns the view, so the option can be set in a chained call.
         */
        SettingsToggleView withOption(Option toggleOption);
        interface Option {
            void setChecked(boolean rc);
        }
    }
    /**
     * This and the six interfaces after it add no members; each only gives a ViewContracts type a
     * settings name.
     */
    interface SettingsBaseView extends ViewContracts.ContentView {

    }
    interface SettingsDataView extends ViewContracts.SelectionView {

    }
    interface SettingsItemCallback extends ViewContracts.DetailView {

    }
    interface SettingsItemView extends ViewContracts.ItemView {

    }
    interface SettingsFooterView extends ViewContracts.SearchView2 {

    }
    interface SettingsHeaderView extends ViewContracts.ProgressView {

    }

    interface SettingsPresenterBase  extends ViewContracts.ListHeaderView{

    }
    interface SettingsView extends ValidationView {
        interface SettingsEditor {
            void save();
            void setValue(String value);
            OwnCard getCard();
        }
        /**
         * Returns the view, so the editor can be set in a chained call.
         */
        SettingsView setEditor(SettingsEditor editor);
    }
    interface SettingsCallback extends TransferViews.TransferCallback {

    }
    interface SettingsListener extends TransferViews.TransferLoadingView {


    }
}
