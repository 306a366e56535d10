/*
 * Concrete binding for the other-employer address form. It builds an eleven-slot array with the
 * root in slot 0, the included status bar in slot 1 and nine views from the id table in slots 2 to
 * 10. It then casts each slot into the parent's fields. The status bar is a contained binding.
 * Invalidation, pending checks, binding passes and the lifecycle owner all go through to it.
 * Changes to it set bit 0 of the dirty flags, and a full invalidate sets bit 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.MobileNumberInputLayout;

import androidx.annotation.Nullable;

public class OtherEmployerAddressBindingImpl extends OtherEmployerAddressBinding {

    @Nullable
    public static final IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: the root, the status bar and nine ids, ending with the continue button in
        // slot 10.
        includes = new IncludedLayouts(11);
        // The include sits inside the root, slot 0, and is stored in slot 1.
        includes.setIncludes(0, 
            new String[] {"item_status_bar_onboarding"},
            new int[] {1},
            new int[] {R.layout.item_status_bar_onboarding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.til_building_name, 3);
        sViewsWithIds.put(R.id.til_office_unit, 4);
        sViewsWithIds.put(R.id.til_street, 5);
        sViewsWithIds.put(R.id.til_area, 6);
        sViewsWithIds.put(R.id.til_landmark, 7);
        sViewsWithIds.put(R.id.til_off_phone, 8);
        sViewsWithIds.put(R.id.spn_emirate, 9);
        sViewsWithIds.put(com.cyrizo.fab.R.id.btn_continue, 10);
    }
    // bit 0: included status bar changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public OtherEmployerAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, sViewsWithIds));

    }

    public OtherEmployerAddressBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters as follows: 10 button, 9 emirate, 1 status bar, 6 area, 3
        // building name, 7 landmark, 8 office phone, 4 office unit, 5 street, 2 title. A wrong
        // index either fails the cast or sends a view to the wrong field.
        super(_bindingComponent, root, 1, (Button) bindings[10], (DropDownLayout) bindings[9], (StatusBarOnboardingBinding) bindings[1], (ActionableTextInputLayout) bindings[6], (ActionableTextInputLayout) bindings[3], (ActionableTextInputLayout) bindings[7], (MobileNumberInputLayout) bindings[8], (ActionableTextInputLayout) bindings[4], (ActionableTextInputLayout) bindings[5], (TextView) bindings[2]);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Set after the root tag but before invalidateAll, so the child's rebind request goes
        // through this binding.
        setContainedBinding(this.statusBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 2 replaces any pending bit 0, because the full pass below also refreshes
                // the child.
                mDirtyFlags = 2L;
        }
        // The child keeps separate flags, so it must be invalidated explicitly.
        statusBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only when the parent's own flags are 0.
        if (statusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {

        synchronized(this) {
            // Reset before the child's pass, so a change raised during it survives into the next
            // pass.
            mDirtyFlags = 0L;
        }
        // runs the included status bar's own bindings
        statusBar.executePendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBar((StatusBarOnboardingBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeStatusBar(StatusBarOnboardingBinding StatusBar, int fieldId) {
        // Only field id 0 counts. Flags of 2 become 3 and the method returns true. Other ids
        // return false and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner, so its observers follow the parent's
        // lifecycle.
        statusBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

}
