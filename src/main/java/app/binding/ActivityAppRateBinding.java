/*
 * Exposes the views of the app-rate screen layout as public final fields and offers static helpers
 * that inflate that layout or bind an existing view to it. Each helper resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_app_rate, which supplies the
 * concrete subclass that fills these fields. The three nested layouts are exposed as their own
 * binding objects, so their inner views are reached through layoutAppRating, layoutDislike and
 * layoutSuccessPopup rather than through fields here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

/**
 * Subclasses fill every field in the constructor, and all of them are final, so they are set once
 * per binding.
 */
public abstract class ActivityAppRateBinding extends ViewDataBinding {
    @NonNull
    public final View cntMain;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LayoutAppRatingBinding layoutAppRating;

    @NonNull
    public final DislikeBinding layoutDislike;

    @NonNull
    public final LayoutSuccessPopupBinding layoutSuccessPopup;

    @NonNull
    public final View viewHeader;

    /**
     * _localFieldCount tells the base class how many observed children to track; the subclass
     * passes three, one for each nested layout binding.
     */
    public ActivityAppRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  View cntMain, CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout,
                                  LayoutAppRatingBinding layoutAppRating, DislikeBinding layoutDislike,
                                  LayoutSuccessPopupBinding layoutSuccessPopup, View viewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cntMain = cntMain;
        this.coordinatorLayout = coordinatorLayout;
        this.constraintLayout = constraintLayout;
        this.layoutAppRating = layoutAppRating;
        this.layoutDislike = layoutDislike;
        this.layoutSuccessPopup = layoutSuccessPopup;
        this.viewHeader = viewHeader;
    }

    /**
     * Uses the default binding component and passes root and attachToRoot through unchanged; with
     * a null root the view is not attached.
     */
    @NonNull
    public static ActivityAppRateBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every other inflate path ends here or in the two-argument component form, with the layout
     * fixed to activity_app_rate.
     */
    @Deprecated
    @NonNull
    public static ActivityAppRateBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_app_rate, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so layout parameters from a container are not applied.
     */
    @NonNull
    public static ActivityAppRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null root and attachToRoot false, so the inflated view is always detached.
     */
    @Deprecated
    @NonNull
    public static ActivityAppRateBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_app_rate, null, false, component);
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static ActivityAppRateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from activity_app_rate; the base bind looks up the
     * binding for that layout id.
     */
    @Deprecated
    public static ActivityAppRateBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAppRateBinding)bind(component, view, R.layout.activity_app_rate);
    }
}
