/*
 * Drives a one-time bill payment as a chain of asks and replies on the runner Presenter.
 * selectBiller waits under SELECT_BILL_ID, selectBill under SELECT_BILL_ITEM_ID, createPayment
 * under CONFIRM_BILL_ID and showPaymentReceipt under FINISH_BILL_ID. The view callbacks
 * showBillList, showBillItem and showPaymentFailure answer those asks with reply under the
 * matching ids. Views are created lazily through the injector and cached in fields. clear finishes
 * and drops them on completion or abort, and onUndo drops them one at a time. attach must run
 * first, because it stores the runner and the request.
 */
package app.payment;

import com.bridenix.model.Moi;
import com.bridenix.uc.BillInputFieldException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import app.context.Payee;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.usecase.DataCallback;
import app.usecase.OneTimeBillPay;
import billpay.contract.BillPayContract;
import ledger.AbstractRecord;
import lib.ibm.model.Bill;
import lib.ibm.uc.BillManagerException;
import lib.ibm.uc.ValidationException;
import app.navigation.Injector;
import app.navigation.NavigationTarget;

public class BillPaymentPresenter implements BillPayContract.BillPaymentView, OneTimeBillPay.Validator<FlowState>, OneTimeBillPay.View2, DataCallback<FlowState> {

    /**
     * The five ids are loaded or created by index 1 to 5 for this class, and they pair each ask
     * with its reply.
     */
    public static final UUID SELECT_BILL_ID = InstanceIdStore.loadOrCreateUuid(1, BillPaymentPresenter.class);

    public static final UUID SELECT_BILL_ITEM_ID = InstanceIdStore.loadOrCreateUuid(2, BillPaymentPresenter.class);

    public static final UUID CONFIRM_BILL_ID = InstanceIdStore.loadOrCreateUuid(3, BillPaymentPresenter.class);

    public static final UUID ERROR_BILL_ID = InstanceIdStore.loadOrCreateUuid(4, BillPaymentPresenter.class);

    public static final UUID FINISH_BILL_ID = InstanceIdStore.loadOrCreateUuid(5, BillPaymentPresenter.class);

    public final Payee payee;

    public Injector injector;

    public Presenter presenter;

    public FlowState request;

    public BillPayContract.BillListView billList;

    public BillPayContract.BillSelectionView billSelection;

    public BillPayContract.BillDetailPresenterView billDetail;

    public Bill bill;

    public Bill.BillDetails details;

    public Bill.BillCategory category;

    public NavigationTarget currentTarget;

    public static void init() {
    }

    @Inject
    public BillPaymentPresenter(Injector injector, Payee payee) {
        this.injector = injector;
        this.payee = payee;
    }

    /**
     * For N entries keyed 0 to N-1, a record of size 2 sets bit i and a record of size 1 sets bit
     * N+i; other sizes set nothing. Example: with 3 entries, where entry 0 has size 1 and entry 2
     * has size 2, the result is (1<<3) + (1<<2) = 12. The two bit ranges never overlap, so the
     * addition acts as OR. Past 16 entries, Java takes the shift distance modulo 32.
     */
    public final int countErrorBits(Bill.BillDetails billDetails) {
        int errorsBits = 0;
        Map<Integer, AbstractRecord> map = billDetails.getEntries();

        for (int index = 0; index < map.size(); index++) {
            AbstractRecord record = map.get(index);
            int textSize = record.size();

            if (textSize == 1) {
                errorsBits = errorsBits + (1 << sumIndex(index, map.size()));
            }
            if (textSize == 2) {
                errorsBits = errorsBits + (1 << index);
            }
        }

        return errorsBits;
    }

    public final int sumIndex(int index1, int index2) {
        return index1 + index2;
    }

