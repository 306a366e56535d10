package app.di;

import android.content.Context;

import com.bridenix.banking.StringTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the StringTransformer from DataModule.mfpPrefixProvider, which needs only a Context.
 * IsamFactory2 takes this type as its mfp argument.
 */
@dagger.internal.QualifierMetadata
public final class MfpFactory2 implements Factory<StringTransformer> {
  public final DataModule module;

  public final Provider<Context> contextProvider;

  public MfpFactory2(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringTransformer get() {
    return provideMfp(module, contextProvider.get());
  }

  public static MfpFactory2 create(DataModule module, Provider<Context> contextProvider) {
    return new MfpFactory2(module, contextProvider);
  }

  public static StringTransformer provideMfp(DataModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.mfpPrefixProvider(context));
  }
}
