package app.events;

import lib.ibm.uc.BiometricSettingUseCase;

/**
 * Callback that receives a BiometricSettingUseCase; stored through
 * HandlerRegistry.setTokenHandler.
 */
public interface TokenHandler
{
   void handle(BiometricSettingUseCase useCase);
}
