/*
 * Holds shared do-nothing implementations of view and presenter interfaces in static final fields.
 * Every void method ignores its arguments. The value-returning methods give fixed results: empty
 * strings from the receipt view's getReceipt and the top-up view's getTitle, and null from the
 * phone presenter's getReceipt and the transfer presenter's getBeneficiary. Each field is a single
 * instance that keeps no state, so every user shares the same object.
 */
package app.payment;

import app.billpayment.callback.BillPaymentContracts.BillPresenter;
import app.billpayment.callback.PaymentContracts.PaymentActions;
import app.billpayment.callback.ReceiptContracts.ReceiptPresenter;
import app.billpayment.callback.TransferContracts.TransferPresenter;
import com.bridenix.contract.flow.SolroTix;
import app.context.CodeLabel;
import app.context.ReferencePair;
import app.context.TransferBase;
import java.util.Currency;
import lib.ibm.model.Address;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Country;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.PhoneNumber;
import app.navigation.NavigationTarget;
import app.view.AccountViews.AccountPresenter;
import app.view.AddressListViews.AddressListPresenter;
import app.view.ConfirmViews.ConfirmPresenter;
import app.view.LoginViews.LoginPresenter;
import app.view.PhoneViews.PhonePresenter;
import app.view.ReceiptView;
import app.view.TransferViews.LimitPresenter;

public class EmptyListeners {
	/**
	 * Receipt view whose getReceipt returns an empty string, not null. Showing a receipt and
	 * action results have no effect.
	 */
	public static final ReceiptView emptyHandler = new ReceiptView() {
		@Override
		public void showReceipt(String first, String second, String third) {

		}

		@Override
		public String getReceipt() {
			return "";
		}

		@Override
		public void onActionResult(NavigationTarget target) {

		}
	};

	/**
	 * Top-up view that ignores every call, including loading, confirmation, card and receipt
	 * events. getTitle gives an empty string.
	 */
	public static final SolroTix.TopUpView emptySolroTixListener = new SolroTix.TopUpView() {

		@Override
		public void finish() {

		}

		@Override
		public void setLoading(boolean isLoading) {

		}

		@Override
		public void onActionResult(NavigationTarget target) {

		}

		@Override
		public void close() {

		}

		@Override
		public void refresh() {

		}

		@Override
		public void confirm() {

		}

		@Override
		public String getTitle() {
			return "";
		}

		@Override
		public void saveReceipt() {

		}

		@Override
		public void goHome() {

		}

		@Override
		public void showAmountSummary(OwnAccount account, double amount) {

		}

		@Override
		public void showConfirmation(NavigationTarget target) {

		}

		@Override
		public void bindViewModel(NavigationTarget view) {

		}

		@Override
		public void fetchStatus() {

		}

		@Override
		public void attachView(NavigationTarget view) {

		}

		@Override
		public void detachView(NavigationTarget view) {

		}

		@Override
		public void loadCard(SolroTix.AccountCardView view) {

		}

		@Override
		public void setRememberCard(boolean remember) {

		}
	};

	/**
	 * Typed as AddressListPresenter. Toggles, selections, help and child finishes are all ignored.
	 */
	public static final AddressListPresenter emptyAccountListener = new AddressListPresenter() {
		@Override
		public void refresh() {

		}

		@Override
		public void setFlag(boolean checked) {

		}

		@Override
		public void setItem(TransferBase transfer, Address address) {

		}

		@Override
		public void help() {

		}

		@Override
		public void onActionResult(NavigationTarget target) {

		}
	};

	/**
	 * Confirm presenter that ignores action results and dismissal.
	 */
	public static final ConfirmPresenter emptyTransferListener = new ConfirmPresenter() {

		@Override
		public void onActionResult(NavigationTarget target) {

		}

		@Override
		public void onDismiss() {

		}
	};

