package com.selmelor.dralerel.manager;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;

import com.bridenix.banking.BeneficiaryRepository;

/**
 * Adds no behaviour. Every call goes to BeneficiaryRepository.
 */
public class DfRequestHandler extends BeneficiaryRepository {

    public DfRequestHandler(BeneficiaryStore handler, Context context, Payee payee, DataCallback<FlowState> listener) {
        super(handler, context, payee, listener);
    }

}
