/*
 * Supplies ManagerContracts.ManagerView from AppModule by resolving an IsamInterceptor from
 * isamProvider and passing it to policyManager, which returns the same object under the interface
 * type. The static providePolicyManager throws NullPointerException if the module returns null.
 */
package app.di;

import com.bridenix.isam.IsamInterceptor;
import com.bridenix.manager.ManagerContracts;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class PolicyManagerFactory implements dagger.internal.Factory<ManagerContracts.ManagerView> {
  public final AppModule module;

  public final Provider<IsamInterceptor> isamProvider;

  public PolicyManagerFactory(AppModule module, Provider<IsamInterceptor> isamProvider) {
    this.module = module;
    this.isamProvider = isamProvider;
  }

  @Override
  public ManagerContracts.ManagerView get() {
    // Resolves the interceptor at each call, so the view is shared only if isamProvider is scoped.
    return providePolicyManager(module, isamProvider.get());
  }

  public static PolicyManagerFactory create(AppModule module,
      Provider<IsamInterceptor> isamProvider) {
    return new PolicyManagerFactory(module, isamProvider);
  }

  public static ManagerContracts.ManagerView providePolicyManager(AppModule instance,
      IsamInterceptor isam) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.policyManager(isam));
  }
}
