package com.cyrizo.concierge.guidedoptin.presentation.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a margin of the given size between the items of a list; the last of itemCount items gets
 * none below it.
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {
    private final int spaceSize;
    private final int itemCount;

    public MarginItemDecoration(int spaceSize, int itemCount) {
        this.spaceSize = spaceSize;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < itemCount - 1) {
            outRect.bottom = spaceSize;
        }
    }
}
