/*
 * Callbacks a picker sheet fires for the gallery, camera or PDF choice.
 */
package imagepicker;

import com.bridenix.ui.BottomSheetListener;

public interface ImagePickerListener extends BottomSheetListener {
    void onGallerySelected();
    void onCameraSelected();
    void onPdfSelected();
}
