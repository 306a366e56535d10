/*
 * Declares a singleton-scoped component built from NetworkModule and DataModule that also draws on
 * AppComponent's bindings.
 */
package app.di3;

import app.di.AppComponent;
import app.di.DataModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {NetworkModule.class, DataModule.class}, dependencies = AppComponent.class)
public interface NetworkComponent extends app.di.NetworkComponent {

}
