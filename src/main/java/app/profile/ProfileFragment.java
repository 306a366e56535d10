/*
 * Shows the applicant's profile in a bottom sheet with a photo, text fields fed by
 * ProfileViewModel, and actions for photo cropping, a shortcut and logout. initViews finds the
 * views, initObservers binds each LiveData to a setter on a TextView, initAdapters loads the photo
 * and wires the clicks, and initRequests has the view model load the data. The photo and logout
 * actions dismiss the sheet before handing off, while the shortcut leaves it open.
 */
package app.profile;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.imagecropper.CropImage;
import com.bridenix.imagecropper.CropImageView;
import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.BottomSheetListener;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import app.constants.ViewUtils;
import app.core2.ProfileImageUtils;

public class ProfileFragment
        extends BaseBottomSheetFragment<ProfileViewModel, BottomSheetListener>
        implements BottomSheetListener {

    /**
     * Request code the crop activity is started with, so a result handler can tell its result
     * apart; both crop branches use it.
     */
    public static final int CROP_REQUEST_CODE = 213;

    //region UX initViews and binding

    public View photoContainer;
    /**
     * These views stay null until initViews assigns them, so the setters and the click wiring that
     * use them must run afterwards.
     */
    public ImageView profileImage;
    public TextView titleText;
    public TextView fullNameText;
    public TextView idNumberText;
    public TextView expiryText;
    public TextView nationalityText;
    public TextView addressText;
    public Button logoutButton;
    public View shortcutView;

    //endregion

    //region Data binding

    private void setTitle(String title) {
        titleText.setText(title);
    }

    private void setFullName(String fullName) {
        fullNameText.setText(fullName);
    }

    private void setIdNumber(String idNumber) {
        idNumberText.setText(idNumber);
    }

    private void setNationality(String nationality) {
        nationalityText.setText(nationality);
    }

    private void setAddress(String address) {
        addressText.setText(address);
    }

    private void setExpiry(String expiry) {
        expiryText.setText(expiry);
    }

    //endregion

    //region Actions

    private void onPhotoClick(View view) {
        // The sheet is notified and dismissed before either crop branch runs, so the crop screen
        // opens with the sheet already closing.
        listener.onSheetDismissed(this);
        dismiss();

        // Both branches build the same builder with guidelines on and differ only in the boolean
        // passed to start, which is true exactly when a profile image already exists.
        if (ProfileImageUtils.hasProfileImage(activity)) {
            CropImage.ActivityBuilder builder = new CropImage.ActivityBuilder(null);
            builder.options.guidelines = CropImageView.Guidelines.ON;
            builder.start(activity, true, CROP_REQUEST_CODE);
        } else {
            CropImage.ActivityBuilder builder = new CropImage.ActivityBuilder(null);
            builder.options.guidelines = CropImageView.Guidelines.ON;
            builder.start(activity, false, CROP_REQUEST_CODE);
        }
    }

    private void onShortcutClick(View view) {
        viewModel.dispatchShortcut();
    }

    private void onLogoutClick(View view) {
        listener.onSheetDismissed(this);
        dismiss();

        viewModel.dispatchLogout();
    }

    //endregion

    //region Lifecycle

    @Override
    public ProfileViewModel createViewModel() {
        return new ViewModelProvider(this).get(ProfileViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void initViews(View view) {
        photoContainer = view.findViewById(R.id.photo_container);
        profileImage = view.findViewById(R.id.profile_image);
        titleText = view.findViewById(R.id.title_text);
        fullNameText = view.findViewById(R.id.full_name_text);
        idNumberText = view.findViewById(R.id.id_number_text);
        expiryText = view.findViewById(R.id.expiry_text);
        nationalityText = view.findViewById(R.id.nationality_text);
        addressText = view.findViewById(R.id.address_text);
        logoutButton = view.findViewById(R.id.logout_button);
        shortcutView = view.findViewById(R.id.shortcut_view);
    }

    @Override
    public void initObservers() {
        // Each observer is tied to the fragment's lifecycle, and LiveData delivers its latest
        // value to an active observer, so values set by loadProfile reach the TextViews whether
        // loadProfile runs before or after this subscription.
        viewModel.getTitle().observe(this, this::setTitle);
        viewModel.getFullName().observe(this, this::setFullName);
        viewModel.getIdNumber().observe(this, this::setIdNumber);
        viewModel.getNationality().observe(this, this::setNationality);
        viewModel.getAddress().observe(this, this::setAddress);
        viewModel.getExpiry().observe(this, this::setExpiry);
    }

    /**
     * Picasso reads the photo from the URI that ProfileImageUtils returns and skips the
     * memory-cache lookup, so a photo replaced at the same URI is loaded again instead of shown
     * stale; the three clickable views are then wired to their handlers.
     */
    @Override
    public void initAdapters() {
        //region image loading

        Picasso
                .get()
                .load(ProfileImageUtils.getProfileImageUri(activity))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(profileImage);

        //endregion

        ViewUtils.setOnClick(photoContainer, this::onPhotoClick);
        ViewUtils.setOnClick(shortcutView, this::onShortcutClick);
        ViewUtils.setOnClick(logoutButton, this::onLogoutClick);
    }

    @Override
    public void initRequests() {
        viewModel.loadProfile();
    }

    //endregion

    //region EventHandlers

    @Override
    public BottomSheetListener getListener(Context context) {
        // The fragment acts as its own listener, and the two callbacks it then receives do
        // nothing.
        return this;
    }

    @Override
    public void onSheetDismissed(BaseBottomSheetFragment sheet) {

    }

    //endregion

    @Override
    public void onSheetShown(BaseBottomSheetFragment sheet) {

    }
}
