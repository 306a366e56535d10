/*
 * Help screen that turns taps into dialer intents, inquiry and FAQ screens, a locations screen
 * whose class comes from the injected factory, and social pages. onInitViews injects
 * activityFactory, and onAtmBranchClicked needs it. The Facebook and Twitter links prefer the
 * installed app through its own URI scheme and otherwise open a web URL.
 */
package com.bridenix.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridenix.R;
import com.bridenix.ui.faqs.FaqsCategoriesActivity;
import com.bridenix.ui.leaveinquiry.LeaveInquiryActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import app.constants.ViewUtils;
import app.di.AppRegistry;

public class HelpActivity extends BaseActivity {

    public TextView localMobileNumberLabel;
    public LinearLayout internationalPhoneLayout;
    public View facebookView;
    public View twitterView;
    public View leaveInquiryView;
    public View faqsView;
    public View atmBranchView;

    /**
     * Supplies the class of the locations screen opened from the ATM and branch row.
     */
    @Inject
    public ActivityFactory activityFactory;

    @Override
    public void setupViews() {
        leaveInquiryView = findViewById(R.id.v_leave_inquiry);
        faqsView = findViewById(R.id.v_faqs);
        atmBranchView = findViewById(R.id.v_atm_branch);
        localMobileNumberLabel = findViewById(R.id.lbl_local_mobile_number);
        internationalPhoneLayout = findViewById(R.id.view_international_phone);
        facebookView = findViewById(R.id.facebook_view);
        twitterView = findViewById(R.id.twitter_view);
    }

    @Override
    public void onInitViews() {
        AppRegistry.getComponent().inject(this);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.bindClick(localMobileNumberLabel, view -> onCallLocalNumber(view));
        // Only entries that contain a digit are phone numbers and become dialable
        for(int i=0; i < internationalPhoneLayout.getChildCount(); i++) {
            // Every child is cast to TextView, so a child of any other view type throws
            // ClassCastException.
            TextView view = (TextView) internationalPhoneLayout.getChildAt(i);
            // One digit anywhere is enough, e.g. "+44 20" is bound but a text heading with no
            // digits is not.
            Pattern pattern = Pattern.compile("[0-9]");
            String text = view.getText().toString();
            Matcher matcher = pattern.matcher(text);
            boolean containsDigit = matcher.find();
            if(containsDigit) {
                // The label itself is passed in, so its current text is dialed at tap time.
                ViewUtils.bindClick(view, v -> onCallInternationalNumber(view, v));
            }
        }
        ViewUtils.bindClick(leaveInquiryView, v -> onLeaveInquiryClicked(v));
        ViewUtils.bindClick(faqsView, v -> onFaqsClicked(v));
        ViewUtils.bindClick(atmBranchView, v -> onAtmBranchClicked(v));
        ViewUtils.bindClick(facebookView, v -> openFacebookPage());
        ViewUtils.bindClick(twitterView, v -> onTwitterClicked(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public String getTitleString() {
        return getResources().getString(R.string.help_title);
    }

    private void onCallLocalNumber(View v) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. The
        // label text is used as it stands.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + localMobileNumberLabel.getText().toString()));
        startActivity(dialIntent);
    }

    private void onCallInternationalNumber(TextView numberLabel, View v) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + numberLabel.getText().toString()));
        startActivity(dialIntent);
    }

    private void onLeaveInquiryClicked(View v) {
        Intent intent = new Intent(this, LeaveInquiryActivity.class);
        // Passes the int 1 under the "leave.inquiry.feature" key to the inquiry screen.
        intent.putExtra("leave.inquiry.feature", 1);
        startActivity(intent);
    }

    private void onFaqsClicked(View v) {
        Intent intent = new Intent(this, FaqsCategoriesActivity.class);
        startActivity(intent);
    }

    private void onAtmBranchClicked(View v) {
        startActivity(new Intent(this, activityFactory.getLocationsClass()));
    }

    private void onFacebookClicked(View v) {
        openFacebookPage();
    }

    public void openFacebookPage() {
        String url = getString(R.string.facebook_page_url);

        try {
            PackageManager packageManager = this.getPackageManager();
            // When the Facebook app is absent, this throws NameNotFoundException and the catch
            // opens the web page.
            PackageInfo info = packageManager.getPackageInfo("com.facebook.katana", 0);
            String facebookUrl;

            // Newer Facebook app versions open the page through the web modal
            if (info.versionCode >= 3002850) {
                facebookUrl = "fb://facewebmodal/f?href=" + url;
            } else {
                // Below the threshold, the page is addressed by its id string instead of its URL.
                facebookUrl = "fb://page/" + getString(R.string.facebook_page_id);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(facebookUrl));
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException ex1) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    private void onTwitterClicked(View v) {
        Intent intent = buildTwitterIntent();
        startActivity(intent);
    }

    public Intent buildTwitterIntent() {
        String screenName = getString(R.string.twitter_screen_name);
        Intent intent;
        try {
            // Only the presence check can throw here. Any exception, not just a missing package,
            // switches to the web profile URL.
            getPackageManager().getPackageInfo("com.twitter.android", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + screenName));
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + screenName));
        }
        return intent;
    }
}
