/*
 * Shows one row per category group, each with an icon loaded from a URI and a name. The list is
 * fixed when the adapter is built and there is no update method, so the activity replaces the
 * whole adapter when new categories arrive. View holders look up their views directly with
 * findViewById.
 */
package com.bridenix.ui.billercat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.AppResources;

import java.util.List;

/**
 * Recycler adapter for the biller category groups.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder> {
    /**
     * Held by reference and never replaced after construction.
     */
    public List<CategoryItem> categories;

    public CategoriesAdapter(List<CategoryItem> categories) {
        this.categories = categories;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        CategoryItem item = categories.get(position);
        // The icon is given as a URI, which setImageURI loads directly into the image view.
        holder.icon.setImageURI(item.getIcon());
        holder.name.setText(item.getName());
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.Layout.item_biller_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public CategoryViewHolder(@NonNull View view) {
            super(view);
            // findViewById returns null if the id is missing from the item layout, and binding
            // would then throw.
            icon = view.findViewById(AppResources.Id.category_icon);
            name = view.findViewById(AppResources.Id.category_name);
        }
    }
}
