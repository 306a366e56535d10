/*
 * Shows one editable row per split-bill participant and writes each edited share back into the
 * contact it came from. The per-person amount is kept as text in each contact's email field.
 * Binding shows that text, a text watcher cleans the input and stores it, and losing focus
 * reformats it as a grouped amount. Row 0 is the signed-in user, who gets the profile picture and
 * no share button. Tapping share on any other row passes that row's position to the listener.
 */
package com.bridenix.ui.splitbillshare;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.AppResources;
import com.bridenix.ui.OnCountChangeListener;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.bridenix.ui.comp.TextDrawable;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Contact;

import org.apache.commons.lang3.StringUtils;

import text.NumberFormats;

import app.core2.CurrencyFormatter;
import app.core2.DisplayUtils;
import app.core2.ProfileImageUtils;

import app.constants.ViewUtils;

public class BillShareAdapter extends RecyclerView.Adapter<BillShareAdapter.ContactsHolder> {

    public Context context;
    public List<Contact> contacts;
    public OnCountChangeListener shareListener;

    public BillShareAdapter(Context context, List<Contact> contacts, OnCountChangeListener shareListener) {
        this.context = context;
        // A null list becomes an empty one so getItemCount can call size.
        this.contacts = contacts == null ? new ArrayList<Contact>() : contacts;
        this.shareListener = shareListener;

    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public void setContacts(List<Contact> contacts) {
        // Unlike the constructor, this stores the list as given, so it must not be null; the list
        // is shared and not copied, so amount edits update the caller's Contact objects.
        this.contacts = contacts;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ContactsHolder holder, final int position) {
        // The first row is the signed-in user, shown with the profile picture if there is one.
        if (position == 0 && ProfileImageUtils.hasProfileImage(context)) {
            // NO_CACHE skips Picasso's memory cache, so the picture is read again on each bind of
            // row 0.
            Picasso.get()
                    .load(ProfileImageUtils.getProfileImageUri(context))
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(holder.contactPicture);
            holder.contactPicture.setVisibility(View.VISIBLE);
        } else {
            // Holders are recycled, so a load still pending from row 0 is cancelled here to keep
            // the user's picture out of other rows.
            Picasso.get().cancelRequest(holder.contactPicture);
            holder.contactPicture.setImageDrawable(null);
            holder.contactPicture.setVisibility(View.GONE);
        }
        holder.name.setText(contacts.get(position).getName());

        holder.phoneNumber.setText(contacts.get(position).getMobile());
        holder.initials.setText(contacts.get(position).getInitials());
        // The amount field shows the contact's email value, which holds that participant's share
        // as text.
        holder.amount.setText(contacts.get(position).getEmail());
        // The currency symbol is drawn as an end drawable inside the amount field instead of being
        // part of the text.
        String symbol = CurrencyFormatter.getCurrencySymbol(context, contacts.get(position).getCurrency());
        TextDrawable dra = new TextDrawable(context, symbol);

        holder.amount.getEditText().setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, dra, null);
        holder.amount.getEditText().setCompoundDrawablePadding((int) DisplayUtils.spToPx(context, 22.5f));
        // A recycled holder still has the watcher from its previous row, which would otherwise
        // keep writing into the old contact.
        if (holder.amountWatcher != null) {
            holder.amount.getEditText().removeTextChangedListener(holder.amountWatcher);
        }
        holder.amountWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Drops a zero right after a leading minus, e.g. "-05" becomes "-" plus "5" =
                // "-5". Setting the text fires this watcher again, and the new text then reaches a
                // later branch.
                if (s.toString().startsWith("-") && s.toString().length() > 1 && s.toString().charAt(1) == '0') {
                    holder.amount.setText(ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("-").append(s.toString().substring(2)).toString());
                } else if (s.toString().startsWith("0") && s.toString().length() == 1) {
                    holder.amount.setText("");

                } else if (s.toString().startsWith(".")) {
                    // A leading point gets a zero in front, e.g. ".5" becomes "0.5". The cursor is
                    // then moved to the end, because setText leaves it elsewhere.
                    holder.amount.setText(ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("0").append(s.toString()).toString());
                    holder.amount.getEditText().setSelection(holder.amount.getEditText().getText().length());
                } else {
                    // Share is enabled only while the trimmed text is non-empty. The value is
                    // stored at the holder's current adapter position, not the bound position,
                    // because the row may have moved since binding.
                    holder.share.setEnabled(!StringUtils.isEmpty(s.toString().trim()));
                    contacts.get(holder.getAdapterPosition()).setEmail(s.toString().trim());
                }
            }
        };
        holder.amount.getEditText().addTextChangedListener(holder.amountWatcher);
        holder.amount.setEditTextOnFocusChangeListener((view, b) -> onAmountFocusChanged(holder, view, b));
        if (position == 0) {
            // INVISIBLE keeps the button's space, so row 0 lines up with the other rows.
            holder.share.setVisibility(View.INVISIBLE);
        } else {
            holder.share.setVisibility(View.VISIBLE);
        }
        // The listener gets the position captured at bind time, which indexes the same contact
        // list.
        ViewUtils.setClickListener(holder.share, view -> shareContact(position, view));
    }

    @Override
    @NonNull
    public ContactsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ContactsHolder(LayoutInflater.from(viewGroup.getContext()).inflate(AppResources.Layout.item_bill_share, viewGroup, false));
    }

    public static class ContactsHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife.bind in the constructor fills these fields from the row's views.
         */
        @BindView(6117)
        public TextView name;
        @BindView(6114)
        public TextView phoneNumber;
        @BindView(6081)
        public TextView initials;
        @BindView(4802)
        public ImageButton share;
        @BindView(5974)
        public ActionableTextInputLayout amount;
        @BindView(5363)
        public ImageView contactPicture;
        /**
         * The watcher currently attached to this row's field, kept so that the next bind can
         * remove it.
         */
        TextWatcher amountWatcher;

        public ContactsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Passes the row position on as the id; if no listener is set, the tap does nothing.
     */
    private void shareContact(int id, View view) {
        if (shareListener != null)
            shareListener.onValueChanged(id);
    }

    // Reformats the entered amount once the field loses focus.
    public static void onAmountFocusChanged(ContactsHolder holder, View view, boolean focused) {
        // The focused argument is ignored; the field's own focus state is checked instead. Once
        // the field has lost focus and holds text, that text is parsed and written back in grouped
        // form.
        if (!holder.amount.getEditText().isFocused() && !StringUtils.isEmpty(holder.amount.getText())) {
            holder.amount.setText(NumberFormats.formatGroupedAmount(NumberFormats.parseAmount(holder.amount.getText())));
        }
    }
}
