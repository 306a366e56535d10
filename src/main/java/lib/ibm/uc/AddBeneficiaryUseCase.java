/*
 * Runs the add-beneficiary flow as a use case: it checks for paying accounts, asks the primary
 * actor to build a beneficiary from country and relationship lists supplied by the data source,
 * validates it against the existing beneficiaries, adds it through the data source and has the
 * manager save it. Failures fall into two groups: recoverable ones are reported and the flow
 * retries, while missing reference data or missing paying accounts are reported and end the run.
 * The four collaborators arrive by field injection, and the nested interfaces define what each
 * actor must supply.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.events.HandlerRegistry;
import app.context.CodeLabel;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Country;

public class AddBeneficiaryUseCase extends VoidUseCase<Void> {

    @Inject public BeneficiaryManager beneficiaryManager;
    @Inject public BeneficiaryValidator beneficiaryValidator;
    @Inject public BeneficiaryDataSource beneficiaryDataSource;
    @Inject public PayingAccountsChecker payingAccountsChecker;

    /**
     * Base injection runs first; then this use case is passed to the protocol handler obtained
     * from HandlerRegistry.
     */
    @Override
    public void injectComponent() {
        super.injectComponent();
        HandlerRegistry.getProtocolHandler().handle(this);
    }

    /**
     * The manager joins the views gathered by the base class, making it the primary actor that
     * builds, saves and reports on the beneficiary.
     */
    @Override
    public void collectViews(Set<PrimaryActor> tasks) {
        super.collectViews(tasks);
        tasks.add(beneficiaryManager);
    }

    /**
     * Registers the data source in the set of secondary actors for this run.
     */
    @Override
    public void collectActions(Set<SecondaryActor> tasks) {
        tasks.add(beneficiaryDataSource);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {

        try {

            // Runs before anything else, so a user without paying accounts is stopped by
            // NoPayingAccounts before any beneficiary is created.
            payingAccountsChecker.checkPayingAccounts();
            // Arguments are evaluated left to right, so getCountries runs before getRelationships;
            // a LoadCountriesException means relationships are never requested.
            Beneficiary beneficiary = beneficiaryManager.createBeneficiary(beneficiaryDataSource.getCountries(), beneficiaryDataSource.getRelationships());
            beneficiaryValidator.validateBeneficiary(beneficiary, beneficiaryDataSource.getBeneficiaries());
            // The data source add comes before the manager save, so a ManagerException or
            // InvalidIbanException here skips saveBeneficiary and leads to a retry.
            beneficiaryDataSource.addBeneficiary(beneficiary);
            beneficiaryManager.saveBeneficiary(beneficiary);
            complete();

        } catch (ValidationException | ManagerException | InvalidIbanException e) {

            // Validation, manager and IBAN failures are shown through the manager and the flow
            // starts over through retry.
            beneficiaryManager.handleError(e);
            retry();

        } catch (LoadCountriesException | LoadRelationshipsException | NoPayingAccounts e) {

            // Reference data that cannot be loaded, or no paying account, ends the use case with
            // abort after reporting.
            beneficiaryManager.handleError(e);
            abort();
        }
    }

    public interface BeneficiaryDataSource<E> extends SecondaryActor<E> {
        List<Country> getCountries() throws UndoException, InterruptedException, LoadCountriesException;

        List<CodeLabel> getRelationships() throws UndoException, InterruptedException, LoadRelationshipsException;

        List<Beneficiary> getBeneficiaries();

        void validateIban(String iban) throws InterruptedException, InvalidIbanException;

        void addBeneficiary(Beneficiary beneficiary) throws InterruptedException, ManagerException, UndoException, InvalidIbanException;
    }

    public interface BeneficiaryManager<E> extends PrimaryActor<E> {
        Beneficiary createBeneficiary(List<Country> countries, List<CodeLabel> relationships) throws UndoException, InterruptedException;

        void saveBeneficiary(Beneficiary beneficiary) throws UndoException, InterruptedException;

        void handleError(Exception exception);
    }

    public interface BeneficiaryValidator<E> extends SecondaryActor<E> {
        void validateBeneficiary(Beneficiary beneficiary, List<Beneficiary> beneficiaries) throws ValidationException;
    }

    public interface PayingAccountsChecker<E> extends SecondaryActor<E> {
        void checkPayingAccounts() throws NoPayingAccounts;
    }
}
