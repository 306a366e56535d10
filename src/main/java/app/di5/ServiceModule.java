/*
 * Provides the confirm presenter: the session keeper's own when one is registered, otherwise the
 * empty transfer listener.
 */
package app.di5;

import app.di.AppRegistry;
import app.di.ApplicationScope;
import app.payment.EmptyListeners;
import app.view.ConfirmViews;
import dagger.Module;
import dagger.Provides;

@Module
public class ServiceModule {


    /**
     * Scoped, so the choice is made once per component and not revisited.
     */
    @Provides
    @ApplicationScope
    public ConfirmViews.ConfirmPresenter provideConfig() {

        if (AppRegistry.getSessionKeeper() != null) {

            return AppRegistry.sessionKeeper.confirmPresenter();

        } else {

            return EmptyListeners.emptyTransferListener;

        }

    }


}
