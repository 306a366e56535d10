/*
 * Exposes the views of the ID-scan screen layout (a Lottie animation view, a button and two text
 * views) as fields, with static inflate and bind helpers fixed to
 * R.layout.activity_kyc_scan_id_ocr. Every helper delegates to ViewDataBinding.inflateInternal or
 * bind, which builds the concrete subclass that assigns the fields.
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

/**
 * Fields are final and non-null, assigned once from the views the subclass maps.
 */
public abstract class ActivityKycScanIdOcrBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final Button btnOkay;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDescription;

    /**
     * Parameter order is lottie view, button, title, description, and the constructor assigns each
     * to the field of the same name.
     */
    public ActivityKycScanIdOcrBinding(Object _bindingComponent, View _root,
                                       int _localFieldCount, LottieAnimationView lottieAnimation, Button btnOkay, TextView tvTitle,
                                       TextView tvDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieAnimation = lottieAnimation;
        this.btnOkay = btnOkay;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
    }

    /**
     * Uses the default binding component; root and attachToRoot are passed through as given.
     */
    @NonNull
    public static ActivityKycScanIdOcrBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Other inflate paths end here or in the component-only form, so this is where the layout id
     * is fixed.
     */
    @Deprecated
    @NonNull
    public static ActivityKycScanIdOcrBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_kyc_scan_id_ocr, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so no container layout parameters are applied.
     */
    @NonNull
    public static ActivityKycScanIdOcrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null root and attachToRoot false, so the view is always returned detached.
     */
    @Deprecated
    @NonNull
    public static ActivityKycScanIdOcrBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_kyc_scan_id_ocr, null, false, component);
    }

    /**
     * Binds an existing view with the default component.
     */
    public static ActivityKycScanIdOcrBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from activity_kyc_scan_id_ocr.
     */
    @Deprecated
    public static ActivityKycScanIdOcrBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityKycScanIdOcrBinding)bind(component, view, R.layout.activity_kyc_scan_id_ocr);
    }
}
