/*
 * Concrete binding for item_status_bar_onboarding. mapBindings walks the tree once into an
 * eleven-slot array, with the root in slot 0 and ten id-mapped views in slots 1 to 10. All eleven
 * slots are passed to the parent's final fields, including the root as rootLayout. After
 * construction, the only state that changes is mDirtyFlags: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, all while holding this object's lock.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

public class StatusBarOnboardingBindingImpl extends StatusBarOnboardingBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten ids occupy slots 1 through 10. Slot 0 stays reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rel_language, 1);
        sViewsWithIds.put(R.id.btn_language, 2);
        sViewsWithIds.put(R.id.prg_language_button, 3);
        sViewsWithIds.put(R.id.ic_logo, 4);
        sViewsWithIds.put(R.id.linear_title, 5);
        sViewsWithIds.put(R.id.image_back, 6);
        sViewsWithIds.put(R.id.text_header, 7);
        sViewsWithIds.put(R.id.rel_progress_bar, 8);
        sViewsWithIds.put(R.id.text_view_progress, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
    }

    public StatusBarOnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 11 is the root plus ten ids. Any view that is missing from the tree leaves
        // its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public StatusBarOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is chosen by slot index and cast in the parent's parameter order. Slot 0
        // goes to rootLayout. The 0 means no observable fields. Any edit to sViewsWithIds needs
        // matching index edits here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // rootLayout is the root from slot 0. Its tag is cleared, and setRootTag then stores this
        // binding on root so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value set by the field initializer with bit 0 and queues the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, and the pass later lands in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports a pending pass from construction, or from any invalidateAll, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the pass only sets the flags to 0.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and returns true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so there is no case to handle and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
