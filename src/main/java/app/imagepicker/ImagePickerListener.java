/*
 * Callbacks through which a host receives the picker sheet's choice.
 */
package app.imagepicker;

import com.bridenix.ui.BottomSheetListener;

public interface ImagePickerListener extends BottomSheetListener {

    void openGallery();

    void openCamera();
}
