/*
 * Lets the user pick up to five contacts to split one transaction's amount with, then hands the
 * result to SplitBillShareActivity. The account and transaction are found from intent extras
 * through AccountsManager. Their amount, currency, category and payee name go into
 * SplitBillViewModel, whose observers draw the header. Device contacts load through
 * ContactsLoadTask once READ_CONTACTS is granted, and contacts added from AddContactActivity join
 * the same list. A contact's favorite flag marks it as selected, and the view model's participant
 * count follows those flags.
 */
package com.bridenix.ui.splitbill;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.R;
import com.bridenix.model.SplitBill;
import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.AddContactActivity;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.AnimatorEndListener;
import com.bridenix.ui.splitbillshare.SplitBillShareActivity;
import com.bridenix.ui.util.CategoriesUtil;

import app.constants.ViewUtils;
import app.core2.CardFormatter;
import app.core2.CurrencyFormatter;
import app.di.AppRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Contact;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.Transaction;
import lib.ibm.utils.ui.AmountTextView;

public class SplitBillActivity extends BaseActivity<SplitBillViewModel> implements ContactSelectionListener, ContactsLoadListener {

	public static final String accountNumberExtra = "account.number";
	public static final String transactionIdExtra = "transaction.id";
	public static final String contactTagExtra = "tag.contact";
	public static final String splitBillExtra = "tag.split.bill";
	/**
	 * These codes tell the permission result and the add-contact result apart; the share screen is
	 * started with request code 111.
	 */
	public static final int permissionRequestCode = 75;
	public static final int addContactRequestCode = 70;

	public RecyclerView contactsList;
	@Inject
	public AccountsManager accountsManager;
	/**
	 * allContacts holds every loaded or added contact. filteredContacts is what the adapter
	 * currently shows: either a search subset or a copy of the full list.
	 */
	public List<Contact> allContacts = new ArrayList<>();
	public List<Contact> filteredContacts = new ArrayList<>();
	public AmountTextView amountView;
	public TextView titleText17;
	public View addContactButton;
	public TextView countLabel;
	public Button splitButton;
	public ContactsAdapter contactsAdapter;

	public OwnAccount ownAccount;
	public String accountNumber;
	public Transaction transaction;
	public View bottomPanel;
	public View topPanel;
	public ImageView iconView;

	@Override
	public void onRegisterListeners() {
		searchContainer.setVisibility(View.VISIBLE);
		// Created before the contacts load is requested, because the loaded list reaches the
		// adapter through updateContactList.
		contactsAdapter = new ContactsAdapter(filteredContacts, this);
		requestContactsPermission();
		contactsList.setLayoutManager(new LinearLayoutManager(this));
		contactsList.setAdapter(contactsAdapter);
		// This must run before the lines below, which read the transaction it finds. Math.abs
		// makes a debit such as -42.50 show as 42.50.
		loadAccountAndTransaction();
		viewModel.getCurrency().setValue(transaction.getCurrency());
		viewModel.getTotalAmount().setValue(Math.abs(transaction.getAmount()));
		viewModel.getCategory().setValue(transaction.getCategory());
		viewModel.getTitle().setValue(transaction.getBeneficiary().getName());
	}

