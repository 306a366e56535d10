/*
 * Concrete binding for the app-rate layout: maps its seven tagged views into the fields of
 * ActivityAppRateBinding and forwards life-cycle, invalidation and rebind calls to the three
 * nested layout bindings. A single dirty-flag word, guarded by synchronizing on this, tracks which
 * nested binding changed, while executeBindings clears it and then runs each child's pending
 * bindings. Change callbacks arrive through onFieldChange, keyed by local field id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

public class ActivityAppRateBindingImpl extends ActivityAppRateBinding {
    /**
     * Records that view slot 1 contains three included layouts, so mapBindings creates a binding
     * object for each.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        // Seven slots match the seven entries read in the constructor, indexes 0 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Includes are placed in the view at slot 1 and stored at slots 2, 3 and 4 in the order
        // listed, which the constructor's casts rely on.
        sIncludes.setIncludes(1, new String[] { "layout_app_rating", "lay_dislike", "layout_success_popup" }, new int[] { 2, 3, 4 }, new int[] { R.layout.layout_app_rating, R.layout.lay_dislike, R.layout.layout_success_popup });
        sViewsWithIds = new SparseIntArray();
        // Views found by id go to slots 5 and 6, after the included layouts.
        sViewsWithIds.put(R.id.cnt_main, 5);
        sViewsWithIds.put(R.id.v_header, 6);
    }

    public ActivityAppRateBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        // mapBindings walks the root and returns the filled seven-slot array that the next
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityAppRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root CoordinatorLayout, slot 1 the ConstraintLayout, 2 to 4 the nested
        // bindings, 5 cntMain and 6 viewHeader; the 3 is the count of observed local fields, one
        // per nested binding.
        super(bindingComponent, root, 3, (View) bindings[5], (CoordinatorLayout) bindings[0], (ConstraintLayout) bindings[1], (LayoutAppRatingBinding) bindings[2], (DislikeBinding) bindings[3], (LayoutSuccessPopupBinding) bindings[4], (View) bindings[6]);
        // Clears the tags on the two tagged layouts now that mapping is done.
        this.coordinatorLayout.setTag(null);
        this.constraintLayout.setTag(null);
        // Registers each nested binding as a child so its changes are reported back through
        // onFieldChange.
        setContainedBinding(this.layoutAppRating);
        setContainedBinding(this.layoutDislike);
        setContainedBinding(this.layoutSuccessPopup);
        setRootTag(root);
        // Sets the flags to 8 and forces a rebind of this binding and all three children.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock first, then asks each nested binding
        // outside it, returning true as soon as any one is pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        if (this.layoutAppRating.hasPendingBindings())
            return true;
        if (this.layoutDislike.hasPendingBindings())
            return true;
        if (this.layoutSuccessPopup.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 marks a full invalidation, separate from the per-child bits 0x1, 0x2 and
            // 0x4.
            this.mDirtyFlags = 8L;
        }
        this.layoutAppRating.invalidateAll();
        this.layoutDislike.invalidateAll();
        this.layoutSuccessPopup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map as 0 to the success popup, 1 to app rating and 2 to dislike; any
        // other id is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutSuccessPopup((LayoutSuccessPopupBinding)object, fieldId);
            case 1:
                return onChangeLayoutAppRating((LayoutAppRatingBinding)object, fieldId);
            case 2:
                return onChangeLayoutDislike((DislikeBinding)object, fieldId);
        }
        return false;
    }

    public final boolean onChangeLayoutAppRating(LayoutAppRatingBinding layoutAppRating, int fieldId) {
        // Only field id 0 marks a change; for example a change on app rating sets bit 0x2, so
        // flags 8 become 10.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLayoutDislike(DislikeBinding layoutDislike, int fieldId) {
        // Field id 0 from the dislike layout sets bit 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLayoutSuccessPopup(LayoutSuccessPopupBinding layoutSuccessPopup, int fieldId) {
        // Field id 0 from the success popup sets bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner down to each nested binding so they follow the same life cycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutAppRating.setLifecycleOwner(lifecycleOwner);
        this.layoutDislike.setLifecycleOwner(lifecycleOwner);
        this.layoutSuccessPopup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declares no variables; it returns true for any id without storing the value.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears all flags before running the children, so a change that arrives during their
            // rebind sets a new bit and is not lost.
            this.mDirtyFlags = 0L;
        }
        this.layoutAppRating.executePendingBindings();
        this.layoutDislike.executePendingBindings();
        this.layoutSuccessPopup.executePendingBindings();
    }
}
