/*
 * Bottom sheet that offers gallery, camera and PDF options and forwards each tap to the host's
 * ImagePickerListener. The views are looked up in initViews, and initAdapters attaches click
 * listeners to those fields. The listener is obtained by casting the host context.
 */
package imagepicker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.base.BaseViewModel;

import app.constants.ViewUtils;

public class ImagePickerSheet extends BaseBottomSheetFragment<BaseViewModel, ImagePickerListener> {

    public TextView pdfOption;

    public TextView cameraOption;

    public TextView galleryOption;

    private void onGalleryClicked(View view) {
        listener.onGallerySelected();
    }

    private void onCameraClicked(View view) {
        listener.onCameraSelected();
    }

    private void onPdfClicked(View view) {
        listener.onPdfSelected();
    }

    @Override
    public void initViews(View view) {
        // These lookups must run before initAdapters, which attaches click listeners to these same
        // fields.
        galleryOption = view.findViewById(R.id.v_gallery);
        cameraOption = view.findViewById(R.id.v_camera);
        pdfOption = view.findViewById(R.id.v_pdf);
    }

    @Override
    public void initAdapters() {
        ViewUtils.setClickListener(galleryOption, this::onGalleryClicked);
        ViewUtils.setClickListener(cameraOption, this::onCameraClicked);
        ViewUtils.setClickListener(pdfOption, this::onPdfClicked);
    }

    @Override
    public ImagePickerListener getListener(Context context) {
        // The host context must implement ImagePickerListener, or this cast throws
        // ClassCastException.
        return (ImagePickerListener) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_image_picker;
    }
}
