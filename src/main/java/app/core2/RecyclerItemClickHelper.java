package app.core2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;
import com.bridenix.AppResources;

/**
 * Helper methods for managing click events in a {@link RecyclerView}.
 * <p>
 * Clicking the root view of a {@link RecyclerView.ViewHolder} will trigger the appropriate callback.
 * <p>
 * To enable this functionality, create a new object of this type and call the
 * following functions:
 * <pre>
 * RecyclerItemClickHelper recyclerItemClickHelper = new RecyclerItemClickHelper(recyclerView);
 * recyclerItemClickHelper.setItemClickListener(new RecyclerItemClickHelper.OnItemClickListener() {
 *   public void onItemClick(RecyclerView parent, int position, View v) {
 *       ...
 *   }
 * });
 * </pre>
 */
public class RecyclerItemClickHelper {

    // The RecyclerView that is using this helper object as a tag.
    public final RecyclerView recyclerView;

    // The itemClickListener is activated when the root view of any item in the RecyclerView is clicked.
    public OnItemClickListener itemClickListener;

    // The itemLongClickListener is similar to the itemClickListener except that it is activated when
    // any item in the RecyclerView is long clicked.
    public OnItemLongClickListener itemLongClickListener;

    // The callback interface to be invoked when an item in this RecyclerView has been clicked.
    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    // The callback interface to be invoked when an item in this RecyclerView has been long clicked.
    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View v);
    }

    /**
     * Tags the RecyclerView with this helper under item_click_helper so attach() and detach() can
     * find it later, then registers childAttachListener so each child view passed to it gets
     * wired.
     */
    public RecyclerItemClickHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(AppResources.Id.item_click_helper, this);
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener);
    }

    public View.OnClickListener childClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getChildViewHolder only accepts a direct child of recyclerView. The adapter
                // position can be RecyclerView.NO_POSITION (-1) and is passed through unchanged.
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(v);
                itemClickListener.onItemClick(recyclerView, viewHolder.getAdapterPosition(), v);
            }
        }
    };

    public View.OnLongClickListener childLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickListener != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(v);
                return itemLongClickListener.onItemLongClick(recyclerView, viewHolder.getAdapterPosition(), v);
            }
            // Returning false leaves the long click unconsumed when no item listener is set.
            return false;
        }
    };

    /**
     * Listeners are added to a child only if they are already set when the child comes through
     * here. Call the setters before children reach this listener.
     */
    public RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            if (itemClickListener != null) {
                ViewUtils.setClickListener(view, childClickListener);
            }
            if (itemLongClickListener != null) {
                view.setOnLongClickListener(childLongClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {

        }
    };

    // Attach a new RecyclerItemClickHelper to a RecyclerView if needed.
    public static RecyclerItemClickHelper attach(RecyclerView recyclerView) {
        // attach() reuses the helper stored in the tag, so one RecyclerView keeps at most one
        // helper. Any other object stored under that tag id makes this cast fail.
        RecyclerItemClickHelper recyclerItemClickHelper = (RecyclerItemClickHelper) recyclerView.getTag(AppResources.Id.item_click_helper);
        if (recyclerItemClickHelper == null) {
            recyclerItemClickHelper = new RecyclerItemClickHelper(recyclerView);
        }
        return recyclerItemClickHelper;
    }

    // Detach the RecyclerItemClickHelper from a RecyclerView.
    public static RecyclerItemClickHelper detach(RecyclerView recyclerView) {
        // Returns null when no helper is attached. Child views that already received click
        // listeners keep them.
        RecyclerItemClickHelper recyclerItemClickHelper = (RecyclerItemClickHelper) recyclerView.getTag(AppResources.Id.item_click_helper);
        if (recyclerItemClickHelper != null) {
            recyclerItemClickHelper.removeListeners(recyclerView);
        }
        return recyclerItemClickHelper;
    }

    // Remove the attach state listener and reset the recyclerView tag.
    public final void removeListeners(RecyclerView recyclerView) {
        // The view passed in should be the same recyclerView this helper was built with, or the
        // listener and tag stay on the original one.
        recyclerView.removeOnChildAttachStateChangeListener(childAttachListener);
        recyclerView.setTag(AppResources.Id.item_click_helper, null);
    }

    /**
     * Register a callback to be invoked when an item in this RecyclerView has been
     * clicked anywhere on the item's root view.
     *
     * @param listener the callback that will run.
     */
    public RecyclerItemClickHelper setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        // Returns this so the setters can be chained after the constructor or attach().
        return this;
    }

    /**
     * Register a callback to be invoked when an item in this RecyclerView has been
     * long clicked anywhere on the item's root view.
     *
     * @param listener The callback that will be invoked.
     */
    public RecyclerItemClickHelper setItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
        return this;
    }
}
