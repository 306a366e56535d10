/*
 * Shows a split bill and lets the user send each participant their share through a share chooser.
 * onInitViews builds the DI component and injects the profile. onRegisterListeners creates the
 * adapter and loads the bill from the intent. loadSplitBill adds the user as the first
 * participant, divides the amount, and pushes the values into the view model, whose observers set
 * up in onInitData update the views. loadSplitBill reads profile and amountInput, so injection and
 * setupViews must have run before onRegisterListeners.
 */
package com.bridenix.ui.splitbillshare;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import app.di.AppComponent;
import app.di.AppRegistry;

import com.bridenix.AppResources;
import com.bridenix.dep.ui.BalanceModule;
import com.bridenix.dep.ui.SplitBillShareComponentImpl;
import com.bridenix.model.SplitBill;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.OnCountChangeListener;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.splitbill.SplitBillViewModel;
import com.bridenix.ui.util.CategoriesUtil;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Applicant;
import lib.ibm.model.Contact;
import lib.ibm.utils.ui.AmountTextView;

import org.apache.commons.lang3.StringUtils;

import text.NumberFormats;

import app.core2.CurrencyFormatter;

public class SplitBillShareActivity extends BaseActivity<SplitBillViewModel> implements OnCountChangeListener {
    public static final int REQUEST_CODE_SHARE = 111;

    public RecyclerView recyclerView;
    public AmountTextView amountView;
    public TextView titleView;
    public ActionableTextInputLayout amountInput;
    public ImageView categoryIcon;
    /**
     * Filled by the members injector when onInitViews injects this activity. It supplies the
     * user's name and phone number.
     */
    @Inject
    public Applicant profile;

    public BillShareAdapter adapter;
    /**
     * Its contact list is the same list handed to the view model and the adapter, so amounts
     * edited in the rows are what onValueChanged reads.
     */
    public SplitBill splitBill;

