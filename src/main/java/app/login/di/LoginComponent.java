package app.login.di;

import app.view.LoginViews;
import app.view.SettingsViews;

/**
 * Joins the login presenter and settings controller contracts, so a single injected object serves
 * both roles.
 */
public interface LoginComponent extends LoginViews.LoginPresenter, SettingsViews.SettingsControllerView {
}
