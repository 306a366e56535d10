/*
 * Wraps the NFC rendering layout in a binding object that holds a scan animation, a title text and
 * an included status bar. The status bar is kept as a nested StatusBarOnboardingBinding. Static
 * bind methods wrap an inflated view, and static inflate methods create one. All of them pass the
 * activity_nfc_rendering layout id, so the runtime returns the matching concrete subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

public abstract class NfcRenderingBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView scanAnimation;
    /**
     * Nested binding for the included layout. Its own views are reached through this field.
     */
    @NonNull
    public final StatusBarOnboardingBinding statusBar;
    @NonNull
    public final TextView titleText;

    /**
     * Stores the views the subclass has already resolved. _localFieldCount goes straight to
     * ViewDataBinding.
     */
    public NfcRenderingBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView scanAnimation, StatusBarOnboardingBinding statusBar, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.scanAnimation = scanAnimation;
        this.statusBar = statusBar;
        this.titleText = titleText;
    }

    public static NfcRenderingBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NfcRenderingBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast only succeeds when the view belongs to activity_nfc_rendering, because that id
        // selects the implementation.
        return (NfcRenderingBinding)bind(bindingComponent, view, R.layout.activity_nfc_rendering);
    }

    @NonNull
    public static NfcRenderingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NfcRenderingBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplies the default component before taking the deprecated path that accepts a
        // component.
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NfcRenderingBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is false, parent is used only to build the root's layout parameters.
        return (NfcRenderingBinding)inflateInternal(inflater, R.layout.activity_nfc_rendering, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static NfcRenderingBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent or attachment. The caller places the root view itself.
        return (NfcRenderingBinding)inflateInternal(inflater, R.layout.activity_nfc_rendering, null, false, bindingComponent);
    }
}
