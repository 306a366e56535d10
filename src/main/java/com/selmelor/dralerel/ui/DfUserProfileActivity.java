/*
 * Shows the signed-in applicant's profile and routes each row tap to the matching edit screen or
 * flow. setupViews finds the views, and onInitViews injects the use case, the deep-link injector
 * and the current user. onInitData subscribes setters to the view model's LiveData and then loads
 * the profile; onInitObservers loads the picture and wires the clicks. bindProfile and showAddress
 * write formatted strings into the view model, and the observers push those strings into the
 * views. Feature toggles dim disabled rows and make their taps show an unavailable message.
 * Results from the crop screen and the settings screens update the picture or reload the profile.
 */
package com.selmelor.dralerel.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.app.DfApp;
import com.selmelor.dralerel.model.ApprovalStatus;
import com.selmelor.dralerel.ui.kyc.updatekyc.UpdateKYCActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.imagecropper.CropImage;
import com.bridenix.imagecropper.CropImageView;
import com.bridenix.ui.BaseActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import app.core.CardProductManager;
import app.core2.PhoneNumberFormatter;
import app.core2.ProfileImageUtils;
import app.core2.ToggleState;
import app.constants.ViewUtils;
import app.di3.AppStores;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import app.view.AddressViews;

import com.morkim.tectonic.usecase.UseCase2;

import injection.ActivityInjector;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import lib.ibm.model.Address;
import lib.ibm.model.Applicant;

import org.apache.commons.lang3.StringUtils;

/**
 * Allows user to view and update her profile information.
 */
public class DfUserProfileActivity extends BaseActivity<AccountSettingsViewModel> implements AddressViews.AddressCallback {

    /**
     * Tags the crop request so onActivityResult can save, show or delete the picture.
     */
    public static final int REQUEST_CODE_CROP_IMAGE = 213;
    /**
     * Shared by the communication settings and preferred language screens, so a return from either
     * one reloads the profile.
     */
    public static final int REQUEST_CODE_COMMUNICATION_SETTINGS = 101;

    public View profileView;
    public ImageView profilePictureImage;
    public TextView initialsText;
    public TextView usernameText;
    public TextView dateOfBirthText;
    public TextView emailText;
    public View homeAddressView;
    public TextView homeAddressText;
    public View communicationSettingsView;
    public TextView communicationSettingsText;
    public View preferredLanguageView;
    public View changePasswordView;
    public ImageView preferredLanguageImage;
    public TextView preferredLanguageText;
    public View emailView;
    public View mobilePhoneView;
    public TextView mobilePhoneText;
    public View manageDevicesView;
    public View updateKycView;
    public View updateKycContainer;
    public Button logoutButton;
    @Inject
    public UseCase2<FlowState> requestUseCase;
    @Inject
    public ActivityInjector deepLinkHandler;
    @Inject
    public Applicant currentUser;


    private void setEmailText(String value) {
        emailText.setText(value);
    }

    private void setHomeAddressText(String value) {
        homeAddressText.setText(value);
    }

    private void setDateOfBirthText(String value) {
        dateOfBirthText.setText(value);
    }

    private void setCommunicationSettingsText(String value) {
        communicationSettingsText.setText(value);
    }

    private void setPreferredLanguage(String value) {
        // Any value other than "en", including null, selects the Arabic icon and label.
        boolean en = "en".equals(value);
        preferredLanguageImage.setImageResource(en ? R.drawable.ic_language_en : R.drawable.ic_language_ar);
        preferredLanguageText.setText(getString(en ? R.string.english : R.string.arabic));
    }

    private void onEmailClick(View view) {
        // The toggle is checked again at tap time; onRegisterListeners only dims the row, so a
        // dimmed row still receives clicks.
        if (!ToggleState.getInstance(this).getChangeEmailAddress())
            showErrorOnUi(getString(R.string.service_unavail));
        else
            requestUseCase.execute(FlowState.forScreen(2000));
    }

    private void onCommunicationSettingsClick(View view) {
        // Launched for a result so onActivityResult reloads the profile on return, whatever the
        // result code.
        startActivityForResult(new Intent(this, CommunicationSettingsActivity.class), REQUEST_CODE_COMMUNICATION_SETTINGS);
    }

