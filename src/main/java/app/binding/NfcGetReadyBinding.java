/*
 * Wraps the NFC get-ready layout in a binding object that holds an animation, a start button, two
 * text views and an included status bar. The status bar is exposed as its own
 * StatusBarOnboardingBinding rather than as a plain view. As in the other bindings, every bind
 * route goes through ViewDataBinding.bind and every inflate route through inflateInternal, with
 * the activity_nfc_get_ready layout id and an optional component. The runtime builds the concrete
 * subclass, which fills the five fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

public abstract class NfcGetReadyBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView scanAnimation;
    @NonNull
    public final Button getStartedButton;
    /**
     * A nested binding for an included layout, so callers reach its views through this object
     * rather than through findViewById.
     */
    @NonNull
    public final StatusBarOnboardingBinding statusBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView idText;

    /**
     * Receives each view already cast by the subclass. The nested statusBar binding is stored as
     * is, and the subclass wires it up.
     */
    public NfcGetReadyBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView scanAnimation, Button getStartedButton, StatusBarOnboardingBinding statusBar, TextView titleText, TextView idText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.scanAnimation = scanAnimation;
        this.getStartedButton = getStartedButton;
        this.statusBar = statusBar;
        this.titleText = titleText;
        this.idText = idText;
    }

    public static NfcGetReadyBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NfcGetReadyBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // Binding only succeeds for a view whose layout matches activity_nfc_get_ready, because
        // that id picks the implementation the result is cast to.
        return (NfcGetReadyBinding)bind(bindingComponent, view, R.layout.activity_nfc_get_ready);
    }

    @NonNull
    public static NfcGetReadyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NfcGetReadyBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Fills in the default component, then takes the deprecated path that accepts an explicit
        // component.
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NfcGetReadyBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (NfcGetReadyBinding)inflateInternal(inflater, R.layout.activity_nfc_get_ready, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static NfcGetReadyBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and never attaches, so callers add the root view themselves.
        return (NfcGetReadyBinding)inflateInternal(inflater, R.layout.activity_nfc_get_ready, null, false, bindingComponent);
    }
}
