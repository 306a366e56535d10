/*
 * Concrete binding for the liveness-confirmed layout. The constructor has mapBindings walk the
 * view tree into a three-slot array, hands the image and button to the parent constructor, then
 * marks itself dirty and requests a rebind. The dirty flag is its only state. With no variables
 * and no observed fields, running the bindings only clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

public class LivenessConfirmedBindingImpl extends LivenessConfirmedBinding  {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are array indexes into the result of mapBindings. Index 0 is kept for the
        // root.
        sViewsWithIds.put(R.id.iv_done, 1);
        // This id comes from the com.cyrizo.fab R class rather than the app's own R. Renaming it
        // there changes which view lands in slot 2.
        sViewsWithIds.put(com.cyrizo.fab.R.id.btn_continue, 2);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;

    public LivenessConfirmedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 for the root plus the two ids above. No included layouts are
        // merged, because includes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));

    }

    public LivenessConfirmedBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because nothing is observed. Slot order and parameter order
        // differ: the button sits in slot 2 and the image in slot 1, so each cast must follow the
        // id table.
        super(_bindingComponent, root, 0, (Button) bindings[2], (ImageView) bindings[1]);

        rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag ties the root view to this binding
        // instance.
        rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass is scheduled only after every final field has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since there is nothing finer to invalidate. The constructor's
                // call replaces the initial -1 with 1.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no views to update, so a pass only resets the flag that hasPendingBindings
            // reads.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

}
