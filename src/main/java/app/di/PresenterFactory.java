/*
 * Supplies RefundCache from AppModule.mfpCache(), which takes no inputs. Each get() calls it again
 * with no caching here, and a null result makes checkNotNullFromProvides throw
 * NullPointerException.
 */
package app.di;

import com.bridenix.banking.RefundRepository.RefundCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@dagger.internal.QualifierMetadata
public final class PresenterFactory implements Factory<RefundCache> {
  public final AppModule component;

  public PresenterFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public RefundCache get() {
    return provideApiService(component);
  }

  public static PresenterFactory create(AppModule component) {
    return new PresenterFactory(component);
  }

  public static RefundCache provideApiService(AppModule component) {
    return Preconditions.checkNotNullFromProvides(component.mfpCache());
  }
}
