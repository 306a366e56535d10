/*
 * Lists transfer plans in ViewPager tabs: a book-now tab always, plus active and completed tabs
 * when the loading LiveData emits true. Other streams set a static submitting flag on
 * MainTabsActivity, log info labels under flow_epp and show error messages in a custom dialog. The
 * dialog fades in a backdrop and slides its panel up when shown, and on OK reverses both before
 * dismissing. Every tab fragment gets the transfer type from the intent.
 */
package com.selmelor.dralerel.ui.obsavex.transfer.transferhistory;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.comp.FlexibleTabLayout;
import com.bridenix.ui.main.MainTabsActivity;

import app.constants.ViewUtils;
import app.core.CardProductManager;
import app.ui.transfers.ActiveTransfersFragment;
import completedplans.CompletedTransfersFragment;
import booknow.BookNowFragment;
import app.obsavex.transferhistory.TransferHistoryViewModel;
import app.obsavex.transferhistory.TransferHistoryPagerAdapter;

import java.util.Objects;

public class TransferHistoryActivity extends BaseActivity<TransferHistoryViewModel> {

    public static final String TRANSFER_TYPE_KEY = "transfer.type";
    public TransferHistoryPagerAdapter pagerAdapter;
    public FlexibleTabLayout tabLayout;
    public ViewPager viewPager;
    public String transferType;

    @Override
    public void setupViews() {
        tabLayout = findViewById(R.id.tbs_plans);
        viewPager = findViewById(R.id.v_plans);
    }

    @Override
    public void onRegisterListeners() {
        // setupTabs reads this field, so it has to be set before the first loading value reaches
        // setupTabs; a missing extra leaves it null for every fragment.
        transferType = getIntent().getStringExtra(TRANSFER_TYPE_KEY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_history;
    }

    @Override
    public void onInitData() {
        viewModel.getLoading().observe(this, this::setupTabs);
        viewModel.getSubmitting().observe(this, TransferHistoryActivity::setMainFlag);
        viewModel.getInfoMessage().observe(this, this::trackEppEvent);
        viewModel.getErrorMessage().observe(this, this::showMessage);
    }

    @Override
    public TransferHistoryViewModel createViewModel() {
        return new ViewModelProvider(this).get(TransferHistoryViewModel.class);
    }

    private void setupTabs(Boolean display) {
        // A new adapter is built on each emission, so the tabs are rebuilt from scratch: false
        // gives one tab and true gives three.
        pagerAdapter = new TransferHistoryPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new BookNowFragment(transferType), getString(R.string.MAD_book_now));
        // The flag must be non-null, since it is unboxed here.
        if (display) {
            pagerAdapter.addFragment(new ActiveTransfersFragment(viewModel.getActiveTransactions(), transferType), getString(R.string.active_epp));
            pagerAdapter.addFragment(new CompletedTransfersFragment(viewModel.getCompletedTransactions(), transferType), getString(R.string.completed_epp));
        }
        viewPager.setAdapter(pagerAdapter);
        // Every rebuild returns to the first, book-now tab.
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
    }

    public static void setMainFlag(Boolean val) {
        // A static field on another activity, so the value outlives this screen and is shared by
        // every reader of MainTabsActivity.submitting.
        MainTabsActivity.submitting = val;
    }

    private void trackEppEvent(String label) {
        logEvent2(label, "flow_epp");
    }

    private void showMessage(String message) {
        // isError is false here, so the second icon resource is shown.
        showDialog(message, false);
    }

    public final void showDialog(String message, boolean isError) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend past the screen's usual bounds;
        // requireNonNull fails at once if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View view = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        final View v_main = view.findViewById(R.id.cnt_main);
        final View v_dialog = DialogUtils.setContentWithAlpha(dialog, view, R.id.v_dialog, 0);
        dialog.setOnShowListener(dialog1 -> animateDialogIn(v_main, v_dialog, dialog1));
        // These lookups go through the dialog, so they work only because its content was set just
        // above.
        ImageView icon = dialog.findViewById(R.id.ic_info);
        icon.setImageResource(isError ? 2131231824 : 2131232116);
        int resId = CardProductManager.getInstance(this).getNotEligibleMessageId();
        TextView tvMessage = dialog.findViewById(R.id.tv_dialog_message);
        tvMessage.setText(message);
        // Only a message containing the current card product's not-eligible text becomes tappable,
        // and a tap opens the dialer with that text as the number.
        if (message.contains(getString(resId))) {
            ViewUtils.setClickListener(tvMessage, v -> dialNumber(resId, v));
        }
        TextView svConfirm = dialog.findViewById(R.id.btn_confirm);
        svConfirm.setText(getString(R.string.ok));
        // OK runs the animated dismissal, and the cancel button is hidden, so OK is the only
        // button left.
        ViewUtils.setClickListener(svConfirm, v -> dismissDialogFromConfirm(dialog, view, v_main, v));
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        dialog.show();
    }

    private void animateDialogIn(View v_main, View v_dialog, DialogInterface dialog1) {
        // The backdrop fades to 0.8 and fillAfter keeps it there; the panel slides up at 0.6 alpha
        // and is set to full alpha when the slide ends.
        Animation alpha = new AlphaAnimation(0.0f, 0.8f);
        alpha.setDuration(mediumAnimTime);
        alpha.setFillAfter(true);
        v_main.startAnimation(alpha);
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideUp.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v_dialog.setAlpha(.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v_dialog.setAlpha(1f);
            }
        });
        v_dialog.startAnimation(slideUp);
    }

    private void dialNumber(int resId, View v) {
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does not
        // place the call.
        intent.setData(Uri.parse("tel:" + getString(resId)));
        startActivity(intent);
    }

    private void dismissDialogFromCancel(Dialog dialog, View view, View v_main) {
        dismissDialogAnimated(dialog, view, v_main);
    }

    private void dismissDialogFromConfirm(Dialog dialog, View view, View v_main, View v) {
        // runOnUiThread runs the dismissal at once when already on the main thread and otherwise
        // posts it there.
        runOnUiThread(() -> dismissDialogAnimated(dialog, view, v_main));
    }

    public final void dismissDialogAnimated(Dialog dialog, View view, View v_main) {
        // The backdrop fades from 0.8, where animateDialogIn left it, to 0; the panel starts
        // sliding down as the fade starts, and the dialog is dismissed only after the fade ends
        // and the panel has been made transparent.
        Animation anim = FadeAnimationUtils.createFadeAnimation(v_main, 0.8f, 0f);
        anim.setDuration(mediumAnimTime);
        anim.setFillAfter(true);
        anim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation slideDown = AnimationUtils.loadAnimation(TransferHistoryActivity.this, R.anim.slide_out_bottom);
                view.findViewById(R.id.v_dialog).startAnimation(slideDown);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.findViewById(R.id.v_dialog).setAlpha(0);
                dialog.dismiss();
            }
        });
        v_main.startAnimation(anim);
    }
}
