/*
 * Session-scoped subcomponent that exposes a transfer form view and inherits GenericEventHandler's
 * members.
 */
package app.di2;

import app.events.GenericEventHandler;
import app.di.SessionScope;
import app.view.PaymentViews;
import dagger.Subcomponent;

@Subcomponent
@SessionScope
public interface SubComponent extends GenericEventHandler {
    PaymentViews.TransferFormView transferFormView();
}
