/*
 * Loads and displays details for the beneficiary the view holds. The manager's loadDetails is
 * called with that object, and the same reference is then passed to showBeneficiaryDetails. A
 * ManagerException is shown on the view and the use case still calls complete(), so it does not
 * retry as ActivateBeneficiary does.
 */
package app.usecase;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.di.AppRegistry;
import app.flow2.FlowState;
import lib.ibm.model.Beneficiary;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.VoidUseCase;

public class LoadBeneficiaryDetails extends VoidUseCase<FlowState> {

	@Inject public BeneficiaryManager beneficiaryManager;
	@Inject public LoadBeneficiaryDetailsView view;

	@Override
	public void injectComponent() {
		super.injectComponent();
		AppRegistry.loadBeneficiaryDetailsComponent.inject(this);
	}

	@Override
	public void collectViews(Set<PrimaryActor> set) {
		super.collectViews(set);
		set.add(view);
	}

	@Override
	public void collectActions(Set<SecondaryActor> set) {
		set.add(beneficiaryManager);
	}

	@Override
	public void execute() throws UndoException, InterruptedException {
		try {
			// getBeneficiary declares no checked exceptions. An UndoException or
			// InterruptedException from loadDetails leaves execute before anything is displayed.
			Beneficiary beneficiary = view.getBeneficiary();
			beneficiaryManager.loadDetails(beneficiary);
			view.showBeneficiaryDetails(beneficiary);
			complete();
		} catch (ManagerException e) {
			view.showError(e);
			complete();
		}
	}

	public interface LoadBeneficiaryDetailsView extends PrimaryActor<FlowState> {
		void showBeneficiaryDetails(Beneficiary beneficiary);

		void showError(Exception e);

		Beneficiary getBeneficiary();
	}

	public interface BeneficiaryManager<E> extends SecondaryActor<E> {
		void loadDetails(Beneficiary beneficiary) throws ManagerException, UndoException, InterruptedException;
	}
}
