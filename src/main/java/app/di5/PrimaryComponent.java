package app.di5;

import dagger.Component;
import app.di.AppComponent;
import app.di.ApplicationScope;
import torlanix.viewmodel.TorlaNixViewModel;

/**
 * Component for the digital-credit screen; ProfileComponent2 implements it.
 */
@Component(
    dependencies = AppComponent.class,
    modules = AppModule3.class
)
@ApplicationScope
public interface PrimaryComponent {
  void inject(TorlaNixViewModel digitalLoanViewModel);
}
