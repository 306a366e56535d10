/*
 * Contact bottom sheet that shows a local number and offers two dial actions. initViews finds the
 * two tap targets and the number label, and fills the label from the string resource id returned
 * by CardProductManager.getNotEligibleMessageId(). initAdapters then attaches the click handlers,
 * so it relies on initViews having run first. Each handler opens the dialer with a tel: URI. The
 * sheet acts as its own listener, and its show and dismiss callbacks do nothing.
 */
package contactus;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.constants.ViewUtils;
import app.core.CardProductManager;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.BottomSheetListener;
import com.bridenix.ui.base.BaseViewModel;

public class ContactUsBottomSheet extends BaseBottomSheetFragment<BaseViewModel, BottomSheetListener> implements BottomSheetListener {

    public View localCallView;
    public View internationalCallView;
    public TextView localContactText;

    /**
     * Resolves the resource id again at tap time instead of reading the label, so the dialed
     * number matches the label only while getNotEligibleMessageId() keeps returning the same id.
     */
    private void callLocalNumber(View view) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        int contactNumberRes = CardProductManager.getInstance(requireContext()).getNotEligibleMessageId();
        intent.setData(Uri.parse(StringBuilderHelper.newBuilder("tel:").append(getString(contactNumberRes)).toString()));

        startActivity(intent);
    }

    private void callInternationalNumber(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + getString(R.string.contact_international_number)));

        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_contact_us;
    }

    @Override
    public void initViews(View view) {
        localCallView = view.findViewById(R.id.v_call_local);
        internationalCallView = view.findViewById(R.id.v_call_international);
        localContactText = view.findViewById(R.id.txt_loc_contact_no);
        int contactNumberRes = CardProductManager.getInstance(requireContext()).getNotEligibleMessageId();
        localContactText.setText(getResources().getString(contactNumberRes));
    }

    @Override
    public void initAdapters() {
        ViewUtils.setClickListener(localCallView, this::callLocalNumber);
        ViewUtils.setClickListener(internationalCallView, this::callInternationalNumber);
    }

    @Override
    public BottomSheetListener getListener(Context context) {
        return this;
    }

    @Override
    public void onSheetShown(BaseBottomSheetFragment bottomSheetFragment) {

    }

    @Override
    public void onSheetDismissed(BaseBottomSheetFragment bottomSheetFragment) {

    }

}
