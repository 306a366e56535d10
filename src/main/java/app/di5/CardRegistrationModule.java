/*
 * Dagger module with four application-scoped bindings: an inert ScreenView, a ReceiptView taken
 * from EmptyListeners, a TransferPresenter chosen by whether a session exists, and an Applicant
 * read from a newly created session manager. Because each binding is scoped, the value produced on
 * the first request is kept for the component's lifetime.
 */
package app.di5;

import android.content.Context;
import app.di.ApplicationScope;
import app.navigation.NavigationTarget;
import app.payment.EmptyListeners;
import app.usecase.NoOpListener;
import app.view.ReceiptView;
import app.view.TransferViews;
import app.view.ViewContracts;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.ComponentFactory;
import app.di3.AppStores;
import app.di4.SessionComponent;
import lib.ibm.model.Applicant;
import app.payment.FeatureFlags;

import dagger.Module;
import dagger.Provides;

@Module
public class CardRegistrationModule {

  @Provides
  @ApplicationScope
  public ViewContracts.ScreenView provideCallbacks() {
    // getReceipt() returns null and isEnabled() returns false; every other call is ignored.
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

  @Provides
  @ApplicationScope
  public ReceiptView provideDefaults() {
    // Returns the static empty handler from EmptyListeners, so every component using this module
    // receives that same object.
    return EmptyListeners.emptyHandler;
  }

  // Uses the active session's presenter, or the empty one when there is no session.
  @Provides
  @ApplicationScope
  public TransferViews.TransferPresenter provideConfigHandler() {
    // AppStores.sessionComponent is read only on the first request; because the binding is scoped,
    // a session that starts later does not replace the value already returned.
    SessionComponent session = AppStores.sessionComponent;
    if (session != null) {
      return session.getTransferPresenter();
    }
    return EmptyListeners.emptyLimitListener;
  }

  @Provides
  @ApplicationScope
  public Applicant provideEngine(ComponentFactory manager, AbstractProfileAuthenticator.AccountHolder managerEntry, Context context, FeatureFlags service) {
    // Only the user profile of the new session manager is kept and returned as the Applicant; the
    // manager itself is not stored anywhere.
    return manager.createSessionManager(managerEntry, context, NoOpListener.getInstance(), service).getUserProfile();
  }
}
