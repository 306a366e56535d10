/*
 * Screen that adds no behaviour of its own, supplying only a title string and a layout to its base
 * activity.
 */
package com.bridenix.ui;

import com.bridenix.AppResources;

public class CashbackProgramActivity extends BaseActivity {

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.title_cashback_program);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_cashback_program;
    }
}
