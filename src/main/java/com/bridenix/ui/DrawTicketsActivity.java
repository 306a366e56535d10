/*
 * Screen with no behaviour of its own beyond supplying its title string and layout to the base
 * activity.
 */
package com.bridenix.ui;

import com.bridenix.AppResources;

public class DrawTicketsActivity extends BaseActivity {

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.title_draw_tickets);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_draw_tickets;
    }
}
