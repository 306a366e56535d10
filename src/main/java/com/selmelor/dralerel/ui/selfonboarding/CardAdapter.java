/*
 * Shows card offers in a RecyclerView. Each row gets a title, a description, an image loaded with
 * Picasso from a base URL plus the offer's image path, and a details button. The button reports
 * the row's position and offer to the CardClickListener. The offers are copied into items once, in
 * the constructor, and every bind and click reads that list by position. All adapters share one
 * Picasso instance, built lazily from the application context with ImageErrorLogger attached.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import com.bridenix.banking.ServerConfig;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;
import cardcontent.CardOffer;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    /**
     * The adapter's own copy of the offers: later changes to the list the caller passed in are not
     * seen here.
     */
    public final List<CardOffer> items = new ArrayList<>();
    public final CardClickListener listener;
    public final Context context;
    public final Picasso picasso;

    public CardAdapter(List<CardOffer> cards, CardClickListener listener, Context context) {
        this.context = context;
        // A null list gives an empty adapter instead of a failure.
        if (cards != null) {
            items.addAll(cards);
        }
        this.listener = listener;
        // Uses a Picasso instance shared by all card adapters, so the error listener applies only to them.
        picasso = sharedPicasso(context);
    }

    private static Picasso sharedPicasso;

    /**
     * Synchronized so that two adapters created at the same time cannot build two instances. The
     * application context is used so the shared instance holds no activity.
     */
    private static synchronized Picasso sharedPicasso(Context context) {
        if (sharedPicasso == null) {
            sharedPicasso = new Picasso.Builder(context.getApplicationContext())
                    .listener(new ImageErrorLogger())
                    .build();
            sharedPicasso.setLoggingEnabled(true);
        }
        return sharedPicasso;
    }
    private void onItemClicked(int position, View v) {
        // Looks up the offer when the click happens, using the position captured when the row was
        // bound.
        this.listener.onCardClicked(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        holder.cardType.setText(items.get(position).getTitle());
        holder.cardDescription.setText(items.get(position).getDescription());

        // The image path is appended straight after the base URL with no separator added, so any
        // slash between them must come from the path.
        String baseUrl=ServerConfig.url("https://content.portal.example:4445");
        String imageUrl = baseUrl+items.get(position).getImagePath();
        // An empty or null path starts no request, so the row's ImageView keeps whatever it
        // already shows.
        if (StringUtils.isNotEmpty(items.get(position).getImagePath())) {
            imageUrl = baseUrl + items.get(position).getImagePath();
            picasso.
                    load(imageUrl).
                    placeholder(R.drawable.card_placeholder).
                    into(holder.cardImage);

        }
        // The lambda captures the position of this bind, and onItemClicked uses it as the index
        // into items.
        ViewUtils.setClickListener(holder.seeDetailsButton, v -> onItemClicked(position,v));


    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own layout params apply.
        view = LayoutInflater.from(context).inflate(R.layout.layout_card_view, parent, false);
        CardViewHolder viewHolder = new CardViewHolder(view, context);
        return viewHolder;
    }

    /**
     * Finds the row's views once, when the row is created, so binding does not repeat
     * findViewById.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        public Context context;
        public ImageView cardImage;
        public TextView cardType;
        public TextView cardDescription;
        public Button seeDetailsButton;


        public CardViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
            cardImage = itemView.findViewById(R.id.iv_card);
            cardType = itemView.findViewById(R.id.tv_card_type);
            cardDescription = itemView.findViewById(R.id.tv_card_description);

            seeDetailsButton = itemView.findViewById(R.id.btn_see_details);
        }
    }

    public static void logPicassoError(Picasso picasso, Uri uri, Exception error) {
        Objects.toString(error);
    }
    public static void logPicassoFailure(Picasso picasso, Uri uri, Exception error) {
        Objects.toString(error);
    }
}
