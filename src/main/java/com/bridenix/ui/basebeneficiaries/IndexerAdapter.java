/*
 * Builds the quick-scroll index column. The labels are fixed when the adapter is created: mode 0
 * gives "0", "1" and A to Z (28 entries), mode 1 gives "0" and A to Z (27), and any other mode
 * gives an empty list. Position 0, and position 1 in mode 0, show icons instead of text. A click
 * passes the label at that position to the listener, which turns it into a list position.
 */
package com.bridenix.ui.basebeneficiaries;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.AppResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexerAdapter extends RecyclerView.Adapter<IndexerAdapter.IndexerHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_SPECIAL = 1;

    /**
     * Filled only in the constructor. Its order is the display order, and the listener gets these
     * exact strings.
     */
    public List<String> indexes = new ArrayList<>();
    public OnIndexSelectedListener listener;
    /**
     * Read both in the constructor and in onBindViewHolder, so it decides which positions draw
     * icons as well as which labels exist.
     */
    public int mode;

    public class IndexerHolder extends RecyclerView.ViewHolder {

        @BindView(AppResources.Id.indexImage)
        public ImageView indexImage;
        @BindView(AppResources.Id.indexText)
        public TextView index;

        public View rootView;

        public IndexerHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
        }
    }

    public IndexerAdapter(OnIndexSelectedListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;

        String[] items = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        // "0" is the favourites entry, "1" the pending entry
        if (mode == 0) {
            // "0" and "1" come first so that positions 0 and 1 line up with the two icon rows in
            // onBindViewHolder.
            indexes.add("0");
            indexes.add("1");
            indexes.addAll(Arrays.asList(items));
        } else if (mode == 1) {
            // This mode has no pending entry, so "A" sits at position 1 and is drawn as text.
            indexes.add("0");
            indexes.addAll(Arrays.asList(items));
        }
    }

    @Override
    @NonNull
    public IndexerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View rootView;

        rootView = inflater.inflate(AppResources.Layout.itemIndexer, parent, false);

        return new IndexerHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final IndexerHolder holder, final int position) {
        // Position 0 always shows the favourite icon. Its label "0" is hidden but still sent on
        // click.
        if (position == 0) {
            holder.indexImage.setVisibility(View.VISIBLE);
            holder.indexImage.setBackgroundResource(AppResources.Drawable.icIndexFavorite);
            holder.index.setVisibility(View.GONE);
        } else if (mode == 0 && position == 1) {
            holder.indexImage.setVisibility(View.VISIBLE);
            holder.indexImage.setBackgroundResource(AppResources.Drawable.icIndexPending);
            holder.index.setVisibility(View.GONE);
        } else {
            holder.indexImage.setVisibility(View.GONE);
            holder.index.setVisibility(View.VISIBLE);
            holder.index.setText(indexes.get(position));
        }

        // The click handler captures the position this row was bound with.
        ViewUtils.setOnClick(holder.rootView, v -> {
            onIndexClicked(position, v);
        });
    }

    private void onIndexClicked(int position , View v) {
        if (listener != null) {
            // With no listener, clicks do nothing.
            listener.onIndexSelected(indexes.get(position));
        }
    }

    public String getIndex(int position) {
        return indexes.get(position);
    }

    @Override
    public int getItemCount() {
        return indexes.size();
    }

    public interface OnIndexSelectedListener {

        void onIndexSelected(String index);

    }
}
