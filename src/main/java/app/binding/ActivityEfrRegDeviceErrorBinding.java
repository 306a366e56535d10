/*
 * Exposes the four views of the device-error screen layout (button, image, title and description)
 * as fields and provides static inflate and bind helpers tied to
 * R.layout.activity_efr_reg_device_error. The helpers chain down to
 * ViewDataBinding.inflateInternal or bind, which creates the concrete subclass that assigns these
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

/**
 * All four fields are final and marked non-null, set once in the constructor.
 */
public abstract class ActivityEfrRegDeviceErrorBinding extends ViewDataBinding {
    @NonNull
    public final Button btnOkay;

    @NonNull
    public final ImageView imgError;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor stores the given views in its fields; subclasses choose which mapped view
     * goes to which field.
     */
    public ActivityEfrRegDeviceErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnOkay, ImageView imgError,
                                            TextView tvDescription, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOkay = btnOkay;
        this.imgError = imgError;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    /**
     * Delegates with the default binding component; with a null root nothing is attached.
     */
    @NonNull
    public static ActivityEfrRegDeviceErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Other inflate overloads end here or in the component-only form, with the layout id fixed.
     */
    @Deprecated
    @NonNull
    public static ActivityEfrRegDeviceErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_efr_reg_device_error, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent container.
     */
    @NonNull
    public static ActivityEfrRegDeviceErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null root and attachToRoot false, so the result is never attached.
     */
    @Deprecated
    @NonNull
    public static ActivityEfrRegDeviceErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_efr_reg_device_error, null, false, component);
    }

    /**
     * Binds an already inflated view using the default component.
     */
    public static ActivityEfrRegDeviceErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast only holds if the view came from activity_efr_reg_device_error.
     */
    @Deprecated
    public static ActivityEfrRegDeviceErrorBinding bind(@NonNull View view,
                                                        @Nullable Object component) {
        return (ActivityEfrRegDeviceErrorBinding)bind(component, view, R.layout.activity_efr_reg_device_error);
    }
}