    @Override
    public void validatePayment(Bill.BillDetails billDetails) throws ValidationException {
        // Zero means no field failed. Any other value is thrown as the exception's code, and
        // showError decodes it.
        int errorCode = countErrorBits(billDetails);

        if (errorCode != 0) {
            throw new ValidationException(errorCode);
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public Bill.BillIssuer selectBill(List<Bill.BillIssuer> billers) throws UndoException, InterruptedException {
        // The category comes from selectBiller. For "ALL", the list view is retried and awaited
        // again. Otherwise, a selection view, created once, shows this category's issuers. Either
        // way, showBillItem supplies the reply.
        if ("ALL".equals(category.getId())) {
            billList.onRetry();
            return (Bill.BillIssuer) presenter.ask(this, billList, SELECT_BILL_ITEM_ID);
        } else {
            if (billSelection == null) {
                billSelection = injector.create(BillPayContract.BillSelectionView.class);
            }
            billSelection.showIssuers(category, billers);
            return (Bill.BillIssuer) presenter.ask(this, billSelection, SELECT_BILL_ITEM_ID);
        }
    }

    @Override
    public void showPaymentFailure(Bill.BillDetails billDetails) {
        // The details are kept so that the next createPayment re-asks with them prefilled. If a
        // receipt target exists, the runner undoes; otherwise this answers the pending
        // CONFIRM_BILL_ID ask.
        details = billDetails;
        bill.setDetails(billDetails);
        if (currentTarget != null) {
            presenter.undo();
        } else {
            presenter.reply(CONFIRM_BILL_ID, billDetails);
        }
    }

    @Override
    public void showPaymentSuccess(Bill.BillDetails billDetails) {
        details = billDetails;
        bill.setEntries(billDetails.getEntries());
        // the bill's id is its billing account (the first field), as a saved bill's is
        bill.setId(bill.getNumber());
        // A paid one-time bill is recorded without auto-pay before the flow completes under
        // FINISH_BILL_ID.
        bill.setAutoPay(false);
        presenter.complete(FINISH_BILL_ID);
    }

    @Override
    public Bill.BillDetails createPayment(Bill.BillIssuer billIssuer) throws UndoException, InterruptedException {
        // The detail view is created and shown the bill only on the first call; later calls reuse
        // it without calling showBill again. Details left by a failed payment are passed back into
        // the ask.
        if (billDetail == null) {
            billDetail = injector.create(BillPayContract.BillDetailPresenterView.class);
            billDetail.showBill(bill);
        }
        if (details == null) {
            return (Bill.BillDetails) presenter.ask(this, billDetail, CONFIRM_BILL_ID);
        } else {
            return presenter.ask(this, billDetail, CONFIRM_BILL_ID, details);
        }
    }

    @Override
    public void showPaymentReceipt(Bill.BillDetails billDetail) throws UndoException, InterruptedException {
        if (currentTarget == null) {
            // An empty lambda serves as the receipt target. Once it is set, showPaymentFailure
            // undoes instead of replying, and attachListener undoes to billDetail.
            currentTarget = () -> {
            };
        }
        for (int i = 0; i < billDetail.getEntries().size(); i++) {
            billDetail.getEntries().get(i).reset();
        }
        // this.billDetail is the view field, not the parameter of the same name.
        this.billDetail.showBillStatus(billDetail);
        presenter.ask(this, currentTarget, FINISH_BILL_ID);
    }

    @Override
    public void showBillList(Bill.BillCategory category) {
        presenter.reply(SELECT_BILL_ID, category);
    }

    @Override
    public void showBillItem(Bill.BillIssuer billItem) {
        // A fresh bill is built for every chosen issuer, taking its limits from the payee and its
        // issuer and category from the item.
        bill = new Bill();

        // category "7" bills use their own model
        if ("7".equals(billItem.getCategory().getId())) {
            bill = new Moi();
        }

        bill.setLimits(payee);
        bill.setIssuer(billItem);
        bill.setCategory(billItem.getCategory());
        presenter.reply(SELECT_BILL_ITEM_ID, billItem);
    }

    @Override
    public void onItemUpdated(FlowState flowState, int position) {

    }

    @Override
    public Bill.BillCategory selectBiller(List<Bill.BillCategory> categories) throws UndoException, InterruptedException {
        billList.showBills(categories);
        // Stored so that selectBill can test for the "ALL" category.
        category = (Bill.BillCategory) presenter.ask(this, billList, SELECT_BILL_ID);
        return category;
    }

    /**
     * Finishes only the views that exist, then drops all three. bill, details and currentTarget
     * are left as they are.
     */
    public final void clear() {
        if (billList != null) {
            billList.finishScreen();
        }
        if (billSelection != null) {
            billSelection.finishScreen();
        }
        if (billDetail != null) {
            billDetail.finishScreen();
        }
        billList = null;
        billSelection = null;
        billDetail = null;
    }

    @Override
    public void attach(FlowState request, Presenter executor) {
        this.request = request;
        this.presenter = executor;

        // Only request id 54 creates the list view; other ids just store the request and the
        // runner.
        switch (request.getId()) {
            case 54:
                if (billList == null) {
                    billList = injector.create(BillPayContract.BillListView.class);
                }
                break;
        }
    }

    @Override
    public void onComplete(FlowState request) {
        clear();
    }

    @Override
    public void onAbort(FlowState request) {
        clear();
    }

    @Override
    public void onUndo(NavigationTarget target, boolean isUndo) {
        // On undo, the reference to the matching view is dropped so it is recreated when next
        // needed. Undoing the detail view also drops details, so createPayment asks afresh. The
        // target is finished even if it matches none of the fields.
        if (isUndo) {
            if (target == billList) {
                billList = null;
            } else if (target == billSelection) {
                billSelection = null;
            } else if (target == billDetail) {
                details = null;
                billDetail = null;
            } else if (target == currentTarget) {
                currentTarget = null;
            }
            target.finishScreen();
        } else {
            onLoaded(request);
        }
    }

    @Override
    public void onLoaded(FlowState request) {
        // Stops only the furthest view that exists: detail before selection, and selection before
        // list.
        if (billDetail != null) {
            billDetail.onStop2();
        } else if (billSelection != null) {
            billSelection.onStop2();
        } else if (billList != null) {
            billList.onStop2();
        }
    }

    @Override
    public void showError(Exception e) throws UndoException, InterruptedException {
        if (e instanceof ValidationException) {
            int errorCode = ((ValidationException) e).getCode();
            // Decodes the mask from countErrorBits using the current entry count N: bit i gives
            // symbolFromError and bit N+i gives titleFromError. Example: with N=3 and code 12, i=0
            // yields title 8 and i=2 yields symbol 4. Each isolated bit goes to showFieldError.
            // reset runs once for each index that has a flagged bit.
            for (int i = 0; i < details.getEntries().size(); i++) {
                int symbolFromError = (1 << i & errorCode);
                int titleFromError = (1 << sumIndex(i, details.getEntries().size()) & errorCode);

                if (titleFromError != 0) {
                    billDetail.showFieldError(titleFromError);
                }
                if (symbolFromError != 0) {
                    billDetail.showFieldError(symbolFromError);
                }
                if ((titleFromError | symbolFromError) != 0) {
                    presenter.reset();
                }
            }
        } else if (e instanceof BillManagerException) {
            // Shown on the list view, which is then awaited under ERROR_BILL_ID. Exceptions of any
            // other type reach only onLoaded.
            billList.onError2(e);
            presenter.ask(this, billList, ERROR_BILL_ID);
        } else if (e instanceof BillInputFieldException) {
            billDetail.onError2(e);
            presenter.reset();
        }
        onLoaded(request);
    }

    @Override
    public void attachListener(NavigationTarget navigationTarget) {
        // Back from the list aborts the whole flow, and back from the selection undoes one step.
        // Back from the detail view undoes to billDetail once a receipt target exists.
        if (navigationTarget == billList) {
            presenter.abort();
        } else if (navigationTarget == billSelection) {
            presenter.undo();
        } else if (navigationTarget == billDetail) {
            if (currentTarget == null) {
                presenter.undo();
            } else {
                presenter.undo(billDetail);
            }
        }
    }

    @Override
    public void onFailed(FlowState request) {
        // Mirrors onLoaded, starting the furthest view that exists.
        if (billDetail != null) {
            billDetail.onStart2();
        } else if (billSelection != null) {
            billSelection.onStart2();
        } else if (billList != null) {
            billList.onStart2();
        }
    }
}
