package app.di2;

import dagger.Component;
import lib.ibm.uc.PasswordChangeUseCase;
import app.events.ChannelHandler;
import app.di.AppComponent;
import app.di.NetworkComponent;
import app.di.RequestScope;

/**
 * Both AppComponent and NetworkComponent must be supplied; request-scoped bindings last one
 * component.
 */
@Component(
    dependencies = {
        AppComponent.class,
        NetworkComponent.class
    },
    modules = {ChapterModule.class}
)
@RequestScope
public interface PasswordChangeComponent  extends ChannelHandler{
    @Override
    void handle(PasswordChangeUseCase target);
}
