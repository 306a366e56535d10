/*
 * Screen that only supplies its title string and layout resource to the shared base activity.
 */
package com.bridenix.ui.invitefrienddetails;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;

public class InviteFriendDetailsActivity extends BaseActivity {


    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.title_invite_friend_details);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_invite_friend_details;
    }

}
