/*
 * Runs the add-beneficiary flow. createBeneficiary shows a country form and asks the runner on
 * CREATE_KEY, and save answers that key with a Beneficiary built from the form fields.
 * validateBeneficiary checks the result and throws a ValidationException holding bit flags.
 * saveBeneficiary shows a save view and asks on SAVE_KEY until submit completes it. handleError
 * spreads validation flags over the form's fields and sends load errors to the lookup callback.
 * attach stores the runner and picks the lookup callback from the request code, so it must run
 * before the other calls.
 */
package app.payment;

import com.bridenix.model.IntraBeneficiary;
import com.bridenix.model.OtherBeneficiary;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCase2;
import com.morkim.tectonic.usecase.Presenter;

import java.util.Currency;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import app.bank.BankPayee;
import app.billpayment.callback.CountryContracts;
import app.billpayment.callback.PaymentContracts;
import app.context.CodeLabel;
import app.context.DefaultPayee;
import app.context.Payee;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import lib.ibm.model.Address;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Country;
import lib.ibm.uc.AddBeneficiaryUseCase;
import lib.ibm.uc.LoadCountriesException;
import lib.ibm.uc.LoadRelationshipsException;
import lib.ibm.uc.NoPayingAccounts;
import lib.ibm.uc.ValidationException;

