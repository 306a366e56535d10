/*
 * App-scoped Dagger component combining DeviceModule with AppComponent's exports and exposing a
 * DeviceViews.DevicePresenter.
 */
package app.di2;

import app.di.AppComponent;
import app.di.AppScope;
import app.events.TokenHandler;

import dagger.Component;

import app.view.DeviceViews;

@AppScope
@Component(
    dependencies = AppComponent.class,
    modules = DeviceModule.class
)
public interface ComponentTwo extends TokenHandler {
    DeviceViews.DevicePresenter getBuilder();
}
