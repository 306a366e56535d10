package app.di5;

import accountlist.AccountListViewModel;
import belrera.BelreRaViewModel;
import com.bridenix.dep.ui.AccountModule;
import com.bridenix.dep.ui.EmptyComponent;

import dagger.Component;
import app.di.AppComponent;
import app.di.ApplicationScope;

/**
 * Account list and cashback view models. AccountModule supplies its bindings and
 * AppComponent supplies the rest.
 */
@Component(
    dependencies = AppComponent.class,
    modules = AccountModule.class
)
@ApplicationScope
public interface SecondaryComponent extends EmptyComponent {
  void inject(AccountListViewModel viewModel);

  void inject(BelreRaViewModel viewModel);
}
