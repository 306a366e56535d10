/*
 * Gives typed access to the five views of the app rating layout: a header image and four text
 * views. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_app_rating, and the bind overloads wrap a view that already holds that layout.
 * The overloads without a component argument fill in DataBindingUtil's default component and
 * delegate to the ones that take it. The concrete subclass supplies the view references through
 * the constructor, which stores them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.selmelor.pbg.ae.dubaifirst.R;

public abstract class LayoutAppRatingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgHeader;
    @NonNull
    public final TextView tvDislike;
    @NonNull
    public final TextView tvHeader;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvSubHeader;

    public LayoutAppRatingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgHeader, TextView tvDislike, TextView tvHeader, TextView tvLike, TextView tvSubHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgHeader = imgHeader;
        this.tvDislike = tvDislike;
        this.tvHeader = tvHeader;
        this.tvLike = tvLike;
        this.tvSubHeader = tvSubHeader;
    }

    @NonNull
    public static LayoutAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    @NonNull
    public static LayoutAppRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutAppRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutAppRatingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_app_rating, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    @Deprecated
    @NonNull
    public static LayoutAppRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutAppRatingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_app_rating, null, false, component);
    }

    public static LayoutAppRatingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast to this type, so the view must come from R.layout.layout_app_rating for
     * the cast to hold.
     */
    @Deprecated
    public static LayoutAppRatingBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutAppRatingBinding) ViewDataBinding.bind(component, view, R.layout.layout_app_rating);
    }
}
