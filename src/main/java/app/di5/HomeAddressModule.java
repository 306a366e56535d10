package app.di5;

import app.di.AppRegistry;
import app.di.ApplicationScope;
import app.view.AddressViews;
import dagger.Module;
import dagger.Provides;

@Module
public class HomeAddressModule {

    @Provides
    @ApplicationScope
    public AddressViews.AddressPresenter provideAddressFlow() {

        // There is no fallback here, so a null presenter fails the factory's not-null check.
        return AppRegistry.getTransferCache().getAddressPresenter();

    }

}
