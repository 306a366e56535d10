/*
 * Shows a list of Contact rows in a RecyclerView and reports taps and end-of-list binds to a
 * ContactSelectionListener. Each row shows the name and mobile. It also shows either the initials
 * or a check image, depending on the contact's favorite flag. The list is held by reference, so
 * the caller's edits appear on the next bind.
 */
package com.bridenix.ui.splitbill;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.constants.ViewUtils;

import com.bridenix.R;

import lib.ibm.model.Contact;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsHolder> {

	public List<Contact> contacts;
	public ContactSelectionListener listener;

	public ContactsAdapter(List<Contact> contacts, ContactSelectionListener listener) {
		// A null list becomes an empty one so getItemCount can call size. setContacts stores
		// whatever it is given.
		this.contacts = null == contacts ? new ArrayList<>() : contacts;
		this.listener = listener;
	}

	public void setContacts(List<Contact> contacts) {
		this.contacts = contacts;
		// Rebinds every visible row, because the adapter is not told which items changed.
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return contacts.size();
	}

	public Contact getContact(int index) {
		// An index at or past the end gives null; for example, index 3 on a 3-item list.
		if (contacts != null && contacts.size() > index) {
			return contacts.get(index);
		} else {
			return null;
		}
	}

	@Override
	public void onBindViewHolder(@NonNull ContactsHolder holder, int position) {
		holder.name.setText(contacts.get(position).getName());
		holder.phoneNumber.setText(contacts.get(position).getMobile());
		holder.initials.setText(contacts.get(position).getInitials());
		// Favorite rows show the check image and hide the initials, and other rows do the reverse,
		// so exactly one of the two is visible.
		holder.checkedContact.setVisibility(contacts.get(position).isFavorite() ? View.VISIBLE : View.GONE);
		holder.initials.setVisibility(contacts.get(position).isFavorite() ? View.GONE : View.VISIBLE);
		// The lambda captures the position at bind time, so the listener gets that index until the
		// row is bound again.
		ViewUtils.setOnClick(holder.rowView, view -> onContactClicked(position, view));
		// This fires every time the final row is bound, which can happen more than once as the
		// user scrolls back and forth.
		if (position == contacts.size() - 1 && listener != null) {
			listener.onLastContactBound();
		}
	}

	@NonNull
	@Override
	public ContactsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the item view itself; the parent is
		// passed so layout params are resolved.
		return new ContactsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false));
	}

	private void onContactClicked(int index, View view) {
		if (listener != null) {
			listener.onContactToggled(index);
		}
	}

	public static class ContactsHolder extends RecyclerView.ViewHolder {

		@BindView(6117)
		public TextView name;
		@BindView(6114)
		public TextView phoneNumber;
		@BindView(6081)
		public TextView initials;
		@BindView(5375)
		public ImageView checkedContact;
		public View rowView;

		public ContactsHolder(View itemView) {
			super(itemView);
			// The whole item view is kept as the row's click target.
			rowView = itemView;
			ButterKnife.bind(this, itemView);
		}
	}
}
