/*
 * Declares switch contracts: an empty alias of BaseView and two ValidationView screens. Each
 * registers a listener, returns itself for chaining and applies boolean state, three flags for the
 * callback and two for the view.
 */
package app.view;

import app.payment.ValidationView;

public interface SwitchViews {


    interface SwitchBaseView extends BaseView {

    }

    interface SwitchCallback extends ValidationView {

        SwitchCallback setChangeListener(SwitchChangeListener changeListener);

        void applyState(boolean m2, boolean t2, boolean e2);

        interface SwitchChangeListener {
            void onChange(String one, String two, String three);
        }
    }

    interface SwitchView extends ValidationView {

        SwitchView setListener(SwitchListener listener);

        interface SwitchListener {
            void refresh();
        }

        void setFlags(boolean m1, boolean m2);
    }
}
