/*
 * Renders benefit groups in a RecyclerView. Each row shows a group title above a stack of
 * HTML-formatted text lines, and some lines are led by a check icon. The adapter copies the groups
 * when it is built, inflates one row layout per holder and rebuilds the row's inner lines on every
 * bind. The check icon is wrapped in CenteredDrawable, which redraws it shifted vertically while
 * reporting the icon's own size.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cardcontent.BenefitGroup;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;

public class BenefitsAdapter extends RecyclerView.Adapter<BenefitsAdapter.BenefitViewHolder> {

    public ArrayList<BenefitGroup> benefitItems = new ArrayList<>();
    public Context context;


    /**
     * A null list leaves the adapter empty; otherwise the groups are copied into the adapter's own
     * list, so later adds or removals on the caller's list don't change what is shown.
     */
    public BenefitsAdapter(ArrayList<BenefitGroup> cardDetails, Context context) {
        if (cardDetails != null) {
            benefitItems.addAll(cardDetails);
        }
        this.context = context;

    }

    @Override
    public void onBindViewHolder(@NonNull BenefitViewHolder holder, int position) {
        holder.titleView.setText(benefitItems.get(position).getTitle());
        holder.containerLayout.setVisibility(View.VISIBLE);
        // Holders are recycled, so the lines built for an earlier position must be cleared before
        // new ones are added, or rows would pile up.
        holder.containerLayout.removeAllViews();
        for (BenefitGroup.BenefitItem item : benefitItems.get(position).getDescription()) {
            LinearLayout layout = new LinearLayout(context);

            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins and the padding below are raw pixels, not dp.
            buttonParams.setMargins(10, 5, 10, 10);
            layout.setLayoutParams(buttonParams);
            layout.setPadding(0, 0, 0, 20);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            Drawable ldrawable = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_verified);
            Drawable drawable = ldrawable;
            drawable = new CenteredDrawable(context.getResources(), null, drawable);
            // setCompoundDrawablesRelative draws with the bounds already set on a drawable, so the
            // inner icon and its wrapper both get bounds before use.
            ldrawable.setBounds(0, 6, ldrawable.getIntrinsicWidth(), ldrawable.getIntrinsicHeight());
            drawable.setBounds(0, 6, ldrawable.getIntrinsicWidth(), ldrawable.getIntrinsicHeight());
            TextView textView = new TextView(context);
            textView.setText(HtmlCompat.fromHtml(item.getTitle(), 0));
            // LinkMovementMethod makes links in the HTML text respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setTextColor(context.getColor(R.color.darkGrey));
            // The size is in sp; the line spacing adds 5 dp, converted to pixels for the current
            // display density.
            textView.setTextSize(14);
            float pixel = 5;
            float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixel, context.getResources().getDisplayMetrics());
            textView.setLineSpacing(padding, 1.0f);
            if (item.isHasImage()) {
                textView.setCompoundDrawablePadding(15);
                textView.setCompoundDrawablesRelative(drawable, null, null, null);
            }
            layout.addView(textView);
            holder.containerLayout.addView(layout);
        }
    }

    @NonNull
    @Override
    public BenefitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BenefitViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card_benefit, parent, false));
    }

    @Override
    public int getItemCount() {
        return benefitItems.size();
    }

    public static class BenefitViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ViewGroup containerLayout;

        public BenefitViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            containerLayout = itemView.findViewById(R.id.layout_container);
        }
    }

    /**
     * Draws a wrapped icon in place of its own null bitmap, moving the icon up by half the canvas
     * height and down by half the icon height; for a 100-pixel canvas and a 24-pixel icon the
     * shift is -50 + 12 = -38.
     */
    public static class CenteredDrawable extends BitmapDrawable {

        public final Drawable icon;

        public CenteredDrawable(Resources res, Bitmap bitmap, Drawable icon) {
            super(res, bitmap);
            this.icon = icon;
        }

        @Override
        public void draw(Canvas canvas) {

            // get the canvas center
            final int canvasCenterX = canvas.getHeight() / 2;
            final int iconCenterY = icon.getIntrinsicHeight() / 2;

            // save the current canvas state
            canvas.save();

            // translate the position to center the icon
            canvas.translate(0, -canvasCenterX + iconCenterY);

            // finally draw the icon and restore the state
            icon.draw(canvas);
            canvas.restore();
        }

        /**
         * Reporting the icon's size lets the TextView reserve room for it even though the bitmap
         * is null.
         */
        @Override
        public int getIntrinsicHeight() {
            return icon.getIntrinsicHeight();
        }

        @Override
        public int getIntrinsicWidth() {
            return icon.getIntrinsicWidth();
        }
    }
}