public class BeneficiaryPresenter
        implements AddBeneficiaryUseCase.BeneficiaryManager<FlowState>,
        AddBeneficiaryUseCase.BeneficiaryValidator<FlowState>,
        PaymentContracts.PaymentActions, DataCallback<FlowState> {

    /**
     * CREATE_KEY is asked in createBeneficiary and answered by save. SAVE_KEY is asked in
     * saveBeneficiary and completed by submit.
     */
    public static final UUID CREATE_KEY = InstanceIdStore.loadOrCreateUuid(1, BeneficiaryPresenter.class);
    public static final UUID SAVE_KEY = InstanceIdStore.loadOrCreateUuid(2, BeneficiaryPresenter.class);
    public final Injector factory;
    public final UseCase2<FlowState> useCase;
    /**
     * Decides which Beneficiary subtype newBeneficiary builds, and gives the home country that
     * validateBeneficiary compares against.
     */
    public Payee settings;
    public Presenter runner;
    public CountryContracts.CountryLoadCallback<Beneficiary> lookupAction;
    public CountryContracts.CountryView countryAction;
    public CountryContracts.CountryActions saveAction;
    public FlowState currentRequest;

    @Inject
    public BeneficiaryPresenter(Injector factory, Payee settings,
                                UseCase2<FlowState> useCase) {
        this.factory = factory;
        this.useCase = useCase;
        this.settings = settings;
    }

    @Override
    public void onComplete(FlowState request) {
        clear();
    }

    @Override
    public void onItemUpdated(FlowState item, int position) {

    }

    @Override
    public Beneficiary createBeneficiary(List<Country> countries, List<CodeLabel> labels) throws UndoException, InterruptedException {
        // The form is created and filled with countries and labels only when none exists. A later
        // call that reuses the form keeps the lists it was first given.
        if (countryAction == null) {
            countryAction = factory.create(CountryContracts.CountryView.class);
            countryAction.showCountries(countries);
            countryAction.showCodeLabels(labels);
        }

        // Returns the beneficiary that save replies with on CREATE_KEY.
        return (Beneficiary) runner.ask(this, countryAction, CREATE_KEY);
    }

    @Override
    public void saveBeneficiary(Beneficiary beneficiary) throws UndoException, InterruptedException {
        if (saveAction == null) {
            // The save view is created once and reused until clear drops it.
            saveAction = factory.create(CountryContracts.CountryActions.class);
        }

        saveAction.openBeneficiary(beneficiary);

        // lookupAction is set only in attach, and only for request codes 31 and 32, so this call
        // relies on one of those codes.
        lookupAction.onBeneficiarySaved(beneficiary);
        runner.ask(this, saveAction, SAVE_KEY);
    }

    @Override
    public void onLoaded(FlowState data) {
        if (countryAction != null) {
            countryAction.showSuccess();
        }
    }

    @Override
    public void handleError(Exception exception) {
        // Each flag is isolated by masking, and the masked value itself, not a bit index, goes to
        // showFieldError. For example, code 0x48 gives ibanCode 8 and accountNumberCode 64, so the
        // form receives showFieldError(8) and then showFieldError(64).
        if (exception instanceof ValidationException) {
            int validationCode = ((ValidationException) exception).getCode();
            int countryCode = validationCode & 2;
            int nameCode = validationCode & 4;
            int ibanCode = validationCode & 8;
            int labelCode = validationCode & 0x10;
            int duplicateCode = validationCode & 0x20;
            int accountNumberCode = validationCode & 0x40;
            int bankCode = validationCode & 0x80;

            if (countryCode != 0) {
                countryAction.showFieldError(countryCode);
            }
            if (nameCode != 0) {
                countryAction.showFieldError(nameCode);
            }
            if (ibanCode != 0) {
                countryAction.showFieldError(ibanCode);
            }
            if (labelCode != 0) {
                countryAction.showFieldError(labelCode);
            }
            if (duplicateCode != 0) {
                countryAction.showFieldError(duplicateCode);
            }
            if (accountNumberCode != 0) {
                countryAction.showFieldError(accountNumberCode);
            }
            if (bankCode != 0) {
                countryAction.showFieldError(bankCode);
            }

            // reset runs once, and only when at least one of these flags is set. A code with none
            // of them shows no field error and leaves the runner as it is.
            if (bankCode != 0 || accountNumberCode != 0 || duplicateCode != 0
                    || labelCode != 0 || ibanCode != 0 || nameCode != 0 || countryCode != 0) {
                runner.reset();
            }

        } else if (exception instanceof LoadCountriesException
                || exception instanceof LoadRelationshipsException || exception instanceof NoPayingAccounts) {
            // These load and account errors are reported on the lookup callback rather than on the
            // form.
            lookupAction.onError2(exception);
            runner.reset();
        } else {
            countryAction.onError2(exception);
            runner.reset();
        }

        // Every branch ends here, so the form, if present, gets showSuccess after any error.
        onLoaded(currentRequest);
    }

    public void clear() {
        if (countryAction != null) {
            countryAction.finishScreen();
        }
        if (saveAction != null) {
            saveAction.finishScreen();
        }
        countryAction = null;
        saveAction = null;
    }

    @Override
    public void attachView(NavigationTarget action) {
        // Despite its name, this aborts the whole flow through the runner.
        runner.abort();
    }

    @Override
    public void detach(NavigationTarget view) {
        // Only the form is forgotten on detach. The save view stays referenced until clear.
        if (view == countryAction) {
            countryAction = null;
        }
    }

    @Override
    public void onUndo(NavigationTarget action, boolean isComplete) {
        // A completed undo finishes the view's screen and, for the form, drops it so
        // createBeneficiary builds a new one. An incomplete undo only reports success to the form.
        if (isComplete) {
            if (action == countryAction) {
                countryAction = null;
            }
            action.finishScreen();
        } else {
            onLoaded(currentRequest);
        }
    }

    @Override
    public void submit() {
        runner.complete(SAVE_KEY);
    }

    @Override
    public void save(Country country, String label, String iban,
                                  String beneficiaryReason, String ref,
                                  String address, Currency currency,
                                  CodeLabel relationship, String bankName, String bankAddress) {
        // newBeneficiary returns an IntraBeneficiary when settings supports the given IBAN, and an
        // OtherBeneficiary otherwise.
        Beneficiary beneficiary = newBeneficiary(ref, iban);
        beneficiary.setCountry(country);
        beneficiary.setCurrency(currency);
        beneficiary.setName(label);
        beneficiary.setBankName(iban);
        // An empty ref falls back to the IBAN. For example, ref "" with iban X gives description
        // X.
        beneficiary.setDescription(!ref.isEmpty() ? ref : iban);
        BankPayee defaultPayee = new DefaultPayee();
        Address address1 = new Address();
        // The free-text address becomes line1 of a new Address held by the payee, and the payee is
        // stored as the beneficiary's limits.
        address1.line1 = address;
        defaultPayee.accountNumber = beneficiaryReason;
        defaultPayee.address = address1;
        // the bank's market, as the repository sets it on a loaded beneficiary
        defaultPayee.setCountry(country);
        beneficiary.setLimits(defaultPayee);
        // A missing relationship becomes an empty CodeLabel, so balance info is never null.
        beneficiary.setBalanceInfo(relationship != null ? relationship : new CodeLabel());
        beneficiary.setNickname(bankName);
        beneficiary.setSwiftCode(bankAddress);

        // Replying on CREATE_KEY releases the ask in createBeneficiary with the built beneficiary.
        runner.reply(CREATE_KEY, beneficiary);
    }

    @Override
    public void attach(FlowState request, Presenter runner) {
        this.runner = runner;
        // Codes 31 and 32 build different lookup callbacks. Any other code leaves lookupAction as
        // it was.
        if (request.getCode() == 31) {
            lookupAction = factory.create(CountryContracts.CountryLoadCallback.class);
        } else if (request.getCode() == 32) {
            lookupAction = (CountryContracts.CountryLoadCallback) factory.create(CountryContracts.BeneficiaryCountryCallback.class);
        }
    }

    public final Beneficiary newBeneficiary(String ref, String iban) {
        if (settings.supportsCountry(iban)) {
            return new IntraBeneficiary();
        } else {
            return new OtherBeneficiary();
        }
    }

    @Override
    public void onAbort(FlowState request) {
        clear();
    }

    @Override
    public void onFailed(FlowState request) {
        if (countryAction != null) {
            countryAction.showFailure();
        }
    }

    @Override
    public void validateBeneficiary(Beneficiary beneficiary, List<Beneficiary> beneficiaries) throws ValidationException {
        // Each failed check adds its flag to the error code.
        int errors;
        // Flags: 8 for a short IBAN in a supported country, 64 for a short number otherwise, 128
        // for a short limits value when the country differs from the settings' country, and 32 if
        // any existing beneficiary's number matches ignoring case. Null strings count as
        // length 0. For example, short IBAN + 128 + one match = 8 + 128 + 32 = 168.
        if (beneficiary.getCountry().isSupported()) {
            String iban = beneficiary.getIban();
            // An IBAN is measured against the country's low-range maximum, while a plain number is
            // measured against the bounds minimum. For example, a 20-character IBAN against a
            // maximum of 22 sets 8.
            if ((iban == null ? "" : iban).length() < beneficiary.getCountry().getLowRange().getMaximum()) {
                errors = 8;
            } else {
                errors = 0;
            }
        } else {
            String number = beneficiary.getNumber();
            if ((number == null ? "" : number).length() < beneficiary.getCountry().getBounds().getMinimum()) {
                errors = 64;
            } else {
                errors = 0;
            }
        }

        // This check applies to any country other than the settings country, and it adds to
        // whichever result the first check gave.
        if (!beneficiary.getCountry().equals(settings.getCountry())) {
            String value = beneficiary.getLimits().getValue();
            if ((value != null ? value : "").length() < beneficiary.getCountry().getHighRange().getMinimum()) {
                errors += 128;
            }
        }

        String newNumber = beneficiary.getNumber() == null ? "" : beneficiary.getNumber();
        // Because of |=, 32 is counted once however many existing entries match.
        for (Beneficiary current : beneficiaries) {
            if (newNumber.equalsIgnoreCase(current.getNumber())) {
                errors |= 32;
            }
        }

        // Only a nonzero total throws, so a beneficiary that passes every check returns normally.
        if (errors != 0) {
            throw new ValidationException(errors);
        }
    }

}
