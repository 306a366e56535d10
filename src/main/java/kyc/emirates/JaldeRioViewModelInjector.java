/*
 * Sets the view model's inherited repository field and its own repository3 from their providers.
 * It can set both through injectMembers, or repository3 alone through injectRepository2.
 */
package kyc.emirates;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;
import app.kyc.KycContracts;

/**
 * Fills the injected fields of JaldeRioViewModel from two providers.
 */
@QualifierMetadata
public final class JaldeRioViewModelInjector implements MembersInjector<JaldeRioViewModel> {
    /**
     * Its value is written to the inherited repository field.
     */
    public final Provider<ActivityInjector> busProvider;

    /**
     * Its value is written to repository3.
     */
    public final Provider<KycContracts.Repository> repositoryProvider;

    public JaldeRioViewModelInjector(Provider<ActivityInjector> busProvider,
            Provider<KycContracts.Repository> repositoryProvider) {
        this.busProvider = busProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Static factory that does the same as calling the constructor with the two providers.
     */
    public static MembersInjector<JaldeRioViewModel> create(
            Provider<ActivityInjector> busProvider,
            Provider<KycContracts.Repository> repositoryProvider) {
        return new JaldeRioViewModelInjector(busProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(JaldeRioViewModel instance) {
        // Each get() is called afresh on every injection, and repository is set before
        // repository3.
        instance.repository = busProvider.get();
        instance.repository3 = repositoryProvider.get();
    }

    @InjectedFieldSignature("com.selmelor.dralerel.ui.kyc.kycemirate.nfc.KycVerifyEmirateIdViewModel.flow")
    public static void injectRepository2(JaldeRioViewModel instance,
            KycContracts.Repository repository) {
        // Sets only repository3 and leaves repository as it was.
        instance.repository3 = repository;
    }
}
