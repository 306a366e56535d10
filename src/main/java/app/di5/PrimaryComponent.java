package app.di5;

import dagger.Component;
import app.di.AppComponent;
import app.di.ApplicationScope;
import torlanix.viewmodel.TorlaNixViewModel;

/**
 * Component for the digital-credit screen; DaggerPrimaryComponent implements it.
 */
@Component(
    dependencies = AppComponent.class,
    modules = TorlaNixModule.class
)
@ApplicationScope
public interface PrimaryComponent {
  void inject(TorlaNixViewModel digitalLoanViewModel);
}
