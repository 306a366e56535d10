/*
 * Chooses the ConfirmPresenter for DetailComponent. When AppRegistry.getSessionKeeper() returns
 * non-null it uses AppRegistry.sessionKeeper.confirmPresenter(); otherwise it uses
 * EmptyListeners.emptyTransferListener.
 */
package com.bridenix.dep.ui;

import app.payment.EmptyListeners;
import app.view.ConfirmViews;
import dagger.Module;
import dagger.Provides;
import app.di.AppRegistry;
import app.di.ApplicationScope;

@Module
public class TopicModule {
    @Provides
    @ApplicationScope
    public ConfirmViews.ConfirmPresenter provideTopic() {
        // Falls back to an empty implementation when nothing is registered.
        if (AppRegistry.getSessionKeeper() != null) {
            return AppRegistry.sessionKeeper.confirmPresenter();
        }
        return EmptyListeners.emptyTransferListener;
    }
}
