/*
 * RecyclerView adapter showing a list of strings, one text row each, and reporting the tapped
 * string to an optional listener. It keeps its own copy of the list: setItems replaces the
 * contents and refreshes every row, while clear empties the list without notifying.
 */
package com.selmelor.dralerel.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;

import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    public List<String> items;
    public OnItemClickListener listener;

    public SearchAdapter(List<String> items, OnItemClickListener listener) {
        // Copies the given entries into a new list, so later changes to the caller's list do not
        // reach the adapter; a null argument throws.
        this.items = new ArrayList<>();
        this.items.addAll(items);
        this.listener = listener;
    }

    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemSelected(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(items.get(position));

        // The click handler captures the position at bind time, and the full refresh in setItems
        // rebinds every row so those positions stay current.
        ViewUtils.setClickListener(holder.itemView, view -> onItemClick(position, view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflateView(parent, R.layout.layout_search_item, parent, false));
    }

    public void clear() {
        if (items != null) {
            // No notify call follows, so the view keeps its old rows until the next refresh.
            items.clear();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tv_text);
        }
    }

    public interface OnItemClickListener {
        void onItemSelected(String item);
    }
}
