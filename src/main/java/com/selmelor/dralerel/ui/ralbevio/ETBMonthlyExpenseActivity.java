/*
 * Reuses the shared monthly expense screen, supplying an ETBMonthlyExpenseViewModel obtained from
 * ViewModelProvider.
 */
package com.selmelor.dralerel.ui.ralbevio;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.selfonboarding.MonthlyExpenseActivity;

import app.ralbevio.ETBMonthlyExpenseViewModel;

public class ETBMonthlyExpenseActivity extends MonthlyExpenseActivity<ETBMonthlyExpenseViewModel> {

    @Override
    public ETBMonthlyExpenseViewModel createViewModel() {
        return new ViewModelProvider(this).get(ETBMonthlyExpenseViewModel.class);
    }
}
