/*
 * Drives a bill payment screen: showBill stores the bill and publishes item titles, the issuer
 * type, labels for prepaid and credit accounts, and whether an account is required. showBillItem
 * builds one input view per entry of the chosen item into a container. submitFields copies the
 * typed values back into that item's records and passes the item to the presenter. An error mask
 * from the presenter then becomes per-field messages. The fields billItems, accounts, currentItem
 * and pendingErrors tie these steps together, so showBill must run before showBillItem or
 * selectAccount, and submitFields must run before showPaymentFailure.
 */
package app.billpay;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.R;
import com.bridenix.model.TextField;
import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;

import billpay.contract.BillPayContract;
import app.core2.BillUtils;
import app.core2.CurrencyFormatter;
import app.di.AppRegistry;
import app.emailupdate.InputFocusSyncer;
import androidx.core.content.res.ResourcesCompat;
import ledger.AbstractRecord;
import app.model2.BooleanValidation;
import app.model2.DateValidation;
import app.model2.TextValidation;
import app.ui.viewmodel.ObservableData;
import app.constants.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Bill;
import lib.ibm.model.OwnAccount;

public class BillPaymentViewModel extends BaseViewModel implements BillPayContract.BillDetailPresenterView {

    @Inject
    public BillPayContract.BillPaymentView presenter;
    @Inject
    public AccountsManager accountRepository;

    public ObservableData<List<String>> billTitles;
    public List<Bill.BillDetails> billItems;
    public MutableLiveData<String> billDescription;
    public ObservableData<SparseArray<List<String>>> groupedOptions;
    public ObservableData<List<String>> accountLabels;
    /**
     * Every account from the repository, unfiltered; selectAccount walks this list skipping types
     * that have no label.
     */
    public List<OwnAccount> accounts;
    public OwnAccount selectedAccount;
    public ObservableData<Boolean> submitEnabled;
    public MutableLiveData<Boolean> requiresAccount;
    public ObservableData<SparseArray<String>> errorMessages;
    /**
     * Field index to error text; a new array is created on each submit, so messages from an
     * earlier attempt are dropped.
     */
    public SparseArray<String> pendingErrors;
    public Bill bill;
    /**
     * The item whose entries are currently shown; null until showBillItem runs, which keeps submit
     * disabled.
     */
    public Bill.BillDetails currentItem;

    public BillPaymentViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void cancelPending() {
        // Registers this view model as the injected presenter's listener, so the presenter must
        // already be injected.
        presenter.attachListener(this);
    }

    @Override
    public void showBill(Bill bill) {
        this.bill = bill;
        Bill.BillIssuer issuer = bill.getIssuer();
        // Replaces the item list; buildBillTitles below reads it, so this assignment must come
        // first.
        billItems = issuer.getItems();
        getBillTitles().postValue(buildBillTitles());
        getBillDescription().postValue(issuer.getType());
        // buildAccountLabels also refreshes the accounts list that selectAccount later indexes
        // into.
        getAccountLabels().postValue(buildAccountLabels());
        getRequiresAccount().postValue(presenter.isReady());
    }