	/**
	 * Phone presenter that drops submitted credentials, amounts, currencies and phone numbers.
	 * Contact picking and confirmation marks do nothing.
	 */
	public static final PhonePresenter emptyCurrencyListener = new PhonePresenter() {
		@Override
		public void refresh() {

		}

		@Override
		public void formatAmount(double amount, Currency currency) {

		}

		@Override
		public void onSubmit() {

		}

		@Override
		public void setPhoneNumber(PhoneNumber phoneNumber) {

		}

		@Override
		public void showReceipt(String first, String second, String third) {

		}

		@Override
		public String getReceipt() {
			// Returns null here, whereas emptyHandler's getReceipt returns an empty string, so
			// callers of this one must handle null.
			return null;
		}

		@Override
		public void pickContact() {

		}

		@Override
		public void submitCredentials(String mobileNumber, String password, String confirmation) {

		}

		@Override
		public void setAmountAndCurrency(double amount, Currency currency) {

		}

		@Override
		public void markConfirmed() {

		}

		@Override
		public void markUnconfirmed() {

		}

		@Override
		public void onActionResult(NavigationTarget target) {

		}
	};

	/**
	 * Payment actions that discard every save argument and ignore attach, detach and submit.
	 */
	public static final PaymentActions emptyPaymentListener = new PaymentActions() {

		@Override
		public void attachView(NavigationTarget target) {

		}

		@Override
		public void detach(NavigationTarget target) {

		}

		@Override
		public void submit() {

		}

		@Override
		public void save(Country country, String first, String second, String third, String fourth, String fifth, Currency currency, CodeLabel codeLabel, String sixth, String seventh) {

		}
	};

	/**
	 * Separate object from emptyPaymentListener with the same behavior. A reference comparison
	 * tells the two apart.
	 */
	public static final PaymentActions emptyRemittanceListener = new PaymentActions() {

		@Override
		public void attachView(NavigationTarget target) {

		}

		@Override
		public void detach(NavigationTarget target) {

		}

		@Override
		public void submit() {

		}

		@Override
		public void save(Country country, String first, String second, String third, String fourth, String fifth, Currency currency, CodeLabel codeLabel, String sixth, String seventh) {

		}
	};

	/**
	 * Transfer presenter whose getBeneficiary returns null. submit, delete, attachView and cancel
	 * do nothing.
	 */
	public static final TransferPresenter emptyBeneficiaryListener = new TransferPresenter() {
		@Override
		public void submit() {

		}

		@Override
		public Beneficiary getBeneficiary() {
			return null;
		}

		@Override
		public void delete() {

		}

		@Override
		public void attachView(NavigationTarget target) {

		}

		@Override
		public void cancel() {

		}
	};

	/**
	 * Bill presenter that ignores submitted input, cancel and attached views.
	 */
	public static final BillPresenter emptyAccountTransferListener = new BillPresenter() {

		@Override
		public void attachView(NavigationTarget target) {

		}

		@Override
		public void cancel() {

		}

		@Override
		public void submit(String input) {

		}
	};

	/**
	 * Receipt presenter whose load and submit do nothing.
	 */
	public static final ReceiptPresenter emptyConfirmListener = new ReceiptPresenter() {

		@Override
		public void submit() {

		}

		@Override
		public void load() {

		}
	};

	/**
	 * Login presenter that ignores retry, skip, refresh and action results.
	 */
	public static final LoginPresenter emptyDoneListener = new LoginPresenter() {

		@Override
		public void retry() {

		}

		@Override
		public void skip() {

		}

		@Override
		public void refresh() {

		}

		@Override
		public void onActionResult(NavigationTarget target) {

		}
	};

	/**
	 * Limit presenter that ignores selections, references, submits, dismissal, child finishes and
	 * action results.
	 */
	public static final LimitPresenter emptyLimitListener = new LimitPresenter() {

		@Override
		public void onFinish() {

		}

		@Override
		public void onItemSelected(ReferencePair pair) {

		}

		@Override
		public void onDone() {

		}

		@Override
		public void onChildFinished(NavigationTarget target) {

		}

		@Override
		public void onActionResult(NavigationTarget action) {

		}

		@Override
		public void refresh() {

		}

		@Override
		public void onDismiss() {

		}

		@Override
		public void setReference(ReferencePair bundle) {

		}

		@Override
		public void submit(ReferencePair bundle) {

		}
	};

	/**
	 * Account presenter whose refresh, redeem, detach and dismiss calls have no effect.
	 */
	public static final AccountPresenter emptyRateListener = new AccountPresenter() {

		@Override
		public void refresh() {

		}

		@Override
		public void onDismiss() {

		}

		@Override
		public void onActionResult(NavigationTarget target) {

		}

		@Override
		public void detach(NavigationTarget target) {

		}

		@Override
		public void redeem() {

		}
	};

}
