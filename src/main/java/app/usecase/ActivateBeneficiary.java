/*
 * Runs a beneficiary activation as a use case. The view supplies the beneficiary and three text
 * inputs, the validator and manager check the beneficiary and its IBAN, the manager saves it, and
 * the view shows the result. The registry's activation component fills the fields in
 * injectComponent, and collectViews and collectActions hand them to the base class. Validation,
 * IBAN and manager failures are shown on the view and followed by retry(). Interruption and undo
 * are not caught and propagate out of execute.
 */
package app.usecase;

import com.morkim.tectonic.usecase.UndoException;

import java.util.Set;

import javax.inject.Inject;

import app.di.AppRegistry;
import lib.ibm.model.Beneficiary;
import lib.ibm.uc.InvalidIbanException;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.ValidationException;
import lib.ibm.uc.VoidUseCase;

public class ActivateBeneficiary extends VoidUseCase<Void> {

	@Inject public ActivateBeneficiaryView view;
	@Inject public BeneficiaryValidator validator;
	@Inject public BeneficiaryManager beneficiaryManager;

	/**
	 * Runs the base class injection first, then fills the view, validator and manager from the
	 * activation component.
	 */
	@Override
	public void injectComponent() {
		super.injectComponent();
		AppRegistry.activateBeneficiaryComponent.inject(this);
	}

	@Override
	public void collectViews(Set<com.morkim.tectonic.usecase.PrimaryActor> set) {
		super.collectViews(set);
		set.add(view);
	}

	/**
	 * Registers both secondary actors. Because the target is a Set, adding an instance already
	 * present has no effect.
	 */
	@Override
	public void collectActions(Set<com.morkim.tectonic.usecase.SecondaryActor> set) {
		set.add(beneficiaryManager);
		set.add(validator);
	}

	@Override
	public void execute() throws InterruptedException, UndoException {
		try {
			view.showProgress();
			// Each getter declares InterruptedException and UndoException. Neither is caught here,
			// so either one leaves execute before any check runs.
			com.morkim.tectonic.usecase.InputData<Beneficiary> result = view.getBeneficiaryResult();
			com.morkim.tectonic.usecase.InputData<String> ibanLabel = view.getIbanLabel();
			com.morkim.tectonic.usecase.InputData<String> nicknameLabel = view.getNicknameLabel();
			com.morkim.tectonic.usecase.InputData<String> bankLabel = view.getBankLabel();
			view.showSuccess();
			// The three checks run in this order and each may throw. A beneficiary that fails
			// validation never reaches validateIban, and one with a rejected IBAN never reaches
			// saveBeneficiary.
			validator.validateBeneficiary(result.getValue());
			beneficiaryManager.validateIban(result.getValue().getIban());
			beneficiaryManager.saveBeneficiary(result.getValue());
			result.getValue().setName(ibanLabel.getValue());
			result.getValue().setNickname(bankLabel.getValue());
			result.getValue().setDescription(nicknameLabel.getValue());

			view.showBeneficiary(result.getValue());
			complete();
		} catch (ValidationException | InvalidIbanException | ManagerException e) {
			// The view receives whichever of the three caught failures occurred. retry() is then
			// called, and complete() is not reached.
			view.showError(e);
			retry();
		}
	}

	public interface ActivateBeneficiaryView<E> extends com.morkim.tectonic.usecase.PrimaryActor<E> {
		void showProgress();

		com.morkim.tectonic.usecase.InputData<Beneficiary> getBeneficiaryResult() throws InterruptedException, UndoException;

		com.morkim.tectonic.usecase.InputData<String> getIbanLabel() throws InterruptedException, UndoException;

		com.morkim.tectonic.usecase.InputData<String> getNicknameLabel() throws InterruptedException, UndoException;

		com.morkim.tectonic.usecase.InputData<String> getBankLabel() throws InterruptedException, UndoException;

		void showSuccess() throws UndoException, InterruptedException;

		void showError(Exception e);

		void showBeneficiary(Beneficiary beneficiary) throws UndoException, InterruptedException;
	}

	public interface BeneficiaryManager<E> extends com.morkim.tectonic.usecase.SecondaryActor<E> {
		void saveBeneficiary(Beneficiary beneficiary) throws InterruptedException, ManagerException, UndoException;

		void validateIban(String ibanValue) throws InterruptedException, InvalidIbanException;
	}

	public interface BeneficiaryValidator<E> extends com.morkim.tectonic.usecase.SecondaryActor<E> {
		void validateBeneficiary(Beneficiary beneficiary) throws ValidationException;
	}
}
