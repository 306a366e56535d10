/*
 * Supplies ManagerContracts.ManagerView from DataModule by resolving an IsamInterceptor from
 * isamProvider and passing it to policyManager, which returns the same object under the interface
 * type. The static provideDataManager throws NullPointerException if the module returns null.
 */
package app.di;

import com.bridenix.isam.IsamInterceptor;
import com.bridenix.manager.ManagerContracts;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class DataManagerFactory implements dagger.internal.Factory<ManagerContracts.ManagerView> {
  public final DataModule module;

  public final Provider<IsamInterceptor> isamProvider;

  public DataManagerFactory(DataModule module, Provider<IsamInterceptor> isamProvider) {
    this.module = module;
    this.isamProvider = isamProvider;
  }

  @Override
  public ManagerContracts.ManagerView get() {
    // The interceptor comes from isamProvider at each call, so the view is shared only if that
    // provider is scoped.
    return provideDataManager(module, isamProvider.get());
  }

  public static DataManagerFactory create(DataModule module,
      Provider<IsamInterceptor> isamProvider) {
    return new DataManagerFactory(module, isamProvider);
  }

  public static ManagerContracts.ManagerView provideDataManager(DataModule instance,
      IsamInterceptor isam) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.policyManager(isam));
  }
}
