/*
 * Derives one String from another: get() resolves the input from valueProvider and passes it to
 * AppModule.policyIdPrefix through provideQualifiedString on every call.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class QualifiedStringFactory implements Factory<String> {
  public final AppModule module;

  public final Provider<String> valueProvider;

  public QualifiedStringFactory(AppModule module, Provider<String> valueProvider) {
    this.module = module;
    this.valueProvider = valueProvider;
  }

  @Override
  public String get() {
    return provideQualifiedString(module, valueProvider.get());
  }

  public static QualifiedStringFactory create(AppModule module,
      Provider<String> valueProvider) {
    return new QualifiedStringFactory(module, valueProvider);
  }

  public static String provideQualifiedString(AppModule module, String value) {
    // A null result from policyIdPrefix throws NullPointerException, so consumers of this String
    // never receive null.
    return Preconditions.checkNotNullFromProvides(module.policyIdPrefix(value));
  }
}
