package app.di2;

import app.di.RequestScope;
import app.di.AppComponent;
import app.usecase.LoadProfile;
import dagger.Component;

/**
 * Request-scoped component over AppComponent and BillModule.
 */
@Component(
    dependencies = AppComponent.class,
    modules = BillModule.class
)
@RequestScope
public interface LoadProfileComponent {
    /**
     * Fills the given LoadProfile in place.
     */
    void inject(LoadProfile subject);
}
