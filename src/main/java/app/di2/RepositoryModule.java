/*
 * Binds the objects for card updating within one AppScope component. A single OwnCardPresenter is
 * built from the Context and the Injector and handed out both as DataCallback<FlowState> and as
 * CardUpdateView. provideRepository therefore gives that same presenter to
 * ComponentFactory.createLoader as its callback. The Injector is a navigator that finds
 * destinations through the ActivityHolder.
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.AccountsRepository.AccountStore;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.flow2.FlowState;
import dagger.Module;
import dagger.Provides;
import app.di.AppScope;
import lib.ibm.uc.CardUpdateUseCase.CardUpdateService;
import lib.ibm.uc.CardUpdateUseCase.CardUpdateView;
import app.navigation.NavigationTarget;
import app.navigation.Injector;
import app.payment.OwnCardPresenter;
import app.usecase.DataCallback;

@Module
public class RepositoryModule {
    @AppScope
    @Provides
    public CardUpdateService provideRepository(ComponentFactory apiFactory,
                                              AccountStore session, DataCallback<FlowState> storeAdapter) {
        // The AccountStore comes from elsewhere in the graph, because this module does not bind
        // it.
        return apiFactory.createLoader(session, storeAdapter);
    }
    @AppScope
    @Provides
    public OwnCardPresenter provideLoader(Context context, Injector navigator) {
        // The Injector passed in is the scoped navigator from provideNavigator below.
        return new OwnCardPresenter(context, navigator);
    }
    @AppScope
    @Provides
    public Injector provideNavigator(final ActivityHolder<BaseActivity> activityManager) {
        // The anonymous subclass captures activityManager, so the holder stays referenced for as
        // long as the scoped navigator lives.
        return new BaseNavigator<BaseActivity>(activityManager) {
            // Looks destinations up through the activity holder.
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> destination, String tag) {
                return activityManager.find(destination, tag);
            }
        };
    }
    @AppScope
    @Provides
    public DataCallback<FlowState> provideStoreAdapter(OwnCardPresenter loader) {
        // Returns the presenter itself and not a wrapper, so callbacks reach the same object that
        // CardUpdateView users see.
        return loader;
    }
    @AppScope
    @Provides
    public CardUpdateView provideListenerAdapter(OwnCardPresenter loader) {
        return loader;
    }
}
