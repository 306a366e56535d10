/*
 * Exposes the four views of the success pop-up layout (close button, header image, header and
 * sub-header text) as fields, with static inflate and bind helpers fixed to
 * R.layout.layout_success_popup. It is also used as a nested binding inside the app-rate screen,
 * where the parent observes it.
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
 * All four fields are final and non-null and are set once in the constructor.
 */
public abstract class LayoutSuccessPopupBinding extends ViewDataBinding {
    @NonNull
    public final Button btnClose;

    @NonNull
    public final ImageView imgHeader;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvSubHeader;

    /**
     * _localFieldCount is passed to the base class; the concrete subclass passes zero.
     */
    public LayoutSuccessPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     Button btnClose, ImageView imgHeader, TextView tvHeader, TextView tvSubHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.imgHeader = imgHeader;
        this.tvHeader = tvHeader;
        this.tvSubHeader = tvSubHeader;
    }

    /**
     * Delegates with the default binding component.
     */
    @NonNull
    public static LayoutSuccessPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate path ends here or in the component-only form, with the layout id fixed.
     */
    @Deprecated
    @NonNull
    public static LayoutSuccessPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_success_popup, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent container.
     */
    @NonNull
    public static LayoutSuccessPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null root and attachToRoot false, so the view is never attached.
     */
    @Deprecated
    @NonNull
    public static LayoutSuccessPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_success_popup, null, false, component);
    }

    /**
     * Binds an already inflated view with the default component.
     */
    public static LayoutSuccessPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for views inflated from layout_success_popup.
     */
    @Deprecated
    public static LayoutSuccessPopupBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutSuccessPopupBinding)bind(component, view, R.layout.layout_success_popup);
    }
}
