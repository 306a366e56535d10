/*
 * Validates a bill payment by collecting error bits from a limit check and, for typed amounts,
 * from the payee's minimum and maximum, then throwing one ValidationException that carries every
 * bit that was set.
 */
package com.bridenix.manager;

import android.content.Context;

import app.context.Payee;
import app.context.Transfer;
import app.flow2.FlowState;
import app.usecase.DataCallback;

import lib.ibm.model.Applicant;
import lib.ibm.model.Bill;
import lib.ibm.uc.ValidationException;

public class BillAmountValidator extends TransferUseCase<Bill> {

    public BillAmountValidator(Context context, Payee date, Applicant beneficiary, DataCallback<FlowState> eventBus) {
        super(context, date, beneficiary, eventBus);
    }

    // error flags: 32 limit exceeded, 64 below minimum, 128 above maximum
    @Override
    public void validatePayment(Transfer<Bill> session) throws ValidationException {
        int formErrors = 0;

        if (exceedsLimit(session))
            formErrors |= 32;
        // With dropdown amount entry only the limit check applies; the range checks run for every
        // other input type.
        if (session.getBeneficiary().getAmountInputType() != Bill.AmountInputType.DROPDOWN) {
            formErrors |= checkMinAmount(session.getBeneficiary(), session.getAmount());
            formErrors |= checkMaxAmount(session.getBeneficiary(), session.getAmount());
        }

        // Example: exceeding the limit with an amount below the minimum gives 32 | 64 = 96 in a
        // single exception.
        if (formErrors != 0)
            throw new ValidationException(formErrors);
    }

    /**
     * The Double amount is unboxed for the comparison, so a null amount throws
     * NullPointerException.
     */
    public final int checkMinAmount(Bill beneficiary, Double amount) {
        Bill.AmountSummary amountRange = beneficiary.getAmountRange();
        if (amount < amountRange.getMinimum())
            return 64;
        return 0;
    }

    public final int checkMaxAmount(Bill beneficiary, Double amount) {
        Bill.AmountSummary amountRange = beneficiary.getAmountRange();
        if (amount > amountRange.getMaximum())
            return 128;
        return 0;
    }

}
