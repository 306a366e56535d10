/*
 * Fills an AddCard's injectable fields. The constructor and create only store five providers. Each
 * injectMembers call then asks every provider once and assigns the base use case's module and
 * exceptionHandler, followed by the card manager, actions and validator. The static inject methods
 * set one card collaborator directly and bypass the providers.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCardInjector implements MembersInjector<AddCard> {
  public final Provider<BaseUseCase.UseCaseModule> stateProvider;
  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;
  public final Provider<AddCard.CardManager> cardManagerProvider;
  public final Provider<AddCard.CardActions> cardActionsProvider;
  public final Provider<AddCard.CardValidator> cardValidatorProvider;

  public AddCardInjector(
      Provider<BaseUseCase.UseCaseModule> stateProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<AddCard.CardManager> cardManagerProvider,
      Provider<AddCard.CardActions> cardActionsProvider,
      Provider<AddCard.CardValidator> cardValidatorProvider) {
    this.stateProvider = stateProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.cardManagerProvider = cardManagerProvider;
    this.cardActionsProvider = cardActionsProvider;
    this.cardValidatorProvider = cardValidatorProvider;
  }

  @Override
  public void injectMembers(AddCard instance) {
    // module and exceptionHandler are not declared in AddCard; they come from its use-case
    // superclass and are set before the card collaborators.
    instance.module = stateProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    // A fresh get() runs on every injectMembers call, so whether two use cases share a
    // collaborator depends on how each provider is scoped.
    instance.cardManager = cardManagerProvider.get();
    instance.cardActions = cardActionsProvider.get();
    instance.cardValidator = cardValidatorProvider.get();
  }

  public static MembersInjector<AddCard> create(
      Provider<BaseUseCase.UseCaseModule> stateProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<AddCard.CardManager> cardManagerProvider,
      Provider<AddCard.CardActions> cardActionsProvider,
      Provider<AddCard.CardValidator> cardValidatorProvider) {
    // No provider is called here; values are fetched only when injectMembers runs.
    return new AddCardInjector(stateProvider, exceptionHandlerProvider, cardManagerProvider, cardActionsProvider, cardValidatorProvider);
  }

  public static void injectCardManager(AddCard instance, AddCard.CardManager cardManager) {
    instance.cardManager = cardManager;
  }

  public static void injectCardActions(AddCard instance, AddCard.CardActions cardActions) {
    instance.cardActions = cardActions;
  }

  public static void injectCardValidator(AddCard instance, AddCard.CardValidator cardValidator) {
    instance.cardValidator = cardValidator;
  }
}
