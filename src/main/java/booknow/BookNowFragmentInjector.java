/*
 * Dagger members injector for BookNowFragment. It keeps a provider of the trigger use case, and on
 * each injection it takes one instance from that provider and assigns it to the fragment's public
 * triggers field.
 */
package booknow;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.flow2.FlowState;

@QualifierMetadata
public final class BookNowFragmentInjector implements MembersInjector<BookNowFragment> {
  public final Provider<UseCase2<FlowState>> triggersProvider;

  public BookNowFragmentInjector(Provider<UseCase2<FlowState>> triggersProvider) {
    this.triggersProvider = triggersProvider;
  }

  public static MembersInjector<BookNowFragment> create(
      Provider<UseCase2<FlowState>> triggersProvider) {
    return new BookNowFragmentInjector(triggersProvider);
  }

  @Override
  public void injectMembers(BookNowFragment instance) {
    // The provider is asked again on every call, so whether fragments share one use case depends
    // on how that provider is scoped.
    injectTriggers(instance, triggersProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.obsavex.transfer.booknow.BookNowFragment.triggers")
  public static void injectTriggers(BookNowFragment instance, UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }
}
