package fj;

import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

import app.view.CardViews;
import injection.ActivityInjector;

/**
 * Card activation step shown as a dialog; its component fills the card-flow presenter and the
 * tracking service.
 */
public class CardActivationDialog extends DialogFragment {

    @Inject
    public ActivityInjector trackingService;

    @Inject
    public CardViews.CardPresenter presenter;
}
