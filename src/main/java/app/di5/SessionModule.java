/*
 * Picks the account presenter: the one from AppStores.accountSource when that source is set,
 * otherwise the shared empty listener constant.
 */
package app.di5;

import app.card.flow.EmptyFlowListeners;
import app.dralerel.callbacks.AccountContracts;
import app.di.ApplicationScope;
import app.di3.AppStores;
import dagger.Module;
import dagger.Provides;

@Module
public class SessionModule {

    @Provides
    @ApplicationScope
    public AccountContracts.AccountPresenter provideSession() {
        // Without this check, a null source would throw NullPointerException on the call below.
        if (AppStores.accountSource == null) {
            return EmptyFlowListeners.EMPTY_PHONE_LISTENER;
        } else {
            return AppStores.accountSource.provideAccountPresenter();
        }
    }
}
