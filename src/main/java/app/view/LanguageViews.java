/*
 * Declares the language step contracts. Five types add nothing to LanguageBaseView and one adds
 * inject, so each of them inherits the FlowState start and complete calls. Four others extend
 * NavigationTarget with no members. A controller can cancel, and LanguageCodes pairs the en and ar
 * constants with getCode.
 */
package app.view;

import app.flow2.FlowState;
import app.navigation.NavigationTarget;

public interface LanguageViews {
    interface LanguageController {
        void cancel();
    }

    interface LanguageListener extends NavigationTarget {
    }

    interface PaymentCallback extends LanguageBaseView {

    }

    interface BackListener extends LanguageBaseView {
    }

    interface LanguageSelectionListener extends LanguageBaseView {
    }

    interface LanguageCodes {
        /**
         * Fields in an interface are implicitly public static final, so EN and AR are constants
         * shared by every implementation, beside the getCode instance method.
         */
        String EN = "en";
        String AR = "ar";

        String getCode();
    }

    /**
     * onFlowStart and onFlowComplete both take a FlowState, and several types here inherit them.
     */
    interface LanguageBaseView extends NavigationTarget {
        void onFlowStart(FlowState view);
        void onFlowComplete(FlowState view);
    }

    interface LanguageItemView extends LanguageBaseView {

    }

    /**
     * The language step shown from login (request code 1).
     */
    interface LanguageLoginView extends LanguageBaseView {

    }

    interface LanguageView extends NavigationTarget {

    }

    interface PreferredLanguageView extends LanguageBaseView {
        void inject();
    }

    interface LanguageDialogView extends NavigationTarget {

    }

    interface LanguageErrorView extends NavigationTarget {

    }
}
