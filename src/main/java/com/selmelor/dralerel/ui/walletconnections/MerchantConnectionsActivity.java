/*
 * Shows a screen titled from the merchant-connections string, using the layout for having no
 * merchant connections. Its data and view hooks are empty, so the screen shows only that layout.
 * The view model comes from `ViewModelProvider`, so it is kept across configuration changes.
 */
package com.selmelor.dralerel.ui.walletconnections;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.wallet.MerchantConnectionsViewModel;

public class MerchantConnectionsActivity extends BaseActivity<MerchantConnectionsViewModel>{
    @Override
    public String getTitleString() {
        return getString(R.string.tc_merchant_connections);
    }

    @Override
    public MerchantConnectionsViewModel createViewModel() {
        return new ViewModelProvider(this).get(MerchantConnectionsViewModel.class);
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void setupViews() {

    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_no_merchant_connections;
    }
}
