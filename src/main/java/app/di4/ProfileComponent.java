/*
 * Declares a @RequestScope KYC graph from ProfileModule and the AppComponent's bindings. It fills
 * DfKycEmirate through inject, and repository() exposes the module's Repository binding.
 */
package app.di4;

import app.events.DataEventHandler;
import app.kyc.KycContracts;
import app.di.AppComponent;
import app.di.RequestScope;
import com.selmelor.dralerel.uc.DfKycEmirate;
import dagger.Component;

@Component(
    dependencies = AppComponent.class,
    modules = ProfileModule.class
)
@RequestScope
public interface ProfileComponent extends DataEventHandler {
    void inject(DfKycEmirate presenter);
    KycContracts.Repository repository();
}
