/*
 * Shows a success screen whose title and icon come from NewQuavaZaViewModel, plus a done button
 * that ends the flow through the view model. The views are looked up in setupViews and must be
 * found before onInitData and onInitObservers use them. Back navigation is blocked by ignoring the
 * system back press and by hiding the toolbar back button.
 */
package app.quavaza;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;

public class NewQuavaZaActivity extends BaseActivity<NewQuavaZaViewModel> {
    public ImageView heroImage;
    public TextView titleText2;
    public Button doneButton;

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_new_beneficiary_success;
    }

    @Override
    public void setupViews() {

        heroImage = findViewById(AppResources.Id.hero_image);
        titleText2 = findViewById(AppResources.Id.title_text);
        doneButton = findViewById(AppResources.Id.done_button);
    }

    private void onDoneClicked(View view) {
        viewModel.finishFlow();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }


    @Override
    public void onRegisterListeners() {
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void onInitData() {

        // The method references keep the title and icon in step with the view model's LiveData
        // while this activity is started.
        viewModel.getTitleData().observe(this,titleText2::setText);
        viewModel.getIconData().observe(this, heroImage::setImageResource);
    }

    /**
     * Registers the click handler of the done button.
     */
    @Override
    public void onInitObservers() {

        ViewUtils.setOnClick(doneButton, view -> onDoneClicked(view));
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.new_beneficiary_title);
    }

    @Override
    public NewQuavaZaViewModel createViewModel() {

        return new ViewModelProvider(this).get(NewQuavaZaViewModel.class);
    }
}