    private void onHomeAddressClick(View view) {
        if (!ToggleState.getInstance(this).getHomeAddress())
            showErrorOnUi(getString(R.string.service_unavail));
        else
            requestUseCase.execute(FlowState.forScreen(70));

    }

    private void onPreferredLanguageClick(View view) {
        // Reuses the communication settings request code, so coming back also reloads the profile
        // and refreshes the language label.
        startActivityForResult(new Intent(this, PreferredLanguageActivity.class), REQUEST_CODE_COMMUNICATION_SETTINGS);
    }

    private void onChangePasswordClick(View view) {
        if (!ToggleState.getInstance(this).getChangePassword())
            showErrorOnUi(getString(R.string.service_unavail));
        else
            requestUseCase.execute(FlowState.forScreen(14));
    }

    private void onMobilePhoneClick(View view) {
        // The mobile phone row, like logout, runs its flow without checking a toggle.
        requestUseCase.execute(FlowState.forScreen(2001));
    }

    private void onManageDevicesClick(View view) {
        if (!ToggleState.getInstance(this).getDeviceDelinking())
            showErrorOnUi(getString(R.string.service_unavail));
        else
            requestUseCase.execute(FlowState.forScreen(110));
    }

    private void onUpdateKycClick(View view) {
        // Update KYC is gated by the view model's account state rather than by a feature toggle.
        if (viewModel.isAccountEnabled())
            startActivity(new Intent(this, UpdateKYCActivity.class));
        else
            showErrorOnUi(getString(R.string.service_unavail));
    }

    /**
     * Both branches build the same crop request with guidelines on. Only the boolean passed to start
     * differs, and it follows whether a profile image exists.
     */
    private void onProfilePictureClick(View view) {
        if (ProfileImageUtils.hasProfileImage(this)) {
            CropImage.ActivityBuilder builder = new CropImage.ActivityBuilder(null);
            CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
            builder.options.guidelines = guidelines;
            builder.start(this, true, REQUEST_CODE_CROP_IMAGE);
        } else {
            CropImage.ActivityBuilder builder = new CropImage.ActivityBuilder(null);
            CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
            builder.options.guidelines = guidelines;
            builder.start(this, false, REQUEST_CODE_CROP_IMAGE);
        }
    }

    private void onLogoutClick(View view) {
        requestUseCase.execute(FlowState.forScreen(8));
    }

    private void bindProfile(Applicant user) {
        // These values are not set on the views directly; the observers registered in onInitData
        // render them.
        viewModel.getInitialsText().setValue(ProfileImageUtils.getInitials(user));
        viewModel.getUsernameText().setValue(user.getFirstName() + " " + user.getLastName());
        // An empty formatted number shows "-"; otherwise a "+" is prefixed to the formatted
        // result.
        viewModel.getMobilePhoneText().setValue(StringUtils.isEmpty(PhoneNumberFormatter.formatWithCode(user.getPhone())) ? "-" :
                "+" + PhoneNumberFormatter.formatWithCode(user.getPhone()));
        viewModel.getEmailText().setValue(StringUtils.isEmpty(user.getEmail()) ? "-" : user.getEmail());
        // A fixed English locale keeps the digits and the dd/MM/yyyy order the same under an
        // Arabic locale, e.g. 5 March 1990 gives "05/03/1990".
        viewModel.getDateOfBirthText().setValue(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(user.getBirthDate()));


        showAddress(user.getAddress());


        ApprovalStatus settings = (ApprovalStatus) user.getSettings();
        // Builds a comma-separated label in the order sms, email, push notifications, adding the
        // separator only once a name is present. For example, approved plus secondary gives the
        // sms and push_notifications strings joined by ", ". If no flag is set, the label stays
        // empty.
        String name = "";
        if(settings.isApproved()) {
            name = name.concat(getString(R.string.sms));
        }
        if(settings.isPrimary()) {
            if(name.length() > 0)
                name = name.concat(", " + getString(R.string.email));
            else
                name = name.concat(getString(R.string.email));
        }
        if(settings.isSecondary()) {
            if(name.length() > 0)
                name = name.concat(", " + getString(R.string.push_notifications));
            else
                name = name.concat(getString(R.string.push_notifications));
        }
        viewModel.getStatusText().setValue(name);

        // The language code travels through the helper text LiveData to setPreferredLanguage.
        viewModel.getHelperText().setValue(LocaleUtils.getLanguage(this));

        // The KYC container is shown or hidden on every bind, so it follows the card product
        // manager's current eligibility answer.
        if (CardProductManager.getInstance(DfApp.getAppContext()).isNotEligible()) {
            updateKycContainer.setVisibility(View.GONE);
        } else {
            updateKycContainer.setVisibility(View.VISIBLE);
        }

    }

