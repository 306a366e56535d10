/*
 * Wraps the liveness-confirmed layout, which has one button and one image, in a binding object
 * that keeps both views in final fields. The static methods either bind a view that is already
 * inflated or inflate the layout. Every bind route ends in ViewDataBinding.bind with the
 * activity_liveness_confirmed layout id, and every inflate route ends in inflateInternal. Without
 * an explicit component, both routes use the default component from DataBindingUtil. The data
 * binding runtime then creates the concrete subclass that fills the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

public abstract class LivenessConfirmedBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final ImageView imageView;

    /**
     * Takes views that the subclass has already found. _localFieldCount goes straight to
     * ViewDataBinding and sizes the set of observable fields the subclass can track.
     */
    public LivenessConfirmedBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.button = button;
        this.imageView = imageView;
    }

    public static LivenessConfirmedBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LivenessConfirmedBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The runtime picks the implementation from the layout id passed here. The cast therefore
        // only holds for a view inflated from activity_liveness_confirmed.
        return (LivenessConfirmedBinding)bind(bindingComponent, view, R.layout.activity_liveness_confirmed);
    }

    @NonNull
    public static LivenessConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LivenessConfirmedBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the inflated root is added to parent. When it is false,
        // parent only supplies layout parameters for the root.
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LivenessConfirmedBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (LivenessConfirmedBinding)inflateInternal(inflater, R.layout.activity_liveness_confirmed, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LivenessConfirmedBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the root's layout attributes are not resolved against
        // any container.
        return (LivenessConfirmedBinding)inflateInternal(inflater, R.layout.activity_liveness_confirmed, null, false, bindingComponent);
    }
}
