package com.bridenix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Alphabet index strip beside a country list: one row per letter, A to Z. The pickers map a
 * touched row back to its letter with getLetter and scroll to the first country starting with it.
 */
public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.LetterHolder> {

    public final Context context;
    public final List<String> letters = new ArrayList<>();

    public IndexAdapter(Context context) {
        this.context = context;
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            letters.add(String.valueOf(letter));
        }
    }

    public String getLetter(int position) {
        return letters.get(position);
    }

    @NonNull
    @Override
    public LetterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(AppResources.Layout.itemIndexer, parent, false);
        return new LetterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LetterHolder holder, int position) {
        holder.letter.setText(letters.get(position));
    }

    @Override
    public int getItemCount() {
        return letters.size();
    }

    public static class LetterHolder extends RecyclerView.ViewHolder {
        public final TextView letter;

        public LetterHolder(View view) {
            super(view);
            view.findViewById(AppResources.Id.indexImage).setVisibility(View.GONE);
            letter = view.findViewById(AppResources.Id.indexText);
        }
    }
}
