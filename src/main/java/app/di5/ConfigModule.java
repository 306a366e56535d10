/*
 * Binds the address-list presenter to the screen builder held by AppStores.userProfileStore. The
 * binding is scoped, so a component keeps the first result.
 */
package app.di5;

import app.di.ApplicationScope;
import app.di3.AppStores;
import app.view.AddressListViews;
import dagger.Module;
import dagger.Provides;

@Module
public class ConfigModule {

    @Provides
    @ApplicationScope
    public AddressListViews.AddressListPresenter provideConfig() {
        return AppStores.userProfileStore.getScreenBuilder();
    }
}
