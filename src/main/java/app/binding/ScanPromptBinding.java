/*
 * A concrete binding for the scan-prompt layout that extends ActivityKycScanIdOcrBinding. Its
 * constructor has mapBindings fill a five-slot array with the root and four ids, then passes the
 * animation, button and two text views to the parent constructor. Like the liveness-confirmed
 * binding, it keeps a single dirty flag. It has no observed fields or variables, so a binding pass
 * only clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

public class ScanPromptBinding extends ActivityKycScanIdOcrBinding  {


    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 come from this table, and slot 0 holds the root.
        sViewsWithIds.put(R.id.textView_scan, 1);
        sViewsWithIds.put(R.id.textView_your_id, 2);
        sViewsWithIds.put(R.id.anim_scan, 3);
        sViewsWithIds.put(R.id.button_ask_scan, 4);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;

    public ScanPromptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No includes are merged, so every non-root slot is filled from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }
    public ScanPromptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. Slots reach the parent in the order 3, 4, 1, 2: the animation, the
        // button, then the two text views.
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[3]
            , (Button) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag, then ties the root view to this instance through setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor's call replaces the initial -1 with 1, so a first pass is
                // pending.
                mDirtyFlags = 0x1L;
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
            // A pass has no view updates, so it only resets the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any id as set without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

}
