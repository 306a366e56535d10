/*
 * Shows a list of named flag entries in a RecyclerView and reports a tapped entry to an
 * OnFlagSelectedListener. The adapter keeps its own ArrayList: the constructor and setItems copy
 * the given elements into it, so later changes to the caller's list are not seen. Each bound row
 * gets its label text and a click handler that builds a new FlagItems with that row's code, name
 * and id and passes it to the listener.
 */
package com.selmelor.dralerel.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.pbg.ae.dubaifirst.R;

import app.constants.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FlagSearchAdapter extends RecyclerView.Adapter<FlagSearchAdapter.FlagViewHolder> {
    public List<FlagItems> items;
    public OnFlagSelectedListener listener;

    public FlagSearchAdapter(List<FlagItems> items, OnFlagSelectedListener listener) {
        // The caller's list must be non-null, since addAll throws on null.
        this.items = new ArrayList<>();
        this.items.addAll(items);
        this.listener = listener;
    }

    @androidx.annotation.NonNull
    @Override
    public FlagViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup viewGroup, int i) {
        return new FlagViewHolder(ViewInflater.inflateView(
                viewGroup, R.layout.fragment_flag_search_adapter,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(FlagViewHolder holder, int position) {
        holder.label.setText(items.get(position).getName());

        // The position is captured when the row is bound, and the entry at that position is read
        // when the tap happens.
        ViewUtils.setOnClick(holder.itemView, v -> {
            // With no listener, taps do nothing.
            if (listener != null) {
                FlagItems selectedFlag = new FlagItems();
                selectedFlag.code = items.get(position).getCode();
                selectedFlag.name = items.get(position).getName();
                selectedFlag.id = items.get(position).getId();

                listener.onFlagSelected(selectedFlag);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null? items.size() : 0;
    }

    public void clear(){
        if (items != null){
            items.clear();
        }
    }

    public static class FlagViewHolder extends RecyclerView.ViewHolder{

        public TextView label;
        public ImageView flagImage;

        public FlagViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.tv_text);
            flagImage = itemView.findViewById(R.id.img_flag);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<FlagItems> items) {
        // Passing the adapter's own items list here would empty it, because clear runs before
        // addAll.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public interface OnFlagSelectedListener{
        void onFlagSelected(FlagItems selectedFlag);
    }
}
