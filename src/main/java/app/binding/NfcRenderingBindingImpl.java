/*
 * Concrete binding for the NFC rendering layout. The included status bar goes into slot 1 of a
 * four-slot array, and the remaining views come from the id table. After construction, every
 * invalidate, pending check, bindings pass and lifecycle owner is forwarded to the status bar,
 * which is set as a contained binding. Bit 0 records a status-bar change and bit 1 a full
 * invalidate. The rootLayout here is a LinearLayout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

public class NfcRenderingBindingImpl extends NfcRenderingBinding {

    @Nullable
    public static final IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root, the included status bar, the title and the animation.
        includes = new IncludedLayouts(4);
        // Places the item_status_bar_onboarding include that sits inside slot 0 into slot 1.
        includes.setIncludes(0, 
            new String[] {"item_status_bar_onboarding"},
            new int[] {1},
            new int[] {R.layout.item_status_bar_onboarding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.test, 2);
        sViewsWithIds.put(R.id.anim_scan, 3);
    }
    // bit 0: included status bar changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public NfcRenderingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));

    }

    public NfcRenderingBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, covers the status bar. The title comes from slot 2, the test id,
        // and the animation from slot 3.
        super(_bindingComponent, root, 1, (LottieAnimationView) bindings[3], (StatusBarOnboardingBinding) bindings[1], (TextView) bindings[2]);

        // Set before invalidateAll, so the child's rebind request is routed through this binding.
        setContainedBinding(this.statusBar);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate writes 2 outright, which discards any pending bit 0.
                mDirtyFlags = 2L;
        }
        // Passes the invalidation down, because the child tracks its own dirty flags.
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
        // Lets a pending child keep the parent pending after the parent's own flags have been
        // cleared.
        if (statusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {

        synchronized(this) {
            // Clearing before the child runs means that a change raised during that run is kept
            // for the next pass.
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
        // Only field id 0 sets bit 0. A flag value of 0 becomes 1, and hasPendingBindings then
        // returns true.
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
        // Forwards the owner, so observation by the included binding follows the same lifecycle as
        // the parent.
        statusBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

}