    private void showAddress2(Address value) {
        showAddress(value);
    }

    private void setInitialsText(String value) {
        initialsText.setText(value);
    }

    private void setUsernameText(String value) {
        usernameText.setText(value);
    }

    private void setMobilePhoneText(String value) {
        mobilePhoneText.setText(value);
    }

    @Override
    public void onRegisterListeners() {
        setBackIcon(R.drawable.ic_arrow_left);

        // Alpha is only lowered to 0.4 here and never reset, so a row stays dim until this method
        // runs on a fresh activity.
        if (!ToggleState.getInstance(this).getChangeEmailAddress())
            emailView.setAlpha(0.4f);
        if (!ToggleState.getInstance(this).getHomeAddress())
            homeAddressView.setAlpha(0.4f);
        if (!ToggleState.getInstance(this).getChangePassword())
            changePasswordView.setAlpha(0.4f);
        if (!ToggleState.getInstance(this).getDeviceDelinking())
            manageDevicesView.setAlpha(0.4f);

        // The KYC row takes its alpha from the view model rather than from a toggle.
        updateKycView.setAlpha(viewModel.getItemAlpha());
    }

    @Override
    public void onInitViews() {
        // Fills requestUseCase, deepLinkHandler and currentUser. If currentUser were still null
        // when onInitData runs, loadProfile would bind nothing.
        AppStores.appComponent.injectDfUserProfile(this);
    }

    @Override
    public void onInitData() {
        // The observers are tied to this activity's lifecycle, so they deliver values only while
        // it is active and are removed when it is destroyed.
        viewModel.getInitialsText().observe(this, value -> setInitialsText(value));
        viewModel.getUsernameText().observe(this, value -> setUsernameText(value));
        viewModel.getMobilePhoneText().observe(this, value -> setMobilePhoneText(value));
        viewModel.getEmailText().observe(this, value -> setEmailText(value));
        viewModel.getHomeAddressText().observe(this, value -> setHomeAddressText(value));
        viewModel.getDateOfBirthText().observe(this, value -> setDateOfBirthText(value));
        viewModel.getStatusText().observe(this, value -> setCommunicationSettingsText(value));
        viewModel.getHelperText().observe(this, value -> setPreferredLanguage(value));

        loadProfile(currentUser);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // a flow that brings the profile back hands it its dispatch, as a broadcast does
        deepLinkHandler.dispatch(this, this);
    }

    @Override
    public void dispatchIntent(Intent intent) {
        super.dispatchIntent(intent);
        // Uses the same dispatch as onNewIntent, after the base class has handled the intent.
        deepLinkHandler.dispatch(this, this);
    }

    @Override
    public void onInitObservers() {
        // NO_CACHE skips the memory cache, so a picture saved again under the same URI is not
        // served stale.
        Picasso.get()
                .load(ProfileImageUtils.getProfileImageUri(this))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(profilePictureImage);

        ViewUtils.setOnClick(profileView, this::onProfilePictureClick);
        ViewUtils.setOnClick(logoutButton, this::onLogoutClick);
        ViewUtils.setOnClick(emailView, this::onEmailClick);
        ViewUtils.setOnClick(communicationSettingsView, this::onCommunicationSettingsClick);
        ViewUtils.setOnClick(homeAddressView, this::onHomeAddressClick);
        ViewUtils.setOnClick(preferredLanguageView, this::onPreferredLanguageClick);
        ViewUtils.setOnClick(changePasswordView, this::onChangePasswordClick);
        ViewUtils.setOnClick(mobilePhoneView, this::onMobilePhoneClick);
        ViewUtils.setOnClick(manageDevicesView, this::onManageDevicesClick);
        ViewUtils.setOnClick(updateKycView, this::onUpdateKycClick);
    }

    @Override
    public BaseActivity.TRANSITION getOpenTransition() {
        // Opening and closing both use the bottom sheet transition.
        return BaseActivity.TRANSITION.BOTTOM_SHEET;
    }

