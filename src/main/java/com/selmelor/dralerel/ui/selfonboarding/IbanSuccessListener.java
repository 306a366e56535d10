/*
 * On Play services task success, casts the result to String and stores it as the view model's
 * employmentId; a non-String result throws ClassCastException.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import com.google.android.gms.tasks.OnSuccessListener;

public final class IbanSuccessListener implements OnSuccessListener {
    public final EmploymentDetailsViewModel viewModel;

    public IbanSuccessListener(EmploymentDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(Object it) {
        viewModel.employmentId = (String) it;
    }
}
