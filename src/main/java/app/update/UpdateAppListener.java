/*
 * Callbacks for the two choices offered by the app update sheet.
 */
package app.update;

import com.bridenix.ui.BottomSheetListener;

public interface UpdateAppListener extends BottomSheetListener {

  void onUpdateNow();

  void onUpdateLater();
}
