package cashback;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import app.core.AnalyticsEvents;
import app.core2.ToggleState;
import app.di.AppRegistry;
import app.flow2.FlowState;
import app.view.AccountViews;
import app.view.CashbackViews;

/**
 * Success step of the cashback redemption flow (flow 91). The flow presenter and the trigger use
 * case are taken from the graphs when the first result arrives.
 */
public class CashbackSuccessViewModel extends BaseViewModel implements CashbackViews.BelreRaSuccessView {

    public AccountViews.AccountPresenter flow;

    public UseCase2<FlowState> triggers;

    public CashbackSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        flow = AppRegistry.redeemRewardsComponent.getNavigator();
        triggers = AppRegistry.getComponent().getUseCase();
        repository = AppRegistry.getComponent().getTrackingService();
        repository.dispatch(result, this);
    }

    /** Reports this step done to the redemption flow. */
    public void finishFlow() {
        flow.onConfirmDone();
    }

    /** The goal is set on the cashback card of the home screen, so this leaves the flow. */
    public void openSetGoal() {
        finishFlow();
    }

    public boolean shouldShowReview() {
        return ToggleState.getInstance(getAppContext()).getInAppPostLogin();
    }

    /** Records the rating event for a cashback redemption, then starts the rating flow. */
    public void showReviewPrompt() {
        AnalyticsEvents.getInstance().setLastEventValue(AnalyticsEvents.APP_RATING_CASHBACK_REDEMPTION);
        triggers.execute(FlowState.of(2017));
    }
}
