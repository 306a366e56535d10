/*
 * Concrete binding for lay_dislike. The short constructor walks the inflated tree once with
 * mapBindings, collecting the root and seven id-mapped views into an eight-slot array. The long
 * constructor passes those slots to the parent's final fields. No variables or observed fields
 * exist, so the only mutable state is mDirtyFlags: invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings clears it, each while holding this object's lock.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

public class DislikeBindingImpl extends DislikeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // seven ids take slots 1 through 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_header, 1);
        sViewsWithIds.put(R.id.tv_header, 2);
        sViewsWithIds.put(R.id.tv_sub_header, 3);
        sViewsWithIds.put(R.id.til_comments, 4);
        sViewsWithIds.put(R.id.et_message, 5);
        sViewsWithIds.put(R.id.tv_count_char, 6);
        sViewsWithIds.put(R.id.btn_submit, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DislikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 is the root slot plus the seven id slots. The two-argument
        // constructor is the one that performs the tree walk.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DislikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot index, not by id, in the parent constructor's parameter
        // order, so any change to sViewsWithIds must be matched here. The 0 means no observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.bridenix.ui.comp.ActionableTextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag frees it. setRootTag then records this binding on root so the
        // binding can be looked up from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already run at this point and set every bit. This call narrows
        // the flags to bit 0 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there is nothing finer to invalidate.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. The base class schedules a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are non-zero from construction, or after invalidateAll, until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only resets the flags. After that,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No value is kept. The method returns true whatever id or object it is given.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because zero local fields are registered, so every call returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
