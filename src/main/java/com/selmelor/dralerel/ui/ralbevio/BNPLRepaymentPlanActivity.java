/*
 * Shows a repayment plan that arrives as the serializable "repayment" intent extra.
 * onRegisterListeners reads it and onInitData then builds the screen from it, so onInitData
 * depends on that field already being set. One row is added per table entry, followed by the
 * header text and the HTML-rendered footer. The cancel button and the back key both close the
 * screen.
 */
package com.selmelor.dralerel.ui.ralbevio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selmelor.dralerel.mfp.RepaymentPlan;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;

import app.constants.ViewUtils;

import androidx.core.text.HtmlCompat;

public class BNPLRepaymentPlanActivity extends BaseActivity<BaseViewModel> {

    public TextView contentText;
    public TextView limitInfoText;
    public ImageButton cancelButton;
    public RepaymentPlan repaymentPlan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_replayment_plan;

    }

    private void goBack(View v) {
        onBackPressed();
    }

    @Override
    public void setupViews() {
        contentText = findViewById(R.id.tv_content);
        limitInfoText = findViewById(R.id.tv_limit_info);
        cancelButton = findViewById(R.id.btn_cancel);
    }

    @Override
    public void onRegisterListeners() {
        // The launching intent must carry a RepaymentPlan under the "repayment" key, because the
        // cast fails for any other serializable type.
        repaymentPlan = (RepaymentPlan) getIntent().getExtras().getSerializable("repayment");
    }

    @Override
    public void onInitData() {

        for (int i = 0; i < repaymentPlan.getTable().size(); i++) {

            // Each entry gets a fresh inflation of repayment_plan_list, appended to ll_repayment
            // in table order. An empty table leaves the container empty.
            View view = getLayoutInflater().inflate(R.layout.repayment_plan_list, null);
            TextView heading = view.findViewById(R.id.tv_head);
            TextView amount = view.findViewById(R.id.tv_amount);
            TextView date = view.findViewById(R.id.tv_date);
            ((ViewGroup) findViewById(R.id.ll_repayment)).addView(view);

            heading.setText(repaymentPlan.getTable().get(i).getHeading());
            amount.setText(repaymentPlan.getTable().get(i).getAmount());
            date.setText(repaymentPlan.getTable().get(i).getDate());



        }
        contentText.setText(repaymentPlan.getHeader());
        // The footer is parsed as HTML with flags 0 (legacy mode), so markup in it shows as styled
        // text rather than raw tags.
        limitInfoText.setText(HtmlCompat.fromHtml(repaymentPlan.getFooter(), 0));


    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(cancelButton, v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
