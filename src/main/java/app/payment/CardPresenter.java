/*
 * Presents the add-card use case: it supplies the card, asks for a verification code and billing
 * details, validates them, reports errors on the matching screen and shows a confirmation step.
 * Each value is requested with flow.ask under a step id and delivered by a listener method through
 * flow.reply or flow.complete under the same id. The state id from attach, 22 or 23, decides which
 * card view is read and which follow-up state is started. attach must run first; clear closes the
 * screens on completion and on abort of states 22 and 23.
 */
package app.payment;

import app.context.ReferencePair;
import app.context.StringReference;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.model2.NameHolder;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.view.CardViews;
import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCase2;
import com.morkim.tectonic.usecase.Presenter;
import java.util.List;
import java.util.UUID;
import javax.inject.Inject;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.uc.AddCard;
import lib.ibm.uc.CardsManagerException;
import lib.ibm.uc.InvalidCardVerification;
import lib.ibm.uc.LoadOwnAccountsUseCase;
import lib.ibm.uc.ValidationException;

public class CardPresenter implements AddCard.CardActions<FlowState, NameHolder>,
        AddCard.CardValidator<FlowState, NameHolder>,
        LoadOwnAccountsUseCase.OwnAccountsView<FlowState>,
        CardViews.CardListener, CardViews.CardPresenter, DataCallback<FlowState> {

    /**
     * Step ids pairing each ask with its answer: CARD_INPUT_ID for the verification code,
     * CARD_DETAILS_ID for billing details and CARD_CONFIRM_ID for the confirmation screen.
     */
    public static final UUID
            CARD_INPUT_ID = InstanceIdStore.loadOrCreateUuid(1, CardPresenter.class),
            CARD_DETAILS_ID = InstanceIdStore.loadOrCreateUuid(2, CardPresenter.class),
            CARD_CONFIRM_ID = InstanceIdStore.loadOrCreateUuid(3, CardPresenter.class);

    public Presenter flow;
    public FlowState state;

    public UseCase2<FlowState> useCase;

    public CardViews.CardListView cardView;
    public CardViews.CardEmptyView verificationView;
    public CardViews.CardDetailView alternateCardView;
    public CardViews.CardLoadingView confirmView;
    public CardViews.CardCallback2 detailsView;

    public final Injector factory;

    /**
     * Set by showError to true when the card number, expiry and CVV bits are all clear; set back
     * to false when the details screen is aborted.
     */
    public boolean validated;
    public UiValidation screen;

    @Inject
    public CardPresenter(UseCase2<FlowState> useCase, Injector factory, UiValidation screen) {
        this.useCase = useCase;
        this.factory = factory;
        this.screen = screen;
    }

    @Override
    public void attach(FlowState flowState, Presenter flow) {
        state = flowState;
        this.flow = flow;
    }

    @Override
    public void onAbort(FlowState flowState) {
        int id = flowState.getId();
        // Only states 22 and 23 close their screens on abort; other states leave the views open.
        if (id == 22 || id == 23) {
            clear();
        }
    }

    @Override
    public void onLoaded(FlowState flowState) {

    }

    @Override
    public void showError(Exception e) {
        if (e instanceof ValidationException) {
            int errors = ((ValidationException) e).getCode();

            // The code is a bit set: code 12 holds bits 4 and 8, so the card number and expiry
            // fields both show errors and the flow is reset.
            int creditCardError = errors & 4;
            int expiryDateError = errors & 8;
            int cvvError = errors & 0x10;

            if (creditCardError != 0)
                verificationView.showFieldError(creditCardError);

            if (cvvError != 0)
                verificationView.showFieldError(cvvError);

            if (expiryDateError != 0)
                verificationView.showFieldError(expiryDateError);

            validated = (creditCardError | expiryDateError | cvvError) == 0;
            if (!validated) flow.reset();

            // Name and email bits are reported only once the card fields have passed and a details
            // screen exists; code 32, for example, shows a first-name error on detailsView and
            // resets the flow.
            if (validated && detailsView != null) {
                int firstNameError = errors & 0x20;
                int lastNameError = errors & 0x40;
                int emailError = errors & 0x80;

                if (firstNameError != 0)
                    detailsView.showFieldError(firstNameError);

                if (lastNameError != 0)
                    detailsView.showFieldError(lastNameError);

                if (emailError != 0)
                    detailsView.showFieldError(emailError);

                boolean hasErrors = (firstNameError | lastNameError | emailError) != 0;
                if (hasErrors) flow.reset();
            }

        } else if (e instanceof InvalidCardVerification) {
            verificationView.onError2(e);
            flow.reset();
        } else if (e instanceof CardsManagerException) {
            detailsView.onError2(e);
            flow.reset();
        }
    }

    @Override
    public void abort() {
        flow.abort();
    }

    @Override
    public void showProgress() {
        if (detailsView != null)
            detailsView.onStart2();
    }

    @Override
    public void onFailed(FlowState flowState) {
        // A failure calls showProgress, which starts the indicator on the details screen when one
        // exists.
        showProgress();
    }

    @Override
    public void hideProgress() {
        if (detailsView != null)
            detailsView.onStop2();
    }

    @Override
    public OwnCard getCard() {
        OwnCard card;

        // State 23 reads the card from the detail view and every other state from the list view;
        // each view is created on first use and then kept.
        if (state.getId() != 23) {
            if (cardView == null)
                cardView = factory.create(CardViews.CardListView.class);
            card = cardView.getCard();
        } else {
            if (alternateCardView == null)
                alternateCardView = factory.create(CardViews.CardDetailView.class);
            card = alternateCardView.readCard();
        }

        return card;
    }

    @Override
    public void showAccounts(List<OwnAccount> accounts) {

    }

    @Override
    public ReferencePair getBillingInfo() throws UndoException, InterruptedException {
        if (detailsView == null)
            detailsView = factory.create(CardViews.CardCallback2.class);

        // The answer comes from onBillingInfoEntered under CARD_DETAILS_ID and is cast to
        // ReferencePair.
        return (ReferencePair) flow.ask(this, detailsView, CARD_DETAILS_ID);
    }

    @Override
    public void validateBillingInfo(ReferencePair details) throws ValidationException {
        // The screen's result is mapped to a flag, so -16 becomes 32 and a ValidationException
        // with code 32 is thrown; a result of 0 falls through the default case and nothing is
        // thrown.
        int errors = toValidationCode(screen.validateCredentials(details));
        if ((errors += 0) != 0) throw new ValidationException(errors);
    }

    @Override
    public void onCardEntered(String number, String expiry) {
        // Answers CARD_INPUT_ID with the number wrapped in a NameHolder; onVerificationEntered
        // answers the same step.
        flow.reply(CARD_INPUT_ID, new NameHolder(number));
    }

    @Override
    public void onBillingInfoEntered(String first, String second) {
        flow.reply(CARD_DETAILS_ID, new ReferencePair(new StringReference(first), new StringReference(second)));
    }

    @Override
    public NameHolder getCardVerification() throws UndoException, InterruptedException {
        if (verificationView == null)
            verificationView = factory.create(CardViews.CardEmptyView.class);

        return (NameHolder) flow.ask(this, verificationView, CARD_INPUT_ID);
    }

    @Override
    public void validateCardVerification(NameHolder data) throws ValidationException {
        int errors = toValidationCode(screen.validateOtpCode(data));
        if ((errors += 0) != 0) throw new ValidationException(errors);
    }

    // Maps a validation result to the error flag used by ValidationException
    public final int toValidationCode(int error) {
        // The flags match the bits showError tests: -21 gives 4 (card number), -20 gives 8
        // (expiry), and -16, -17 and -19 give 32, 64 and 128 (first name, last name, email); -1
        // gives 2, and any other value, 0 included, is returned unchanged.
        switch (error) {
            case -21:
                return 4;

            case -20:
                return 8;

            case -19:
                return 128;

            case -17:
                return 64;

            case -16:
                return 32;

            case -1:
                return 2;

            default:
                return error;
        }
    }

    @Override
    public void onCardAdded(OwnCard card) throws UndoException, InterruptedException {
        // In state 23 the detail view must already exist, which an earlier getCard call in that
        // state ensures.
        if (state.getId() == 23)
            alternateCardView.onCardSubmitted();

        if (confirmView == null)
            confirmView = factory.create(CardViews.CardLoadingView.class);

        // State 23 starts state 6 and state 22 starts state 5 on the use case, each with its id as
        // a string; then the confirmation step is asked, and onConfirm completes it.
        if (state.getId() == 23)
            useCase.execute(FlowState.create(6, String.valueOf(6)), String.valueOf(6));
        else if (state.getId() == 22)
            useCase.execute(FlowState.create(5, String.valueOf(5)), String.valueOf(5));

        flow.ask(this, confirmView, CARD_CONFIRM_ID);
    }

    @Override
    public void onItemUpdated(FlowState flowState, int id) {
        hideProgress();
    }

    @Override
    public void onUndo(NavigationTarget view, boolean abort) {
        if (abort) {
            // Dropping the aborted details screen and clearing validated makes getBillingInfo
            // build a fresh screen next time.
            if (view == detailsView) {
                validated = false;
                detailsView = null;
            }

            view.finishScreen();
        }
    }

    @Override
    public void onVerificationEntered(String otp) {
        flow.reply(CARD_INPUT_ID, new NameHolder(otp));
    }

    @Override
    public void onBack(NavigationTarget view) {
        // Back on the verification screen aborts the whole flow, while back on the details screen
        // only steps back.
        if (view == verificationView)
            flow.abort();

        if (view == detailsView)
            flow.undo();
    }

    @Override
    public void onConfirm() {
        // Completes the CARD_CONFIRM_ID step that onCardAdded asked for, then closes the
        // confirmation screen if one was created.
        flow.complete(CARD_CONFIRM_ID);
        if (confirmView != null)
            confirmView.finishScreen();
    }

    /** The confirm screen is leaving: the flow stops with it. */
    @Override
    public void detach(NavigationTarget view) {
        if (view == confirmView)
            flow.abort();
    }

    /** The confirm screen goes on: answers the confirm step, as onConfirm does. */
    @Override
    public void proceed() {
        onConfirm();
    }

    @Override
    public void onComplete(FlowState newState) {
        clear();
    }

    /**
     * cardView and alternateCardView survive clear, so a later card read reuses them; confirmView
     * is dropped without being finished.
     */
    public final void clear() {
        if (verificationView != null)
            verificationView.finishScreen();
        if (detailsView != null)
            detailsView.finishScreen();

        verificationView = null;
        detailsView = null;
        confirmView = null;
    }
}
