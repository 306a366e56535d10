/*
 * Adds payment plan status filters on top of the filters the base class applies from the selected
 * params.
 */
package com.selmelor.dralerel.manager;

import app.credit.CreditPlan;
import app.transactionsfilter.TransactionFilterStateImpl;

import com.selmelor.dralerel.ui.filter.DfFilterParams;

import lib.ibm.model.PaymentPlan;

/**
 * Adds payment plan status filters according to the selected filter params.
 */
public class PaymentPlanFilterManager extends TransactionFilterStateImpl<DfFilterParams> {

    @Override
    public void applyParams() {
        // The base params are applied first, and the status filters below are added to them.
        super.applyParams();

        // The three flags are checked independently and can combine: FatcaOnly adds ELIGIBLE,
        // ACTIVE, COMPLETED and REQUESTED, CrsOnly adds ELIGIBLE and TinOnly adds ACTIVE, so with
        // FatcaOnly and CrsOnly both set, ELIGIBLE is passed twice.
        if (params.isFatcaOnly()) {
            transactionsFilter.filterByPaymentPlan(new CreditPlan(PaymentPlan.Status.ELIGIBLE));
            transactionsFilter.filterByPaymentPlan(new CreditPlan(PaymentPlan.Status.ACTIVE));
            transactionsFilter.filterByPaymentPlan(new CreditPlan(PaymentPlan.Status.COMPLETED));
            transactionsFilter.filterByPaymentPlan(new CreditPlan(PaymentPlan.Status.REQUESTED));
        }
        if (params.isCrsOnly())
            transactionsFilter.filterByPaymentPlan(new CreditPlan(PaymentPlan.Status.ELIGIBLE));
        if (params.isTinOnly())
            transactionsFilter.filterByPaymentPlan(new CreditPlan(PaymentPlan.Status.ACTIVE));
    }
}
