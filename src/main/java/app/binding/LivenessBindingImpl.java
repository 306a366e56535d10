/*
 * Concrete binding for activity_stp_liveness. mapBindings walks the tree once into a fourteen-slot
 * array, with the RelativeLayout root in slot 0 and thirteen id-mapped views in slots 1 to 13. The
 * second constructor passes those views to the parent's final fields. After that, the only state
 * that changes is mDirtyFlags: invalidateAll sets it and requests a pass, hasPendingBindings
 * reports it and executeBindings clears it, all while holding this object's lock.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

public class LivenessBindingImpl extends LivenessBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 through 13 by view id. Slot 0 is never assigned here because it always
        // holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lv_bg, 1);
        sViewsWithIds.put(R.id.text_header, 2);
        sViewsWithIds.put(R.id.tv_scan, 3);
        sViewsWithIds.put(R.id.tv_selfie, 4);
        sViewsWithIds.put(R.id.img_check, 5);
        sViewsWithIds.put(R.id.img_checkk, 6);
        sViewsWithIds.put(R.id.img_checka, 7);
        sViewsWithIds.put(R.id.anim_scan, 8);
        sViewsWithIds.put(R.id.lv_switch_confirm, 9);
        sViewsWithIds.put(R.id.terms_conditions_text, 10);
        sViewsWithIds.put(R.id.switch_confirm, 11);
        sViewsWithIds.put(R.id.button_ask_scan, 12);
        sViewsWithIds.put(R.id.mfl_view, 13);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public LivenessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 14 is the root plus the thirteen ids above. Views that mapBindings does not
        // find leave their slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public LivenessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is chosen by slot index and cast to the parent's parameter type, in the
        // parent's parameter order. Reordering the id map, or the parent's parameters, requires
        // the same change here. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (com.fenvabex.mfl.face.MFLView) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root is taken from slot 0 and kept in a separate field, because the parent has no
        // field for it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag frees it on the root. setRootTag then attaches this binding to root for
        // later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer set all 64 bits. This call leaves only bit 0 set and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requested outside the synchronized block. The base class later runs executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a pass is owed. This holds from construction and after any
            // invalidateAll, until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so the switch has no cases and the result is false.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
