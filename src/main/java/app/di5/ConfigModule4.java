package app.di5;

import app.di.ApplicationScope;
import app.di3.AppStores;
import app.di4.SessionComponent;
import app.navigation.NavigationTarget;
import app.payment.EmptyListeners;
import app.view.TransferViews;
import app.view.ViewContracts;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the transfer presenter and a screen view that ignores every call.
 */
@Module
public class ConfigModule4 {
  // Uses the active session's presenter, or the empty one when there is no session.
  @Provides
  @ApplicationScope
  public TransferViews.TransferPresenter provideCallbacks() {
    // The session is read only when this method runs. A session that starts later does not change
    // values already provided.
    SessionComponent session = AppStores.sessionComponent;
    if (session != null) {
      return session.transferPresenter();
    }
    return EmptyListeners.emptyLimitListener;
  }

  @Provides
  @ApplicationScope
  public ViewContracts.ScreenView provideNoOpListener() {
    // getTitle() returns null and isActive() returns false; every other call is ignored. Callers
    // must cope with a null title.
    return new ViewContracts.ScreenView() {
      @Override
      public String getTitle() {
        return null;
      }

      @Override
      public void showMessage(String title, String msg, String action) {

      }

      @Override
      public void dismiss() {

      }

      @Override
      public boolean isActive() {
        return false;
      }

      @Override
      public void navigate(NavigationTarget nt) {

      }

      @Override
      public void abort() {

      }

    };
  }
}
