/*
 * Supplies the TrackingHandle binding. Every get() calls TorlaNixModule.provideTrackingHandle and
 * rejects a null result. The factory caches nothing itself, which is why it gets wrapped in
 * DoubleCheck.
 */
package app.di5;

import dagger.internal.Preconditions;
import contracts.SettingsContracts;

@dagger.internal.QualifierMetadata
public final class TrackingHandleFactory implements dagger.internal.Factory<SettingsContracts.TrackingHandle> {
  public final TorlaNixModule module;

  public TrackingHandleFactory(TorlaNixModule module) {
    this.module = module;
  }

  @Override
  public SettingsContracts.TrackingHandle get() {
    return provideTrackingHandle(module);
  }

  public static TrackingHandleFactory create(TorlaNixModule module) {
    return new TrackingHandleFactory(module);
  }

  public static SettingsContracts.TrackingHandle provideTrackingHandle(TorlaNixModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingHandle());
  }
}
