/*
 * Bottom sheet offering an app update. The constructor reads whether the update is forced and
 * takes its version string as the text to show; the view hooks then bind the views, fill them and
 * route both buttons to the listener. The listener is the hosting context cast to
 * UpdateAppListener.
 */
package app.update;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.base.BaseViewModel;

import app.constants.ViewUtils;

import lib.ibm.uc.UpdateApp;

public class UpdateAppSheet
    extends BaseBottomSheetFragment<BaseViewModel, UpdateAppListener> {

  public Boolean isForced;
  public TextView descriptionView;
  public ImageView appImageView;
  public Button updateNowButton, updateLaterButton;

  public String updateText;

  public UpdateAppSheet(UpdateApp.Update update) {
    // Only the FORCE type counts as forced; any other type lets the user postpone.
    this.isForced = update.getType() == UpdateApp.Update.UpdateType.FORCE;
    this.updateText = update.getVersion();
  }

  private void onUpdateNowClicked(View v) {
    listener.onUpdateNow();
  }

  private void onUpdateLaterClicked(View v) {
    listener.onUpdateLater();
  }

  @Override
  public void initViews(View v) {
    descriptionView = v.findViewById(R.id.lbl_description);
    appImageView = v.findViewById(R.id.iv_app_update);
    updateNowButton = v.findViewById(R.id.btn_update_now);
    updateLaterButton = v.findViewById(R.id.btn_update_later);
  }

  @Override
  public void initListeners() {
    // The version string from the update is what fills the description view.
    descriptionView.setText(updateText);
    // A forced update picks the first of two image ids and hides the later button, so the only
    // choice left is updating now.
    appImageView.setImageResource(isForced ? 2131231889 : 2131232028);
    updateLaterButton.setVisibility(isForced ? View.GONE : View.VISIBLE);
  }

  @Override
  public void initAdapters() {
    ViewUtils.setOnClickListener(updateNowButton, v -> onUpdateNowClicked(v));
    ViewUtils.setOnClickListener(updateLaterButton, v -> onUpdateLaterClicked(v));
  }

  @Override
  public UpdateAppListener getListener(Context context) {
    // Throws ClassCastException when the host context does not implement UpdateAppListener.
    return (UpdateAppListener) context;
  }

  @Override
  public int getLayoutId() {
    return R.layout.bottom_sheet_update_app;
  }
}
