/*
 * Binds two transfer objects: the transfer-request view read from AppStores.transferRequestStore,
 * and an Applicant taken from a session manager built by the injected ComponentFactory. Both
 * bindings are scoped, so a component computes each one once.
 */
package app.di5;

import android.content.Context;

import app.di.ApplicationScope;
import app.di3.AppStores;
import app.payment.FeatureFlags;
import app.usecase.NoOpListener;
import com.selmelor.dralerel.contract.flow.TransferRequest;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.ComponentFactory;
import dagger.Module;
import dagger.Provides;
import lib.ibm.model.Applicant;

@Module
public class TransferModule {
    @Provides
    @ApplicationScope
    public TransferRequest.TransferRequestView provideTransferRequestBuilder() {
        return AppStores.transferRequestStore.provideTransferRequest();
    }

    @Provides
    @ApplicationScope
    public Applicant provideTransactionModel(
            ComponentFactory factory,
            AbstractProfileAuthenticator.AccountHolder holder,
            Context context,
            FeatureFlags featureFlags
    ) {
        // The session manager is given NoOpListener.getInstance() as its listener, and only its
        // user profile is kept.
        return factory.createSessionManager(holder, context, NoOpListener.getInstance(), featureFlags)
                .getUserProfile();
    }
}
