package fj;

import androidx.fragment.app.Fragment;

import com.bridenix.ui.UiValidation;

import javax.inject.Inject;

import app.view.CardViews;
import injection.ActivityInjector;

/**
 * Card activation step shown as a fragment; its component fills the card-flow presenter, the
 * tracking service and the resources.
 */
public class CardActivationFragment extends Fragment {

    @Inject
    public ActivityInjector trackingService;

    @Inject
    public CardViews.CardPresenter presenter;

    @Inject
    public UiValidation resources;
}
