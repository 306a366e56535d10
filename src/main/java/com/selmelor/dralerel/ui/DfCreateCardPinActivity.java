package com.selmelor.dralerel.ui;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.BaseActivity;

/**
 * The new card PIN step (TransferViews.TransferLoadingView), backed by DfCreateCardPinViewModel.
 */
public class DfCreateCardPinActivity extends BaseActivity<DfCreateCardPinViewModel> {

    @Override
    public DfCreateCardPinViewModel createViewModel() {
        return new ViewModelProvider(this).get(DfCreateCardPinViewModel.class);
    }
}
