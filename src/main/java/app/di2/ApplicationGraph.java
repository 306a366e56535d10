package app.di2;

import app.di.AppDependencies;
import app.di.AppScope;
import app.events.StatusEventHandler;

import dagger.Component;

@AppScope
@Component(dependencies = AppDependencies.class, modules = {ViewModule.class})
public interface ApplicationGraph extends StatusEventHandler {
}
