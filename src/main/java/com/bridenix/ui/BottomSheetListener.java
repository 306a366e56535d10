/*
 * Host callbacks that BaseBottomSheetFragment calls when its sheet shows or is dismissed.
 */
package com.bridenix.ui;

public interface BottomSheetListener {

    public void onSheetShown(BaseBottomSheetFragment sheetFragment);

    public void onSheetDismissed(BaseBottomSheetFragment sheetFragment);
}
