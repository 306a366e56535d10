/*
 * Fetches the applicant profile from the profile manager, shows it, stores it in the secure
 * database and completes. A LoadDataException is shown on the view and followed by abort(). The
 * other load use cases here call complete() after an error instead.
 */
package app.usecase;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.di.AppRegistry;
import lib.ibm.model.Applicant;
import lib.ibm.uc.LoadDataException;
import lib.ibm.uc.VoidUseCase;

public class LoadProfile extends VoidUseCase<Void> {

	@Inject public LoadProfileView view;
	@Inject public ProfileManager profileManager;
	@Inject public SecureDatabase secureDatabase;

	@Override
	public void injectComponent() {
		super.injectComponent();
		AppRegistry.loadProfileComponent.inject(this);
	}

	/**
	 * This override only delegates to the base abort(); execute calls it on its error path.
	 */
	@Override
	public void abort() {
		super.abort();
	}

	@Override
	public void collectViews(Set<PrimaryActor> set) {
		super.collectViews(set);
		set.add(view);
	}

	@Override
	public void collectActions(Set<SecondaryActor> set) {
		set.add(profileManager);
		set.add(secureDatabase);
	}

	@Override
	public void execute() throws InterruptedException, UndoException {
		try {
			Applicant profile = profileManager.getProfile();
			// The profile is displayed before it is stored. A runtime failure in storeProfile
			// therefore leaves it shown but not stored, and skips complete().
			view.showProfile(profile);
			secureDatabase.storeProfile(profile);
			complete();
		} catch (LoadDataException e) {
			view.showError(e);
			abort();
		}
	}

	public interface LoadProfileView<E> extends PrimaryActor<E> {
		void showError(Exception e);

		void showProfile(Applicant profile);
	}

	public interface ProfileManager<E> extends SecondaryActor<E> {
		Applicant getProfile() throws InterruptedException, LoadDataException, UndoException;
	}

	public interface SecureDatabase<E> extends SecondaryActor<E> {
		void storeProfile(Applicant profile);
	}
}
