package app.di4;

import component.AppComponent;
import app.di.RequestScope;
import dagger.Component;
import flow.ApplyCard;
import app.usecase2.RalbeVioUseCase;

@Component(
    modules = AppModule.class,
    dependencies = AppComponent.class
)
@RequestScope
public interface ApplyCardComponent {
  void inject(RalbeVioUseCase useCase);

  ApplyCard.FlowController flowController();
}