	public final void requestContactsPermission() {
		// Without permission, the load waits for onRequestPermissionsResult; with it, the task
		// starts at once.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, permissionRequestCode);
		} else {
			// We have permission, get contacts
			new ContactsLoadTask(getContentResolver(), this).execute();
		}
	}

	@Override
	public void onInitViews() {
		// Fills accountsManager, which loadAccountAndTransaction uses for its lookup.
		AppRegistry.getComponent().inject(this);
	}

	@Override
	public void onInitData() {
		viewModel.getTitle().observe(this, this::setTitle4);
		viewModel.getCategory().observe(this, this::showBankIcon);
		viewModel.getTotalAmount().observe(this, amountView::setAmount);
		viewModel.getCurrency().observe(this, this::setCurrency);
		// The participant count drives the split button's label and enabled state.
		viewModel.getParticipantCount().observe(this, this::updateSplitButton);
		viewModel.getContacts().observe(this, this::updateContactList);
	}
	
	@Override
	public void onInitObservers() {
		ViewUtils.setOnClick(addContactButton, this::openAddContact);
		ViewUtils.setOnClick(splitButton, this::openSplitShare);
	}

	@Override
	public String getTitleString() {
		return getString(R.string.split_bill_title);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_split_bill;
	}

	@Override
	public SplitBillViewModel createViewModel() {
		return new ViewModelProvider(this).get(SplitBillViewModel.class);
	}

	@Override
	public void setupViews() {
		contactsList = (RecyclerView)findViewById(R.id.contacts_list);
		amountView = (AmountTextView)findViewById(R.id.amount_view);
		titleText17 = (TextView)findViewById(R.id.title_text);
		addContactButton = findViewById(R.id.add_contact_button);
		countLabel = (TextView)findViewById(R.id.count_label);
		splitButton = (Button)findViewById(R.id.split_button);
		bottomPanel = findViewById(R.id.bottom_panel);
		topPanel = findViewById(R.id.top_panel);
        iconView = (ImageView)findViewById(R.id.icon_view);
	}

	public final void tintDrawables(TextView textView, int color) {
		for (Drawable drawable : textView.getCompoundDrawables()) {
			if (drawable != null) {
				drawable.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.MULTIPLY);
			}
		}
	}

	/**
	 * Five is the participant cap, also checked in onContactToggled. At five, the add button is
	 * greyed and loses its click handler; below five, it is restored and opens AddContactActivity.
	 */
	public final void updateAddButton(int contactCount) {
		if (contactCount == 5) {
			countLabel.setTextColor(getColor(R.color.disabled_tint));
			tintDrawables(countLabel, R.color.disabled_tint);
			addContactButton.setBackground(getDrawable(R.drawable.add_contact_disabled_background));
			ViewUtils.setOnClick(addContactButton, null);
		} else {
			countLabel.setTextColor(getColor(R.color.default_tint));
			tintDrawables(countLabel, R.color.default_tint);
			addContactButton.setBackground(getDrawable(R.drawable.add_contact_background));
			ViewUtils.setOnClick(addContactButton, this::openAddContactFromEmpty);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Pick contact result
	    if (requestCode == addContactRequestCode) {
	    	if (resultCode == RESULT_OK) {
				Contact c = (Contact)data.getSerializableExtra(contactTagExtra);
				if (c != null) {
					// An added contact starts selected, so the count goes up by one to match. The
					// list is re-sorted by name before it is pushed to the view model, whose
					// observer refreshes the adapter.
					c.setFavorite(true);
					allContacts.add(c);
					Collections.sort(allContacts, new Contact.NameComparator());
					viewModel.getContacts().setValue(allContacts);
					// A count that was never set counts as zero, so null becomes 0 and then 1
					// after this add.
					int participantCount = viewModel.getParticipantCount().getValue() == null ? 0 : viewModel.getParticipantCount().getValue();
					participantCount += 1;
					viewModel.getParticipantCount().setValue(participantCount);
					updateAddButton(participantCount);
				}
			}
	    } else if (requestCode == 111) {
	    	if (resultCode == RESULT_OK) {
	    		finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// With search open, back first restores both panels and the full contact list, then still
		// runs the default back handling.
		if (searchOpen) {
			// Show main UI again;

			topPanel.setAlpha(1);
			topPanel.setVisibility(View.VISIBLE);
			topPanel.animate()
					.setInterpolator(new DecelerateInterpolator())
					.setDuration(shortAnimTime)
					.translationY(0)
					.setListener(new AnimatorEndListener() {
						@Override
						public void onAnimationEnd(Animator animator) {
							topPanel.setVisibility(View.VISIBLE);
						}
					});
			bottomPanel.setAlpha(1);
			bottomPanel.setVisibility(View.VISIBLE);
			bottomPanel.animate()
					.setInterpolator(new DecelerateInterpolator())
					.setDuration(shortAnimTime)
					.translationY(60)
					.setListener(new AnimatorEndListener() {
						@Override
						public void onAnimationEnd(Animator animator) {
							bottomPanel.setVisibility(View.VISIBLE);
						}
					});
			// A copy is used so that later filtering never changes allContacts.
			filteredContacts = new ArrayList<>(allContacts);
			contactsAdapter.setContacts(filteredContacts);
		}
		super.onBackPressed();
	}

	// ***************
	// UTILITY METHODS
	// ***************

	private void openAddContact(View unused) {
		startActivityForResult(new Intent(this, AddContactActivity.class), addContactRequestCode);
	}

	private void setTitle4(String title) {
		titleText17.setText(title);
	}

	private void showBankIcon(String category) {
		iconView.setImageBitmap(CategoriesUtil.getBitmap(category));
        iconView.setColorFilter(ContextCompat.getColor(this, R.color.default_tint));
	}

	private void setCurrency(Currency currency) {
		amountView.setCurrency(CurrencyFormatter.getCurrencySymbol(this, currency));
	}

	/**
	 * Only contacts in the view model's list with the favorite flag set become participants.
	 */
	private void openSplitShare(View unused) {
    	ArrayList<Contact> participate = new ArrayList<>();
		if (viewModel.getContacts().getValue() != null) {
			for (Contact c : viewModel.getContacts().getValue()) {
				if (c.isFavorite()) {
					participate.add(c);
				}
			}
		}

		SplitBill splitBill = new SplitBill();
		splitBill.contacts = participate;
		// The amount is made positive. The title carries the category, and the description carries
		// the payee name or an empty string. The note holds the account IBAN passed through
		// CardFormatter.groupIntoFours.
		splitBill.amount = Math.abs(transaction.getAmount());
		splitBill.title = transaction.getCategory();
		splitBill.currency = transaction.getCurrency();
		splitBill.description = transaction.getBeneficiary().getName() == null ? "" : transaction.getBeneficiary().getName();
		splitBill.note = CardFormatter.groupIntoFours(accountNumber);
		Intent intent = new Intent(this, SplitBillShareActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(splitBillExtra, splitBill);
		intent.putExtras(bundle);
		startActivityForResult(intent, 111);
	}

	@Override
	public void onLastContactBound() {
		// This and onContactsLoaded both call onStop2, which pairs with the onStart2 call made
		// when loading begins.
		onStop2();
	}

	@Override
	public void onContactsLoading() {
		onStart2();
	}

	private void updateSplitButton(Integer participantCount) {
		splitButton.setText(formatContactCount(participantCount));
		// The button is enabled only for one or more participants; a null count also disables it.
		splitButton.setEnabled(null != participantCount && participantCount > 0);
	}

	private void updateContactList(List<Contact> c) {
		if (c != null) {
			// Copied so the adapter's list and the view model's list are separate objects.
			filteredContacts = new ArrayList<>(c);
			contactsAdapter.setContacts(filteredContacts);
		}
	}

	/**
	 * For example, 0 gives split_with_nobody; 1 gives split_with + " 1 " + contact; 3 gives
	 * split_with + " 3 " + contacts.
	 */
	public final String formatContactCount(Integer participantCount) {
    	if (participantCount == 0) {
    		return getString(R.string.split_with_nobody);
		} else if (participantCount == 1) {
    		return getString(R.string.split_with) + " 1 " + getString(R.string.contact);
		} else {
    		return getString(R.string.split_with) + " " + participantCount + " " + getString(R.string.contacts);
		}
	}

	private void openAddContactFromEmpty(View unused) {
    	startActivityForResult(new Intent(this, AddContactActivity.class), addContactRequestCode);
	}

	public final void loadAccountAndTransaction() {
    	// The account.number extra is used as an id for the lookup. The field accountNumber ends
    	// up holding the account's IBAN, or an empty string when no account is found.
    	String accountNumber = getIntent().getStringExtra(accountNumberExtra);
    	String transactionId = getIntent().getStringExtra(transactionIdExtra);
    	ownAccount = accountsManager.getAccountById(accountNumber);
    	this.accountNumber = ownAccount == null ? "" : ownAccount.getIban();
		if (ownAccount != null) {
			// The first transaction whose id equals the transaction.id extra wins; with no match,
			// the field keeps its previous value.
			for (Transaction t : ownAccount.getTransactions()) {
				if (t.getId().equals(transactionId)) {
					this.transaction = t;
					break;
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == permissionRequestCode) {
			// Only a grant of the first permission starts the load; a denial leaves the list empty
			// and asks again nowhere here.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// We have permission, get contacts
				new ContactsLoadTask(getContentResolver(), this).execute();
			}
		}
	}

	@Override
	public void onSearchOpened() {
		// Both panels slide up by their own height while fading out, then become GONE, which also
		// removes them from layout.
		topPanel.animate()
				.alpha(0)
				.setInterpolator(new DecelerateInterpolator())
				.setDuration(longAnimTime)
				.translationY(- topPanel.getHeight())
				.setListener(new AnimatorEndListener() {
					@Override
					public void onAnimationEnd(Animator animator) {
						topPanel.setVisibility(View.GONE);
					}
				});
		bottomPanel.animate()
				.alpha(0)
				.setInterpolator(new DecelerateInterpolator())
				.setDuration(longAnimTime)
				.translationY(- bottomPanel.getHeight())
				.setListener(new AnimatorEndListener() {
					@Override
					public void onAnimationEnd(Animator animator) {
						bottomPanel.setVisibility(View.GONE);
					}
				});
	}

	@Override
	public void onSearchTextChanged(String newText) {
		// Case-insensitive substring match on name or mobile: "ann" keeps "Joanna", and empty text
		// keeps every contact, since any string contains "".
		filteredContacts = new ArrayList<>();
		if (allContacts != null) {
			for (int t = 0; t < allContacts.size(); t++) {
				String name = allContacts.get(t).getName().toLowerCase();
				String mobile = allContacts.get(t).getMobile().toLowerCase();
				if (name.contains(newText.toLowerCase()) || mobile.contains(newText.toLowerCase())) {
					filteredContacts.add(allContacts.get(t));
				}
			}
		}
		contactsAdapter.setContacts(filteredContacts);
	}

	@Override
	public void onContactToggled(int index) {
    	Contact contact = contactsAdapter.getContact(index);
		// A selected contact can always be unselected, but an unselected one is added only while
		// fewer than five are selected. For example, at 5 a tap on a new row does nothing; at 4 it
		// selects the row and the count reaches 5, which disables the add button.
		if (contact.isFavorite() || viewModel.getParticipantCount().getValue() < 5) {
			// If contact is not selected we can add it if less than 5 selected already
			// Otherwise, we are going to remove so toggle regardless
			contactsAdapter.getContact(index).setFavorite(!contact.isFavorite());
			int participantCount = viewModel.getParticipantCount().getValue() == null ? 0 : viewModel.getParticipantCount().getValue();
			// The flag was just flipped, so a newly selected row adds one and a cleared row
			// subtracts one.
			participantCount += contactsAdapter.getContact(index).isFavorite() ? 1 : -1;
			viewModel.getParticipantCount().setValue(participantCount);
			// Make sure the adapter updates the item
			contactsAdapter.notifyItemChanged(index);
			updateAddButton(participantCount);
		}
	}

	@Override
	public void onContactsLoaded(List<Contact> contacts) {
		if (contacts != null && contacts.size() > 0) {
			// Both fields alias the task's list; the view model update then gives the adapter its
			// own copy through updateContactList.
			filteredContacts = contacts;
			allContacts = contacts;
			viewModel.getContacts().setValue(contacts);
			onStop2();
		} else {
			// No contacts to show
			onStop2();
		}
	}
}
