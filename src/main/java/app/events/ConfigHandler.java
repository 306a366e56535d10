/*
 * Callback that processes a CardSetupUseCase and exposes a CardSetupView through getResult.
 */
package app.events;

import lib.ibm.uc.CardSetupUseCase;

public interface ConfigHandler {
    void process(CardSetupUseCase useCase);

    public CardSetupUseCase.CardSetupView getResult();
}
