/*
 * Concrete binding for the success pop-up layout: maps the root and four id-tagged views into
 * fields, tracks a single dirty bit, and observes no fields or variables, so a rebind just clears
 * the flag. When nested in the app-rate screen, the parent calls invalidateAll and
 * executePendingBindings on it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

public class LayoutSuccessPopupBindingImpl extends LayoutSuccessPopupBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives the four ids slots 1 to 4; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Keeps the root view from slot 0, which the parent class does not expose.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * All bits set at start, so the binding reports pending work until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.img_header, 1);
        sViewsWithIds.put(R.id.tv_header, 2);
        sViewsWithIds.put(R.id.tv_sub_header, 3);
        sViewsWithIds.put(R.id.btn_close, 4);
    }

    public LayoutSuccessPopupBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        // Five slots hold the root and the four registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LayoutSuccessPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as btnClose 4, imgHeader 1, tvHeader 2 and tvSubHeader 3, with zero observed
        // local fields.
        super(bindingComponent, root, 0, (Button) bindings[4], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is complete.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the starting -1, counts as pending.
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is used, so invalidation sets the flags to 1.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing bound to views, clearing the flag is the full rebind.
            this.mDirtyFlags = 0L;
        }
    }
}