    @Override
    public BaseActivity.TRANSITION getCloseTransition() {
        return BaseActivity.TRANSITION.BOTTOM_SHEET;
    }

    @Override
    public AccountSettingsViewModel createViewModel() {
        // Scoped to this activity, so the same view model instance survives configuration changes.
        return new ViewModelProvider(this).get(AccountSettingsViewModel.class);
    }

    public final void showAddress(lib.ibm.model.Address address) {
        String value = "";

        if (address != null) {
            if (StringUtils.isNotEmpty(address.getLine1()))
                value = value + address.getLine1();

            if (StringUtils.isNotEmpty(address.getZipCode())) {
                // The separator is added only when something precedes it, so the text never starts
                // with a comma.
                value = StringUtils.isNotEmpty(value) ? value + ", " : value;
                value = value + address.getZipCode();
            }

            if (address.getArea() != null && StringUtils.isNotEmpty(address.getArea().getName())) {
                value = StringUtils.isNotEmpty(value) ? value + ", " : value;
                value = value + address.getArea().getName();
            }

            if (address.getCity() != null && StringUtils.isNotEmpty(address.getCity().getName())) {
                value = StringUtils.isNotEmpty(value) ? value + ", " : value;
                value = value + address.getCity().getName();
            }
        }

        viewModel.getHomeAddressText().setValue(StringUtils.isEmpty(value) ? "-" : value);
    }

    public final void loadProfile(final Applicant localUser) {
        if (localUser != null) {
            // Posted to the UI thread because LiveData.setValue must be called on the main thread.
            runOnUiThread(() -> bindProfile(localUser));
        }
    }

    @Override
    public void onAddressSelected(Address address) {
        // The address callback may arrive off the main thread, so it is posted the same way as
        // loadProfile.
        runOnUiThread(() -> showAddress(address));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CROP_IMAGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The cropped file's path is saved in the background, while Picasso shows the same
                // URI right away without waiting for the save.
                ProfileImageUtils.saveProfileImageAsync(this, CropImage.getActivityResult(data).uri.getPath());
                Picasso.get()
                        .load(CropImage.getActivityResult(data).uri)
                        .into(profilePictureImage);

            } else if (resultCode == 206) {
                if (ProfileImageUtils.deleteProfileImage(this)) {
                    // Resource id 0 leaves the ImageView with no drawable.
                    profilePictureImage.setImageResource(0);
                }

            } else {
                // Other crop results, such as a cancel, go to the base class.
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == REQUEST_CODE_COMMUNICATION_SETTINGS) {
            // The result code and data are ignored; any return from these screens rebinds the
            // current user.
            loadProfile(currentUser);
        }
    }

    @Override
    public void setupViews() {
        // Every id must exist in activity_user_profile, or findViewById returns null and the later
        // setters and click wiring fail.
        profileView = findViewById(R.id.v_profile);
        profilePictureImage = findViewById(R.id.img_profile_picture);
        initialsText = findViewById(R.id.tv_username_initials);
        usernameText = findViewById(R.id.tv_username);
        dateOfBirthText = findViewById(R.id.tv_date_of_birth);
        emailText = findViewById(R.id.tv_email_address);
        homeAddressView = findViewById(R.id.v_home_address);
        homeAddressText = findViewById(R.id.tv_home_address);
        communicationSettingsView = findViewById(R.id.v_communication_settings);
        communicationSettingsText = findViewById(R.id.tv_communication_settings);
        preferredLanguageView = findViewById(R.id.v_preferred_language);
        changePasswordView = findViewById(R.id.v_change_password);
        preferredLanguageImage = findViewById(R.id.img_preferred_language);
        preferredLanguageText = findViewById(R.id.tv_preferred_language);
        emailView = findViewById(R.id.v_email_address);
        mobilePhoneView = findViewById(R.id.v_mobile_phone);
        manageDevicesView = findViewById(R.id.v_manage_devices);
        mobilePhoneText = findViewById(R.id.tv_mobile_phone);
        updateKycView = findViewById(R.id.v_update_kyc);
        updateKycContainer = findViewById(R.id.v_update_kyc_container);
        logoutButton = findViewById(R.id.btn_logout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_profile;
    }
}
