package app.di5;

import app.di2.DetailComponent;
import app.events.HandlerRegistry;
import app.di.ApplicationScope;
import app.view.AddressViews;
import dagger.Module;
import dagger.Provides;

@Module
public class HomeAddressModule {

    @Provides
    @ApplicationScope
    public AddressViews.AddressPresenter provideAddressFlow() {

        // The address update's component (use case 70) gives its presenter. There is no fallback
        // here, so a null presenter fails the factory's not-null check.
        return ((DetailComponent) HandlerRegistry.getRequestHandler()).provideDetail();

    }

}
