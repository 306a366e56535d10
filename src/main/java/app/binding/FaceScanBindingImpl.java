/*
 * Concrete RegLivenessBinding built from a view tree whose root is a RelativeLayout. A single
 * mapBindings walk fills a nine-slot array: slot 0 holds the root, and slots 1 to 8 hold the
 * id-mapped views listed in sViewsWithIds. The second constructor passes eight of those slots,
 * cast to a Lottie animation view, a button, two images, a LinearLayout, an MFLView and two text
 * views, to the parent. A dirty flag, guarded by this object's lock, tracks whether a binding pass
 * is still pending.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

public class FaceScanBindingImpl extends RegLivenessBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Registers eight ids at slots 1 through 8, leaving slot 0 for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lnr_bg, 1);
        sViewsWithIds.put(R.id.textView_scan, 2);
        sViewsWithIds.put(R.id.textView_your_id, 3);
        sViewsWithIds.put(R.id.img_checkk, 4);
        sViewsWithIds.put(R.id.img_checka, 5);
        sViewsWithIds.put(R.id.anim_scan, 6);
        sViewsWithIds.put(R.id.button_ask_scan, 7);
        sViewsWithIds.put(R.id.mfl_view, 8);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public FaceScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 9: the root plus eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FaceScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the parent constructor's parameter types in order. A view in the
        // tree that has a different type fails here with a ClassCastException. The 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.fenvabex.mfl.face.MFLView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is always the tree's root. It is kept in this class's own field because the
        // parent constructor receives only the eight child views.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root, then stores this binding on root through setRootTag, so the
        // binding can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value set by the field initializer with bit 0 and schedules a
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind request is made after the lock is released, and the pass later ends in
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from construction until the first executeBindings call, and again
            // after every invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so this only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing either, and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, there is nothing to react to, so false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
