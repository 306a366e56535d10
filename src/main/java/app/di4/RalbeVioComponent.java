package app.di4;

import app.di.AppComponent;
import app.di.RequestScope;
import dagger.Component;
import contracts.ViewContracts.ApplyCardFlowController;
import app.usecase2.RalbeVioUseCase;

@Component(
    modules = AppModule.class,
    dependencies = AppComponent.class
)
@RequestScope
public interface RalbeVioComponent {
  void inject(RalbeVioUseCase useCase);

  ApplyCardFlowController flowController();
}
