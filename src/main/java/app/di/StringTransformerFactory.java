/*
 * Resolves a Context and passes it to DataModule.mfpPrefixProvider on every get(), keeping no
 * StringTransformer between calls.
 */
package app.di;

import android.content.Context;

import com.bridenix.banking.StringTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the StringTransformer from DataModule.mfpPrefixProvider, which needs only a Context.
 * IsamInterceptorFactory takes this type as its mfp argument.
 */
@dagger.internal.QualifierMetadata
public final class StringTransformerFactory implements Factory<StringTransformer> {
  public final DataModule module;

  public final Provider<Context> contextProvider;

  public StringTransformerFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringTransformer get() {
    return provideMfp(module, contextProvider.get());
  }

  /**
   * Only wraps the module and the provider; no Context is resolved until get() runs.
   */
  public static StringTransformerFactory create(DataModule module, Provider<Context> contextProvider) {
    return new StringTransformerFactory(module, contextProvider);
  }

  public static StringTransformer provideMfp(DataModule module, Context context) {
    // A null from mfpPrefixProvider throws NullPointerException, so IsamInterceptorFactory never
    // receives a null mfp argument from here.
    return Preconditions.checkNotNullFromProvides(module.mfpPrefixProvider(context));
  }
}
