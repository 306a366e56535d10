/*
 * A RecyclerView adapter shows a list of LocalizedItem as rows with an image and a localized name.
 * onCreateViewHolder inflates item_offer into an OfferHolder, whose constructor fills its
 * annotated view fields through ButterKnife. onBindViewHolder then sets the image and text from
 * the item at that position. The adapter reads the list it was given each time, so it must be
 * non-null.
 */
package com.selmelor.dralerel.ui.offer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import app.model2.LocalizedItem;

import java.util.List;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OfferHolder> {
    public List<LocalizedItem> offers;
    public Context context;

    public OffersAdapter(Context context, List<LocalizedItem> offers) {
        this.context = context;
        // The list reference is stored, not copied. Later changes by the caller show in the rows
        // only once the adapter is notified.
        this.offers = offers;
    }

    @NonNull
    @Override
    public OfferHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OfferHolder(ViewInflater.inflateView(parent, R.layout.item_offer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OfferHolder holder, int position) {
        LocalizedItem item = offers.get(position);
        // The bitmap and the name are read from the item on every bind; context is passed so the
        // name comes out in the current locale.
        holder.image.setImageBitmap(item.getImage());
        holder.description.setText(item.getLocalizedName(context));
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public static class OfferHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_description)
        public TextView description;
        @BindView(R.id.img_image)
        public ImageView image;
        @BindView(R.id.v_offer)
        public View offer;

        public OfferHolder(View itemView) {
            super(itemView);
            // The ButterKnife bind fills description, image and offer through the generated
            // binder; the adapter itself never uses offer.
            ButterKnife.bind(this, itemView);
        }
    }
}
