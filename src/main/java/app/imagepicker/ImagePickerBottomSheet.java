/*
 * Bottom sheet offering two image sources, gallery and camera, and passing the chosen one to the
 * host. initViews fills the two view fields, and initAdapters then attaches click handlers to
 * them. Each handler calls the matching method on the inherited listener.
 */
package app.imagepicker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.BaseBottomSheetFragment;

import app.constants.ViewUtils;

public class ImagePickerBottomSheet extends BaseBottomSheetFragment<BaseViewModel, ImagePickerListener> {

    public TextView galleryView;
    public TextView cameraView;

    @Override
    public void initViews(View view) {
        galleryView = view.findViewById(R.id.v_gallery);
        cameraView = view.findViewById(R.id.v_camera);
    }

    @Override
    public void initAdapters() {
        ViewUtils.setClickListener(galleryView, this::onGalleryClick);
        ViewUtils.setClickListener(cameraView, this::onCameraClick);
    }

    @Override
    public ImagePickerListener getListener(Context context) {
        // The host context must implement ImagePickerListener; any other context fails here with a
        // ClassCastException.
        return (ImagePickerListener) context;
    }

    private void onGalleryClick(View v) {
        listener.openGallery();
    }

    private void onCameraClick(View v) {
        listener.openCamera();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_image_picker;
    }
}
