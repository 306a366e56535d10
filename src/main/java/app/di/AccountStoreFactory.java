/*
 * Supplies the AccountsRepository.AccountStore binding by calling AppModule.managerKey() on the
 * held module. get() goes through the static provideManagerKey, which throws NullPointerException
 * if the module returns null.
 */
package app.di;

import com.bridenix.manager.AccountsRepository;

@dagger.internal.QualifierMetadata
public final class AccountStoreFactory implements dagger.internal.Factory<AccountsRepository.AccountStore> {
  /**
   * Each get() calls back into this same module instance.
   */
  public final AppModule module;

  public AccountStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AccountsRepository.AccountStore get() {
    return provideManagerKey(module);
  }

  public static AccountStoreFactory create(AppModule module) {
    return new AccountStoreFactory(module);
  }

  public static AccountsRepository.AccountStore provideManagerKey(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.managerKey());
  }
}