    public void showBillItem(LinearLayout container, LayoutInflater inflater, int index) {
        // Entry keys are read as 0..size-1, so each child view's position in the container equals
        // its entry key, which readFieldValues relies on. The last key gets the Done keyboard
        // action.
        currentItem = billItems.get(index);
        Map<Integer, AbstractRecord> entries = currentItem.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            AbstractRecord record = entries.get(i);
            View view = createFieldView(container, inflater, record, i == entries.size() - 1);
            container.addView(view);
        }
        presenter.showPaymentFailure(currentItem);
        updateSubmitState();
    }

    @Override
    public void showBillStatus(Bill.BillDetails details) {
        // Only drop-down (TextValidation) entries get a key here; other indices are absent from
        // the array.
        SparseArray<List<String>> options = new SparseArray<>();
        Map<Integer, AbstractRecord> entries = details.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i) instanceof TextValidation) {
                options.put(i, optionLabels((TextValidation) entries.get(i)));
            }
        }
        getGroupedOptions().postValue(options);
    }

    /** The presenter's field-error mask over the bill's entries, shown by showPaymentFailure. */
    @Override
    public void showFieldError(int errorMask) {
        showPaymentFailure(errorMask);
    }

    public void showPaymentFailure(int errorMask) {
        Map<Integer, AbstractRecord> entries = currentItem.getEntries();
        // Bit i flags a length error on field i, bit (size + i) a missing value on field i.
        for (int i = 0; i < entries.size(); i++) {
            if (1 << i == errorMask) {
                int length = ((TextField) entries.get(i)).getMinLength();
                pendingErrors.put(i, getAppContext().getString(R.string.validation_length, length));
            } else if (1 << (entries.size() + i) == errorMask) {
                pendingErrors.put(i, getAppContext().getString(R.string.validation_required));
            }
        }
        getErrorMessages().postValue(pendingErrors);
    }

    public void submitFields(LinearLayout container) {
        // A fresh array is created before the values are read, and the values are read before the
        // presenter gets the item, so the presenter sees the current input.
        pendingErrors = new SparseArray<>();
        readFieldValues(container);
        presenter.showPaymentSuccess(currentItem);
    }

    public void selectAccount(int index) {
        // The index counts only the labelled accounts, in the order buildAccountLabels lists them.
        for (OwnAccount account : accounts) {
            if (account.getType() == BankAccount.Type.PREPAID || account.getType() == BankAccount.Type.CREDIT) {
                if (index-- == 0) {
                    selectedAccount = account;
                    break;
                }
            }
        }
        updateSubmitState();
    }

    @Override
    public OwnAccount getAccount() {
        return selectedAccount;
    }

    @Override
    public Bill getBill() {
        return bill;
    }

    /**
     * Each observable getter creates its holder on first use, so posting through the getter never
     * meets a null field.
     */
    public ObservableData<List<String>> getBillTitles() {
        if (billTitles == null) billTitles = new ObservableData<>();
        return billTitles;
    }

    public ObservableData<SparseArray<List<String>>> getGroupedOptions() {
        if (groupedOptions == null) groupedOptions = new ObservableData<>();
        return groupedOptions;
    }

    public ObservableData<List<String>> getAccountLabels() {
        if (accountLabels == null) accountLabels = new ObservableData<>();
        return accountLabels;
    }

    public ObservableData<Boolean> getSubmitEnabled() {
        if (submitEnabled == null) submitEnabled = new ObservableData<>();
        return submitEnabled;
    }

    public MutableLiveData<Boolean> getRequiresAccount() {
        if (requiresAccount == null) requiresAccount = new MutableLiveData<>();
        return requiresAccount;
    }

    public ObservableData<SparseArray<String>> getErrorMessages() {
        if (errorMessages == null) errorMessages = new ObservableData<>();
        return errorMessages;
    }

    public MutableLiveData<String> getBillDescription() {
        if (billDescription == null) billDescription = new MutableLiveData<>();
        return billDescription;
    }

    /**
     * Shows the second string of each pair. readFieldValues stores the first string of the pair at
     * the chosen position, so the label order must match the items list.
     */
    public final List<String> optionLabels(TextValidation validation) {
        List<String> labels = new ArrayList<>();
        for (AbstractRecord.StringPair pair : validation.getItems()) {
            labels.add(pair.getSecond());
        }
        return labels;
    }

    /**
     * Builds labels such as "<prepaid label> - <balance> <currency symbol>". Accounts that are
     * neither prepaid nor credit get no label, so label positions differ from positions in
     * accounts.
     */
    public final List<String> buildAccountLabels() {
        List<String> labels = new ArrayList<>();
        accounts = accountRepository.getAccounts();
        for (OwnAccount account : accounts) {
            if (account.getType() == BankAccount.Type.PREPAID) {
                labels.add(getAppContext().getString(R.string.acc_pre) + " - " + account.getBalance() + " " + CurrencyFormatter.getCurrencySymbol(getAppContext(), account.getCurrency()));
            } else if (account.getType() == BankAccount.Type.CREDIT) {
                labels.add(getAppContext().getString(R.string.acc_cred) + " - " + account.getBalance() + " " + CurrencyFormatter.getCurrencySymbol(getAppContext(), account.getCurrency()));
            }
        }
        return labels;
    }

    /**
     * One title per item, in billItems order, so a title's position is the index to pass to
     * showBillItem.
     */
    public final List<String> buildBillTitles() {
        List<String> titles = new ArrayList<>();
        for (Bill.BillDetails item : billItems) {
            titles.add(item.getDescription() + BillUtils.getPaymentTypeSuffix(getAppContext(), bill, item.getDueLabel()));
        }
        return titles;
    }

    /**
     * Record types other than these four produce null.
     */
    public final View createFieldView(LinearLayout container, LayoutInflater inflater, AbstractRecord record, boolean terminalField) {
        if (record instanceof TextField) {
            return createTextFieldView(container, inflater, (TextField) record, terminalField);
        } else if (record instanceof TextValidation) {
            return createDropDownView(container, inflater, record);
        } else if (record instanceof BooleanValidation) {
            return createCheckBoxView(container, inflater, record);
        } else if (record instanceof DateValidation) {
            return createDateFieldView(container, inflater, (DateValidation) record);
        }
        return null;
    }

    @NonNull
    public final ActionableTextInputLayout createTextFieldView(LinearLayout container, LayoutInflater inflater, TextField field, boolean terminalField) {
        ActionableTextInputLayout layout = (ActionableTextInputLayout) inflater.inflate(R.layout.item_input_text, container, false);
        layout.setHint(field.getDescription());
        // Keeps the shared focus state in step whenever this field gains or loses focus.
        layout.setEditTextOnFocusChangeListener((view, hasFocus) -> InputFocusSyncer.syncFocus(layout));
        // The action button clears both the text and any error shown for the field.
        layout.setOnActionClickListener(view -> {
            layout.getEditText().setText("");
            layout.setError(null);
        });
        layout.updateActionButton(false);
        // Caps typed input at the maximum length; the minimum length is only reported afterwards
        // through the error mask.
        layout.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.getMaxLength())});
        // Digits values other than NUMERIC and TEXT keep the layout's default input type.
        if (field.getDigits() == TextField.Digits.NUMERIC)
            layout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        else if (field.getDigits() == TextField.Digits.TEXT)
            layout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        layout.getEditText().setImeOptions(terminalField ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        return layout;
    }

    @NonNull
    public final DropDownLayout createDropDownView(LinearLayout container, LayoutInflater inflater, AbstractRecord record) {
        DropDownLayout dropDown = (DropDownLayout) inflater.inflate(R.layout.item_drop_down, container, false);
        dropDown.setHint(record.getDescription());
        return dropDown;
    }

    @NonNull
    public final CheckBox createCheckBoxView(LinearLayout container, LayoutInflater inflater, AbstractRecord record) {
        CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.item_check_box, container, false);
        checkBox.setTypeface(ResourcesCompat.getFont(container.getContext(), R.font.checkbox_font));
        checkBox.setText(record.getDescription());
        return checkBox;
    }

    @NonNull
    public final View createDateFieldView(LinearLayout container, LayoutInflater inflater, DateValidation field) {
        View dateView = inflater.inflate(R.layout.item_date, container, false);
        View vClear = dateView.findViewById(R.id.date_picker_trigger);
        ActionableTextInputLayout layout = (ActionableTextInputLayout) dateView.findViewById(R.id.date_input);
        // One calendar is shared by the listener and the click handler, so reopening the picker
        // starts at the last chosen date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String dateFormat = "dd/MM/yyyy";
            // Uses the same dd/MM/yyyy pattern that readFieldValues parses back.
            layout.setText(new SimpleDateFormat(dateFormat, Locale.US).format(calendar.getTime()));
        };
        ViewUtils.setOnClickListener(vClear, view -> {
            DatePickerDialog dialog = new DatePickerDialog(container.getContext(), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            // With both flags set the picker stays unrestricted.
            if (!(field.isRequired() && field.isEnabled())) {
                // Enabled alone sets the minimum date to now, so past dates are blocked; required
                // alone sets the maximum to now, so future dates are blocked; neither flag leaves
                // the picker open.
                if (field.isEnabled())
                    dialog.getDatePicker().setMinDate(System.currentTimeMillis());
                if (field.isRequired())
                    dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            }
            dialog.show();
        });
        layout.setHint(field.getDescription());
        return dateView;
    }

    public final void readFieldValues(LinearLayout container) {
        Map<Integer, AbstractRecord> entries = currentItem.getEntries();
        // The loop runs over the children, and each child index doubles as the entry key.
        for (int i = 0; i < container.getChildCount(); i++) {
            AbstractRecord record = entries.get(i);
            if (record instanceof TextField) {
                record.setValue(((ActionableTextInputLayout) container.getChildAt(i)).getText());
            } else if (record instanceof TextValidation) {
                DropDownLayout dropDown = (DropDownLayout) container.getChildAt(i);
                // A negative position means nothing was picked, so the record keeps its earlier
                // value.
                if (dropDown.getPosition() >= 0)
                    record.setValue(((TextValidation) record).getItems().get(dropDown.getPosition()).getFirst());
            } else if (record instanceof BooleanValidation) {
                record.setValue(((CheckBox) container.getChildAt(i)).isChecked());
            } else if (record instanceof DateValidation) {
                // The child is the inflated date row, so the text input is looked up inside it.
                ActionableTextInputLayout dateLayout = (ActionableTextInputLayout) container.getChildAt(i).findViewById(R.id.date_input);
                String dateFormat = "dd/MM/yyyy";
                // Text that fails to parse, such as an empty field, leaves the record's value as
                // it was.
                try {
                    Date date = new SimpleDateFormat(dateFormat, Locale.ENGLISH).parse(dateLayout.getText());
                    record.setValue(date);
                } catch (ParseException e) {
                    e.getMessage();
                }
            }
        }
    }

    public final void updateSubmitState() {
        boolean hasSelection = currentItem != null;
        // Example: if the presenter reports ready (the same flag posted as requiresAccount) and no
        // account is chosen, submit stays off; if it is not ready, a selected item is enough.
        boolean readyForAccount = !presenter.isReady() || selectedAccount != null;
        getSubmitEnabled().setValue(hasSelection && readyForAccount);
    }

    @Override
    public void onFirstResult(Object ctx, Intent output) {
        // Both result callbacks do the same work: they register with the app's lock manager and
        // then dispatch the given context through the inherited repository.
        AppRegistry.getLockManager().register(this);
        repository.dispatch(ctx, this);
    }

    @Override
    public void onSecondResult(Object ctx, Intent output) {
        AppRegistry.getLockManager().register(this);
        repository.dispatch(ctx, this);
    }
}
