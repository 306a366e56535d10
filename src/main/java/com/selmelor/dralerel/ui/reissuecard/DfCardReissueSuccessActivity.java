/*
 * Extends the inherited card reissue success screen. setupViews adds a title label, and when the
 * address item callback delivers a reason, showResult sets that title and the inherited message
 * view. An OutgoingTransfer reason gets the damaged-card texts; any other type, including null,
 * gets the request-sent texts.
 */
package com.selmelor.dralerel.ui.reissuecard;

import android.widget.TextView;

import app.view.AddressListViews;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.reissuecardsuccess.CardReissueSuccessActivity;

import app.context.OutgoingTransfer;
import app.context.TransferBase;

/**
 * Card reissue success screen.
 */
public class DfCardReissueSuccessActivity extends CardReissueSuccessActivity implements AddressListViews.AddressItemCallback
{
    //region Views
    public TextView titleLabel;
    //endregion

    //region Overrides - BaseActivity
    @Override
    public String getTitleString()
    {
        return "";
    }

    @Override
    public void setupViews()
    {
        super.setupViews();

        this.titleLabel = this.findViewById(R.id.lbl_title);
    }
    //endregion

    //region Overrides - AddressListViews.AddressItemCallback
    @Override
    public void onItemSelected(TransferBase transfer)
    {
        // runOnUiThread keeps the text updates on the main thread whichever thread delivers the
        // callback.
        this.runOnUiThread(() -> this.showResult(transfer));
    }
    //endregion

    //region Private Methods
    private void showResult(TransferBase transfer)
    {
        boolean isDamaged = transfer instanceof OutgoingTransfer;

        this.titleLabel.setText(isDamaged ? R.string.card_requested_succesfully : R.string.request_sent_successfully);
        this.messageView.setText(isDamaged ? R.string.card_reissue_damage_success_message : R.string.you_will_soon_receive_your_new_credit_card);
    }
    //endregion
}
