/*
 * Concrete binding for the NFC get-ready layout. It merges one included status-bar layout into
 * slot 1 of a six-slot array and hands the views to the parent constructor. It then registers the
 * status bar as a contained binding and forwards every invalidate, pending check, bindings pass
 * and lifecycle owner to it. A change in the status bar sets bit 0 of the shared dirty flags, and
 * a full invalidate sets bit 1. The parent is treated as pending while either its own flags or the
 * child's pending state is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

public class NfcGetReadyBindingImpl extends NfcGetReadyBinding {

    @Nullable
    public static final IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root, the included status bar and four ids from the table below.
        includes = new IncludedLayouts(6);
        // Read as: inside slot 0 (the root), the item_status_bar_onboarding include goes into slot
        // 1 and is inflated from that layout.
        includes.setIncludes(0, 
            new String[] {"item_status_bar_onboarding"},
            new int[] {1},
            new int[] {R.layout.item_status_bar_onboarding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView_scan, 2);
        sViewsWithIds.put(R.id.textView_your_id, 3);
        sViewsWithIds.put(R.id.anim_scan, 4);
        sViewsWithIds.put(R.id.btn_get_started, 5);
    }
    // bit 0: included status bar changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;

    public NfcGetReadyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));

    }

    public NfcGetReadyBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Declares one local field, id 0, which is the id onFieldChange sends to
        // onChangeStatusBar. Slots 4, 5, 1, 2 and 3 map, in order, to the animation, button,
        // status bar, title and id text.
        super(_bindingComponent, root, 1, (LottieAnimationView) bindings[4], (Button) bindings[5], (StatusBarOnboardingBinding) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);

        // Must come before invalidateAll. Once the container is set, the child's rebind requests
        // go through this binding.
        setContainedBinding(this.statusBar);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 and drops any pending status-bar bit, because a full pass also
                // re-runs the child.
                mDirtyFlags = 2L;
        }
        // The child has flags of its own, so invalidating the parent alone would leave the status
        // bar stale.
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
        // Reached only when the parent's flags are 0. The child can still have work queued.
        if (statusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {

        synchronized(this) {
            // Cleared before the child runs, so a change that arrives while the child is running
            // sets a fresh bit.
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
        // Only field id 0 marks the child as changed. For example, flags of 2 become 3 and the
        // method returns true. Any other id returns false and leaves the flags unchanged.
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
        // Gives the status bar the same lifecycle owner, so both bindings stop observing together.
        statusBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no variable state, so any id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

}
