/*
 * Clears employmentId on the given EmploymentDetailsViewModel when the Play services task it
 * listens to fails, discarding the exception.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import com.google.android.gms.tasks.OnFailureListener;

public final class IbanFailureListener implements OnFailureListener {
    public final EmploymentDetailsViewModel viewModel;

    public IbanFailureListener(EmploymentDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Exception it) {
        viewModel.employmentId = null;
    }
}
