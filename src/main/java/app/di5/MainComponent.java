package app.di5;

import app.di.ApplicationScope;
import app.di.AppComponent;
import app.transfer3.TransferRequestDetailsViewModel;
import transfersuccess.TransferRequestSuccessViewModel;
import dranolor.DranoLorDetailsViewModel;
import garroza.ChoosePlanViewModel;
import dagger.Component;

@ApplicationScope
@Component(dependencies = AppComponent.class, modules = {TransferModule.class})
public interface MainComponent {



    // This is the dranolor type, not the class of the same simple name in app.ui.instalment.
    void inject(DranoLorDetailsViewModel viewModel);

    void inject(TransferRequestSuccessViewModel viewModel);

    void inject(TransferRequestDetailsViewModel viewModel);

    void injectChoosePlan(ChoosePlanViewModel viewModel);
}
