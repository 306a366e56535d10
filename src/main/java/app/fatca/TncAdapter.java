/*
 * Shows a list of content items in a RecyclerView, one item_tnc row per entry, with a title line
 * and a description line. Both strings are parsed as HTML in legacy mode, and links in the
 * description respond to taps. The list passed to the constructor is used as is, so later changes
 * to it appear only after the adapter is notified.
 */
package app.fatca;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.pbg.ae.dubaifirst.R;

import app.model2.ContentItem;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.List;

public class TncAdapter extends RecyclerView.Adapter<TncAdapter.TncViewHolder> {
    public final Context context;
    /**
     * This empty list is replaced by the constructor argument; a null argument makes getItemCount
     * throw.
     */
    public List<ContentItem> items = new ArrayList();

    public TncAdapter(List<ContentItem> contentItemList, Context context) {
        this.context = context;
        this.items = contentItemList;
    }

    @Override
    public void onBindViewHolder(@NonNull TncViewHolder holder, int position) {
        holder.bulletView.setText(HtmlCompat.fromHtml(this.items.get(position).getTitle(), 0));
        holder.descriptionView.setText(HtmlCompat.fromHtml(this.items.get(position).getDescription(), 0));
        // Makes links inside the description clickable
        holder.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    @NonNull
    public TncViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent
        // still provides the layout parameters.
        return new TncViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_tnc, parent, false), this.context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class TncViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public TextView bulletView;
        public TextView descriptionView;

        public TncViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
            this.bulletView = (TextView) itemView.findViewById(R.id.tv_bullet);
            this.descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
        }
    }
}
