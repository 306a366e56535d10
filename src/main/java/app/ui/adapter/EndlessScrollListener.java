/*
 * Calls loadMore when a list laid out by a LinearLayoutManager has scrolled to its end. Subclasses
 * supply isLastPage and isLoading to stop repeated or needless requests. PAGE_SIZE and FIRST_PAGE
 * are shared paging constants for them.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public static final int PAGE_SIZE = 10;
    public static final int FIRST_PAGE = 1;

    @NonNull
    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(@NonNull LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public abstract void loadMore();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

        // isLoading has to become true within loadMore, or each further scroll event at the end
        // calls it again.
        if (!isLastPage() && !isLoading()) {
            // First visible index plus visible child count covering the item count means the end
            // is showing; e.g. first 5, 6 children, 11 items gives 11 >= 11 and loads. A first
            // position of -1 (empty or not yet laid out) is skipped.
            if ((visibleItemCount + pastVisibleItems) >= itemCount && pastVisibleItems >= 0) {
                loadMore();
            }
        }
    }
}
