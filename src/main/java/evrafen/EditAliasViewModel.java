/*
 * Backs a screen for adding or editing an alias. The presenter pushes the stored alias through
 * showText and the title and hint through hideText, while the view feeds typed text to
 * onAliasChanged and calls save or cancelEdit. Each output is a lazily created MutableLiveData:
 * presenter callbacks post to it and user input sets it directly. onResumeCheck must run before
 * any presenter call, because that is where injection happens, and cancelPending then attaches
 * this object as the presenter's view.
 */
package evrafen;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.AppResources.StringRes;
import com.bridenix.dep.ui.ThemeComponentImpl;
import com.bridenix.dep.ui.StatusModule;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import app.billpayment.callback.BillPaymentContracts.BillMessageView;
import app.billpayment.callback.BillPaymentContracts.BillPresenter;
import app.di.AppComponent;
import app.di.AppRegistry;

public class EditAliasViewModel extends BaseViewModel
        implements BillMessageView {

    /**
     * Latest text typed by the user; it stays null until onAliasChanged runs, and save trims it.
     */
    public String aliasInput;

    /**
     * Alias reported by the presenter through showText; a non-empty value keeps saving enabled
     * even when the input is cleared.
     */
    public String savedAlias;

    public MutableLiveData<String> title;

    public MutableLiveData<String> hint;

    public MutableLiveData<String> aliasValue;

    public MutableLiveData<String> aliasError;

    public MutableLiveData<Boolean> saveEnabled;

    @Inject
    public BillPresenter presenter;

    public EditAliasViewModel(@NonNull Application application) {
        super(application);
    }

    public void cancelEdit() {
        presenter.cancel();
    }

    @Override
    public void showText(String value) {
        savedAlias = value;
        // StringUtils.isEmpty treats null and "" alike, so a missing alias takes the else branch
        // and leaves aliasValue untouched.
        if (!StringUtils.isEmpty(value)) {
            getAliasError().postValue(getAppContext().getString(StringRes.edit_alias_label));
            getAliasValue().postValue(value);
        } else {
            getAliasError().postValue(getAppContext().getString(StringRes.add_alias_label));
        }
    }

    public void onAliasChanged(String value) {
        aliasInput = value;
        // Example: savedAlias "Home" with input "" gives true; savedAlias null with input "" gives
        // false.
        getSaveEnabled().setValue(!StringUtils.isEmpty(savedAlias) || StringUtils.isNotEmpty(value));
    }

    public void save() {
        // Trimming removes only surrounding whitespace, so an all-space input is submitted as "".
        presenter.submit(aliasInput.trim());
    }

    @Override
    public void onResumeCheck() {
        // Builds the settings component on top of the app component and injects this view model
        ThemeComponentImpl.Builder builder = ThemeComponentImpl.builder();
        // presenter is null until this runs, and cancelEdit, save and cancelPending all call it.
        // The built component also replaces AppRegistry.settingsComponent.
        AppComponent appComponent = AppRegistry.getComponent();
        builder.appComponent = appComponent;
        builder.uiModule = new StatusModule();
        (AppRegistry.settingsComponent = builder.build()).injectEditAliasViewModel(this);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        repository.dispatch(result, this);
    }

    @Override
    public void hideText() {
        getTitle().postValue(getAppContext().getString(StringRes.edit_alias_title));
        getHint().postValue(getAppContext().getString(StringRes.edit_alias_hint));
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // Attaches this object as the presenter's view each time this runs, after the base class
        // has done its own cancellation.
        presenter.attachView(this);
    }

    public MutableLiveData<String> getAliasValue() {
        // Created on first access, so observers and posts share one instance whatever order they
        // arrive in.
        return aliasValue == null ? aliasValue = new MutableLiveData<>() : aliasValue;
    }

    public MutableLiveData<String> getTitle() {
        return title == null ? title = new MutableLiveData<>() : title;
    }

    public MutableLiveData<String> getHint() {
        return hint == null ? hint = new MutableLiveData<>() : hint;
    }

    public MutableLiveData<Boolean> getSaveEnabled() {
        return saveEnabled == null ? saveEnabled = new MutableLiveData<>() : saveEnabled;
    }

    public MutableLiveData<String> getAliasError() {
        return aliasError == null ? aliasError = new MutableLiveData<>() : aliasError;
    }
}
