/*
 * Runs the app's exit sequence as a use case. Five injected ExitStep actors each have run() called
 * once, in a fixed order, and then complete() is called. ExitAppView declares no methods of its
 * own and is only registered through collectViews. The step interfaces differ only by type, so
 * each one can be bound separately.
 */
package app.usecase;

import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.flow2.FlowState;
import app.di.AppRegistry;
import lib.ibm.uc.VoidUseCase;

public class ExitApp extends VoidUseCase<Void> {

	@Inject public ExitAppView view;

	@Inject public BiometricAuthenticatorStep biometricAuthenticator;
	@Inject public AuthenticatorStep authenticator;
	@Inject public ResourceManagerStep resourceManager;
	@Inject public SecurityManagerStep securityManager;
	@Inject public DeviceManagerStep deviceManager;

	@Override
	public void injectComponent() {
		super.injectComponent();
		AppRegistry.exitAppComponent.inject(this);
	}

	@Override
	public void collectViews(Set<PrimaryActor> set) {
		super.collectViews(set);
		set.add(view);
	}

	@Override
	public void collectActions(Set<SecondaryActor> set) {
		set.add(biometricAuthenticator);
		set.add(authenticator);
		set.add(resourceManager);
		set.add(securityManager);
		set.add(deviceManager);
	}

	@Override
	public void execute() {
		// The order of these calls, not the order in collectActions, decides execution. A runtime
		// exception from any step skips the remaining steps and complete().
		securityManager.run();
		biometricAuthenticator.run();
		authenticator.run();
		resourceManager.run();
		deviceManager.run();
		complete();
	}

	public interface ExitAppView extends PrimaryActor {
	}

	public interface ExitStep extends SecondaryActor<FlowState> {
		void run();
	}

	public interface BiometricAuthenticatorStep extends ExitStep {
	}

	public interface AuthenticatorStep extends ExitStep {
	}

	public interface ResourceManagerStep extends ExitStep {
	}

	public interface SecurityManagerStep extends ExitStep {
	}

	public interface DeviceManagerStep extends ExitStep {
	}
}
