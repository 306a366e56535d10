/*
 * Startup use case that initializes five injected services through an injected Initializer,
 * retrying on failure and giving up on the third failure. injectComponent fills the @Inject fields
 * from the init component. collectViews and collectActions then hand the UI and every service to
 * the base use case. execute packs the services into an array for initializeAll and calls complete
 * when it returns. A thrown InitializationException bumps initAttempts, which carries over between
 * attempts; the third failure reports to the UI and aborts, and earlier failures call retry.
 */
package com.bridenix.uc;

import app.di.AppRegistry;
import app.flow2.FlowState;

import com.morkim.tectonic.usecase.UndoException;

import java.util.Set;

import javax.inject.Inject;

import lib.ibm.uc.VoidUseCase;

public class Init extends VoidUseCase<Void> {

    @Inject
    public UiInitializer ui;

    @Inject
    public Initializer initializer;

    @Inject
    public SecurityManagerInitializable securityManager;

    @Inject
    public BiometricAuthenticatorInitializable biometricAuthenticator;

    @Inject
    public AuthenticatorInitializable authenticator;

    @Inject
    public ResourceManagerInitializable resourceManager;

    @Inject
    public DeviceManagerInitializable deviceManager;

    /**
     * Number of failed initialization attempts on this instance; execute increments it and nothing
     * here resets it.
     */
    public int initAttempts;

    @Override
    public void injectComponent() {
        super.injectComponent();
        // collectViews and collectActions add these fields to their sets, so they rely on this
        // having run first; otherwise they would add nulls.
        AppRegistry.initComponent.inject(this);
    }

    @Override
    public void collectViews(Set<com.morkim.tectonic.usecase.PrimaryActor> viewTasks) {
        super.collectViews(viewTasks);
        // The UI is the only primary actor this use case adds.
        viewTasks.add(ui);
    }

    @Override
    public void collectActions(Set<com.morkim.tectonic.usecase.SecondaryActor> dataTasks) {
        // The initializer and all five services are registered as secondary actors; this order is
        // independent of the array order in execute.
        dataTasks.add(initializer);
        dataTasks.add(biometricAuthenticator);
        dataTasks.add(authenticator);
        dataTasks.add(resourceManager);
        dataTasks.add(securityManager);
        dataTasks.add(deviceManager);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            // This array order is exactly the argument order initializeAll receives.
            Initializable[] v = new Initializable[] {
                    securityManager,
                    biometricAuthenticator,
                    authenticator,
                    resourceManager,
                    deviceManager
            };
            initializer.initializeAll(v);
            // Reached only when initializeAll returns without throwing.
            complete();
        }
        catch (Initializable.InitializationException e) {
            // Example: the first and second failures leave the counter at 1 and 2 and call retry;
            // the third makes it 3, reports and aborts.
            initAttempts++;
            // give up after the third failed attempt, otherwise retry
            if (initAttempts == 3) {
                // The UI receives the exception from the last attempt before abort is called.
                ui.onInitializationFailed(e);
                abort();
            } else {
                retry();
            }

        }
    }

    public interface UiInitializer extends com.morkim.tectonic.usecase.PrimaryActor<FlowState> {
        void onInitializationFailed(Initializable.InitializationException e) throws UndoException, InterruptedException;

        void start() throws InterruptedException, UndoException;

        void stop();
    }

    public interface Initializer extends com.morkim.tectonic.usecase.SecondaryActor<FlowState> {
        /**
         * Takes the services as varargs and signals failure by throwing InitializationException,
         * which execute turns into a retry or an abort.
         */
        void initializeAll(Initializable ... initializables) throws InterruptedException, Initializable.InitializationException;
    }

    public interface Initializable extends com.morkim.tectonic.usecase.SecondaryActor<FlowState> {

        void init() throws InterruptedException;

        boolean isInitialized();

        /**
         * Wraps the underlying failure as its cause; it is the exception execute catches to decide
         * between retry and abort.
         */
        class InitializationException extends Exception {
            public InitializationException(Throwable cause) {
                super(cause);
            }
        }

        /**
         * Blocks until an initialization started by init() has finished; initializables that
         * finish inside init() keep this default.
         */
        default void awaitInitialization() throws InitializationException {
        }
    }

    /**
     * Empty subtypes give each service its own injection type while sharing the Initializable
     * contract.
     */
    public interface SecurityManagerInitializable extends Initializable {}

    public interface BiometricAuthenticatorInitializable extends Initializable {}

    public interface AuthenticatorInitializable extends Initializable {}

    public interface ResourceManagerInitializable extends Initializable {}

    public interface DeviceManagerInitializable extends Initializable {}
}