    @Override
    public void onRegisterListeners() {
        // Starts empty and receives the bill's contacts when the contacts LiveData delivers them.
        adapter = new BillShareAdapter(this, new ArrayList<>(), this);
        recyclerView.setNestedScrollingEnabled(false);
        loadSplitBill();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public void onInitViews() {
        // The component is built from the app component and a fresh balance module, stored in
        // AppRegistry, and then used to inject this activity.
        SplitBillShareComponentImpl.Builder builder = SplitBillShareComponentImpl.builder();
        AppComponent appComponent = AppRegistry.getComponent();
        builder.appComponent = appComponent;
        builder.balanceModule = new BalanceModule();
        (AppRegistry.activityComponent = builder.build()).injectSplitBillShare(this);

    }

    @Override
    public void onInitData() {
        // LiveData passes its current value to a new observer once the activity is active, so
        // values set before or after this call still reach the views.
        viewModel.getTitle().observe(this, this::showTitle);
        viewModel.getTotalAmount().observe(this, this::showAmount);
        viewModel.getCurrency().observe(this, this::showCurrency);
        viewModel.getCategory().observe(this, this::showCategory);
        viewModel.getContacts().observe(this, this::showContacts);
    }

    @Override
    public String getTitleString() {
      return getString(com.bridenix.AppResources.StringRes.split_bill_share_title);
    }

    private void showTitle(String title) {
        titleView.setText(title);
    }

    private void showAmount(Double amount) {
        // A null total is shown as 0.
        this.amountView.setAmount(amount != null ? amount : 0);
    }

    private void showCurrency(Currency currency) {
        this.amountView.setCurrency(CurrencyFormatter.getCurrencySymbol(this, currency));
    }

    private void showCategory(String category) {
        this.categoryIcon.setImageBitmap(CategoriesUtil.getBitmap(category));
        this.categoryIcon.setColorFilter(ContextCompat.getColor(this, com.bridenix.AppResources.Color.category_icon_tint));
    }

    private void showContacts(List<Contact> contacts) {
        // Covers contacts arriving before onRegisterListeners has created the adapter.
        if (adapter == null)
            adapter = new BillShareAdapter(this, contacts, this);
        adapter.setContacts(contacts);
    }

    @Override
    public void onValueChanged(int id) {

        // Builds the share message from the message field, the contact's share and the currency
        // symbol. For example, a share of "25.00" with symbol "$" appends "25.00 $." to the
        // greeting text. id is the row position in splitBill's contact list.
        String message = amountInput.getText() +
                splitBill.getContacts().get(id).getEmail() + " " +
                CurrencyFormatter.getCurrencySymbol(this,  splitBill.getContacts().get(id).getCurrency())
                + ".";
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // The contact's mobile number goes into both the phone-number extra and the "address"
        // extra.
        intent.putExtra(Intent.EXTRA_PHONE_NUMBER, splitBill.getContacts().get(id).getMobile());
        intent.putExtra("address", splitBill.getContacts().get(id).getMobile());
        startActivity(Intent.createChooser(intent, getString(com.bridenix.AppResources.StringRes.share_chooser_title)));
    }

    public final void loadSplitBill() {
        // The intent must carry a SplitBill under this key; if the intent has no extras, getExtras
        // returns null and this line throws.
        splitBill = (SplitBill) getIntent().getExtras().getSerializable("tag.split.bill");
        // The signed-in user is added as the first participant.
        Contact contact = new Contact();
        splitBill.getContacts().add(0, contact);
        splitBill.getContacts().get(0).setName(getString(com.bridenix.AppResources.StringRes.split_bill_me));
        // The initials come from the profile; the new contact is only checked for null.
        splitBill.getContacts().get(0).setInitials(buildInitials(contact));
        // Area code and number are joined with nothing between them.
        splitBill.getContacts().get(0).setMobile(profile.getPhone().getAreaCode() + profile.getPhone().getNumber());
        // The bill is split evenly between all participants.
        String amount =
                NumberFormats.formatGroupedAmount(splitBill.getAmount() / splitBill.getContacts().size());
        for (Contact participant : splitBill.getContacts()) {
            participant.setEmail(amount);
            participant.setCurrency(splitBill.getCurrency());
        }
        viewModel.getContacts().setValue(splitBill.getContacts());
        viewModel.getTitle().setValue(splitBill.getDescription());
        viewModel.getTotalAmount().setValue(splitBill.getAmount());
        viewModel.getCurrency().setValue(splitBill.getCurrency());
        // The bill's title is used as the category (it selects the icon), while its description
        // becomes the screen title.
        viewModel.getCategory().setValue(splitBill.getTitle());
        // Fills the message with the user's full name and the bill title. The trailing space
        // separates the greeting from the amount that onValueChanged appends.
        amountInput.setText(String.format(getString(com.bridenix.AppResources.StringRes.split_bill_share_message) + " ", profile.getFullName(), viewModel.getTitle().getValue()));

    }

    /**
     * Takes the first letter of the profile's first name and of its last name: a first name
     * starting with A and a last name starting with L give "AL". The result is empty if both names
     * are empty or the contact is null.
     */
    public final String buildInitials(Contact contact) {
        StringBuilder s = new StringBuilder();
        if (contact != null) {
            if (!StringUtils.isEmpty(profile.getFirstName())) {
                s.append(profile.getFirstName().charAt(0));
            }
            if (!StringUtils.isEmpty(profile.getLastName())) {
                s.append(profile.getLastName().charAt(0));
            }

        }

        return s.toString();
    }

    @Override
    public int getLayoutId() {
        return com.bridenix.AppResources.Layout.activity_split_bill_share;
    }

    @Override
    public SplitBillViewModel createViewModel() {
        // The view model is scoped to this activity and kept across configuration changes.
        return new ViewModelProvider(this).get(SplitBillViewModel.class);
    }

    @Override
    public void setupViews() {
        recyclerView = findViewById(AppResources.Id.contacts_list);
        amountView = findViewById(AppResources.Id.total_amount);
        titleView = findViewById(AppResources.Id.bill_title);
        amountInput = findViewById(AppResources.Id.share_message);
        categoryIcon = findViewById(AppResources.Id.category_icon);
    }

}
