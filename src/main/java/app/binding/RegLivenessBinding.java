/*
 * Wraps the liveness capture screen in a binding object that exposes eight views: an animation, a
 * continue button, front and back images, a content container, an MFLView and two text views. The
 * static methods bind an inflated view or inflate activity_reg_liveness through ViewDataBinding.
 * When no component is given, they use the default one from DataBindingUtil. Unlike the NFC and
 * address bindings, this binding has no nested status-bar binding, and every field is a plain
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvabex.mfl.face.MFLView;
import com.airbnb.lottie.LottieAnimationView;
import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

public abstract class RegLivenessBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView scanAnimation;
    @NonNull
    public final Button continueButton;
    @NonNull
    public final ImageView frontImage;
    /**
     * Filled independently of frontImage. The two fields can point at different ImageViews, each
     * given by the subclass.
     */
    @NonNull
    public final ImageView backImage;
    /**
     * A container view. Children that callers add or remove through it belong to this binding's
     * layout.
     */
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Typed as MFLView, so callers can reach that view's own API directly without a cast.
     */
    @NonNull
    public final MFLView faceView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Stores views already cast by the subclass. _localFieldCount goes straight to
     * ViewDataBinding.
     */
    public RegLivenessBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView scanAnimation, Button continueButton, ImageView frontImage, ImageView backImage, LinearLayout contentLayout, MFLView faceView, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.scanAnimation = scanAnimation;
        this.continueButton = continueButton;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.contentLayout = contentLayout;
        this.faceView = faceView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static RegLivenessBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegLivenessBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The activity_reg_liveness id picks the implementation. Views from other layouts do not
        // fit the cast.
        return (RegLivenessBinding)bind(bindingComponent, view, R.layout.activity_reg_liveness);
    }

    @NonNull
    public static RegLivenessBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegLivenessBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplies the default component, then takes the deprecated path that accepts one.
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RegLivenessBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is false, parent only provides layout parameters for the root.
        return (RegLivenessBinding)inflateInternal(inflater, R.layout.activity_reg_liveness, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static RegLivenessBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment.
        return (RegLivenessBinding)inflateInternal(inflater, R.layout.activity_reg_liveness, null, false, bindingComponent);
    }
}
