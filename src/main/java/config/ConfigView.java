package config;

import android.app.Application;

import androidx.annotation.NonNull;

import app.view.TransferViews;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

/**
 * Config step; gets the config presenter from SecondaryComponent.
 */
public class ConfigView extends BaseViewModel {

    @Inject
    public TransferViews.TransferPresenter configPresenter;

    public ConfigView(@NonNull Application application) {
        super(application);
    }
}
