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
    SessionComponent session = AppStores.navigationStore;
    if (session != null) {
      return session.getTransferPresenter();
    }
    return EmptyListeners.emptyLimitListener;
  }

  @Provides
  @ApplicationScope
  public ViewContracts.ScreenView provideNoOpListener() {
    // getReceipt() returns null and isEnabled() returns false; every other call is ignored. Callers
    // must cope with a null receipt.
    return new ViewContracts.ScreenView() {
      @Override
      public String getReceipt() {
        return null;
      }

      @Override
      public void showReceipt(String message, String rc, String reference) {

      }

      @Override
      public void refresh() {

      }

      @Override
      public boolean isEnabled() {
        return false;
      }

      @Override
      public void onActionResult(NavigationTarget nt) {

      }

      @Override
      public void abort() {

      }

    };
  }
}
