/*
 * Lists insurance ContentBlocks, each with an HTML title, a short description ending in a
 * clickable see-more link, an icon for the first two positions and a switch. Tapping see more
 * replaces the text with the short and full descriptions, linkified, and posts true to the view
 * model's promo flag. Toggling a switch updates one of two view-model flags by position and marks
 * the block visible. updateSelectionState then recomputes the divider of the last bound holder and
 * tells the hosting SelectInsuranceActivity whether any block is selected. The holder field is
 * shared state: it is always whichever holder was bound most recently.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.model.ContentBlock;
import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.res.ResourcesCompat;

public class SelectInsuranceAdapter extends RecyclerView.Adapter<SelectInsuranceAdapter.InsuranceViewHolder> {

    /**
     * Used for resources and inflation, and cast to SelectInsuranceActivity in
     * updateSelectionState, so it has to be that activity.
     */
    public final Context context;
    public List<ContentBlock> insurances = new ArrayList<>();
    /**
     * Overwritten on every bind; updateSelectionState works on this last-bound holder, not
     * necessarily the row whose switch changed.
     */
    public InsuranceViewHolder holder;
    public SelectInsuranceViewModel viewModel;
    /** The footer view and its raw text, kept so the footer can be written again later. */
    public TextView footerView;
    public String footerText;

    public void setFooterText(TextView footerView, String footerText) {
        this.footerView = footerView;
        this.footerText = footerText;
    }

    public SelectInsuranceAdapter(SelectInsuranceViewModel model, List<ContentBlock> insuranceList, Context appContext) {
        // Stores the caller's list reference rather than a copy, so changes to that list change
        // what getItemCount reports.
        this.insurances = insuranceList;
        this.context = appContext;
        this.viewModel = model;
    }

    @SuppressWarnings("deprecation")
    public final void appendSeeMore(TextView textView, String desc, ClickableSpan clickableSpan) {
        String seeMore = context.getString(R.string.see_more_text);
        // An empty description leaves the TextView untouched, so it keeps whatever text it already
        // had.
        if (desc.length() > 0) {
            // With desc "Covers loss" and see-more text "See more", the rendered text has the link
            // starting at index 12, and all three spans cover indices 12 to 20.
            String newDesc = desc + " " + seeMore + " ";
            TextView tv = new TextView(context);
            tv.setText(HtmlCompat.fromHtml(newDesc, 0));
            // The index is taken on the rendered text, after HTML tags are removed, so it matches
            // positions in spStr.
            int startIndexOfLink = tv.getText().toString().indexOf(seeMore);
            SpannableString spStr = new SpannableString(tv
                    .getText());
            spStr.setSpan(clickableSpan, startIndexOfLink,
                    startIndexOfLink + seeMore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(
                    new ForegroundColorSpan(context.getColor(R.color.colorPrimary)),
                    startIndexOfLink, startIndexOfLink + seeMore.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The bold font's style is applied through a StyleSpan, not the typeface itself.
            Typeface font = ResourcesCompat.getFont(context, R.font.bold);
            spStr.setSpan(new StyleSpan(font.getStyle()),
                    startIndexOfLink, startIndexOfLink + seeMore.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what makes the ClickableSpan respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spStr);
        }
    }

    public void setLinkifiedText(TextView view, String desc) {
        Spanned text = HtmlCompat.fromHtml(desc, 0);

        // HTML links are collected before Linkify runs, because Linkify.addLinks removes existing
        // URLSpans from the buffer it changes.
        URLSpan[] currentSpans = text.getSpans(0, text.length(), URLSpan.class);

        SpannableString buffer = new SpannableString(text);
        Linkify.addLinks(buffer, Linkify.ALL);

        // keep the links that came with the HTML on top of the detected ones
        for (URLSpan span : currentSpans) {
            int end = text.getSpanEnd(span);
            int start = text.getSpanStart(span);
            buffer.setSpan(span, start, end, 0);
        }

        view.setText(buffer);
        view.setMovementMethod(LinkMovementMethod.getInstance());

    }


    @SuppressWarnings("deprecation")
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull InsuranceViewHolder holder, final int position) {
        this.holder = holder;
        // Title and description are set first; appendSeeMore then overwrites the description with
        // the linked version when it is non-empty.
        holder.titleView.setText(HtmlCompat.fromHtml(insurances.get(position).getTitle(), 0));
        holder.descView.setText(HtmlCompat.fromHtml(insurances.get(position).getShortDescription(), 0));
        holder.titleView.setMovementMethod(LinkMovementMethod.getInstance());
        appendSeeMore(holder.descView, insurances.get(position).getShortDescription(), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // details joins the short and full descriptions with one space; the setText on the
                // next line is replaced right away by setLinkifiedText.
                String details = insurances.get(position).getShortDescription() + " " + insurances.get(position).getFullDescription();
                holder.descView.setText(HtmlCompat.fromHtml(details, 0));
                setLinkifiedText(holder.descView, details);
                viewModel.getPromoFlagLive().postValue(true);
            }
        });

        // Only positions 0 and 1 set an icon.
        if (position == 0) {
            holder.iconView.setImageDrawable(context.getDrawable(R.drawable.accidentshield));
        } else if (position == 1) {
            holder.iconView.setImageDrawable(context.getDrawable(2131231085));
        }
        // The listener captures the bound position, so each toggle is routed by that position.
        holder.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> onInsuranceToggled(position, buttonView, isChecked));
    }

    private void onInsuranceToggled(int position, CompoundButton buttonView, boolean isChecked) {
        // Position 0 drives insuranceSelectedFlag and position 1 drives insuranceVisibleFlag in
        // the view model; any other position only updates its own block.
        if (position == 0) {
            viewModel.setInsuranceSelected(isChecked);
        } else if (position == 1) {
            viewModel.setInsuranceVisible(isChecked);
        }
        insurances.get(position).setVisible(isChecked);
        updateSelectionState();
        // Only switching on posts the promo flag; switching off posts nothing.
        if (isChecked) viewModel.getPromoFlagLive().postValue(true);
    }


    @NonNull
    @Override
    public InsuranceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        InsuranceViewHolder viewHolder = new InsuranceViewHolder(ViewInflater.inflateView(viewGroup, R.layout.layout_select_insurance_view, viewGroup, false));
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return insurances.size();
    }

    public void updateSelectionState() {
        // hasSelection becomes true as soon as any block is visible.
        boolean hasSelection = false;
        for (int l = 0; l < insurances.size(); l++) {
            if (insurances.get(l).isVisible()) {
                hasSelection = true;
                break;
            }
        }

        // With a selection, the divider of the last-bound holder is hidden only if that holder is
        // the last row; with no selection it is always shown.
        if (hasSelection) {
            if (holder.getAdapterPosition() == insurances.size() - 1) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // The cast runs before the null check, so a context that is not a SelectInsuranceActivity
        // throws ClassCastException; the check only covers a null context.
        SelectInsuranceActivity activity = (SelectInsuranceActivity) context;
        if (activity != null) {
            activity.setFooterVisible(hasSelection);
        }
    }

    public void onFlagChanged(boolean flag) {

    }

    /**
     * Looks up the five views once per inflated row, so binding does no findViewById calls.
     */
    public static class InsuranceViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView descView;
        public ImageView iconView;
        public SwitchCompat switchView;
        public View lineView;

        public InsuranceViewHolder(@NonNull View v) {
            super(v);

            titleView = v.findViewById(R.id.textShieldTitle);
            iconView = v.findViewById(R.id.imgIcon);
            descView = v.findViewById(R.id.textShieldShortDesc);
            switchView = v.findViewById(R.id.switch_credit);
            lineView = v.findViewById(R.id.viewLine);
        }
    }
}
