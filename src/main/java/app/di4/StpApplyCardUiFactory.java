package app.di4;

import com.selmelor.dralerel.uc.STPApplyCard;
import app.card.flow.CardApplyFlow;

import javax.inject.Provider;

/**
 * Supplies the STP apply-card UI from ActivityBindingsModule.provideStepListener, fed with the
 * ApplyCardFlow taken from its provider.
 */
@dagger.internal.DaggerGenerated
public final class StpApplyCardUiFactory implements dagger.internal.Factory<STPApplyCard.StpApplyCardUi> {
    public final Provider<CardApplyFlow> applyCardFlowProvider;
    public final ActivityBindingsModule module;

    public StpApplyCardUiFactory(ActivityBindingsModule transferModule, Provider<CardApplyFlow> provider) {
        this.module = transferModule;
        this.applyCardFlowProvider = provider;
    }

    @Override // javax.inject.Provider
    public STPApplyCard.StpApplyCardUi get() {
        return provideApplyCard(this.module, this.applyCardFlowProvider.get());
    }

    public static StpApplyCardUiFactory create(ActivityBindingsModule transferModule, Provider<CardApplyFlow> provider) {
        return new StpApplyCardUiFactory(transferModule, provider);
    }

    public static STPApplyCard.StpApplyCardUi provideApplyCard(ActivityBindingsModule transferModule, CardApplyFlow applyCardFlow) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(transferModule.provideStepListener(applyCardFlow));
    }
}
