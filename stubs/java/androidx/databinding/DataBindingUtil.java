// Stand-in for androidx.databinding.DataBindingUtil (the databinding runtime is not served) and for
// the layout-to-binding mapper its compiler generates from the app's layouts: the table below names,
// for each layout that has a binding class in the app, that class's implementation.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class DataBindingUtil {

    private static final Map<String, String> IMPLEMENTATIONS = new HashMap<>();
    private static DataBindingComponent defaultComponent;

    static {
        String p = "app.binding.";
        IMPLEMENTATIONS.put("activity_app_rate", p + "ActivityAppRateBindingImpl");
        IMPLEMENTATIONS.put("activity_efr_reg_device_error", p + "ActivityEfrRegDeviceErrorBindingImpl");
        IMPLEMENTATIONS.put("lay_dislike", p + "DislikeBindingImpl");
        IMPLEMENTATIONS.put("layout_app_rating", p + "LayoutAppRatingBindingImpl");
        IMPLEMENTATIONS.put("layout_success_popup", p + "LayoutSuccessPopupBindingImpl");
        IMPLEMENTATIONS.put("activity_stp_liveness", p + "LivenessBindingImpl");
        IMPLEMENTATIONS.put("activity_liveness_confirmed", p + "LivenessConfirmedBindingImpl");
        IMPLEMENTATIONS.put("activity_nfc_get_ready", p + "NfcGetReadyBindingImpl");
        IMPLEMENTATIONS.put("activity_nfc_rendering", p + "NfcRenderingBindingImpl");
        IMPLEMENTATIONS.put("activity_other_employer_address", p + "OtherEmployerAddressBindingImpl");
        IMPLEMENTATIONS.put("activity_reg_liveness", p + "FaceScanBindingImpl");
        IMPLEMENTATIONS.put("activity_second_device_login", p + "SecondDeviceLoginBindingImpl");
        IMPLEMENTATIONS.put("item_status_bar_onboarding", p + "StatusBarOnboardingBindingImpl");
    }

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static void setDefaultComponent(DataBindingComponent component) {
        defaultComponent = component;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(defaultComponent, content.getChildAt(0), layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        return bind(defaultComponent, root, layoutId);
    }

    /** Makes the binding of layoutId over the inflated root, with the implementation the table names. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object component, View root, int layoutId) {
        String layout = root.getResources().getResourceEntryName(layoutId);
        String implementation = IMPLEMENTATIONS.get(layout);
        if (implementation == null) {
            throw new IllegalArgumentException("no binding for layout " + layout);
        }
        try {
            return (T) Class.forName(implementation)
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make the binding of " + layout, e);
        }
    }
}
