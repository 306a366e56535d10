package lib.ibm.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.morkim.tectonic.usecase.Presenter;
import com.morkim.tectonic.usecase.UseCaseCallback;
import com.morkim.tectonic.usecase.Builder;
import com.morkim.tectonic.usecase.UseCase;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import app.events.HandlerRegistry;
import app.flow2.FlowState;
import app.navigation.NavigationTarget;
import ledger.AbstractGeoPoint;

/**
 * Use cases of lib.ibm run on the use-case engine: triggered with a FlowState, they ask their
 * actors, wait for replies and end (complete, abort, undo, retry) as their code says.
 */
public class UseCaseFlowTest {

    static final long WAIT = 5;

    /** What the actors and the result actor saw, in order. */
    final List<String> seen = new CopyOnWriteArrayList<>();
    final BlockingQueue<String> ended = new LinkedBlockingQueue<>();

    final BaseUseCase.UseCaseModule<FlowState> module = new BaseUseCase.UseCaseModule<FlowState>() {
        @Override public void attach(FlowState state, Presenter presenter) { seen.add("module attach " + state.getCode()); }
        @Override public void onComplete(FlowState state) { seen.add("module complete " + state.getCode()); }
        @Override public void onAbort(FlowState state) { seen.add("module abort " + state.getCode()); }
    };

    final UseCaseCallback<FlowState, Object> result = new UseCaseCallback<FlowState, Object>() {
        @Override public void onSuccess(FlowState state, Object data) { ended.add("success " + state.getCode()); }
        @Override public void onFailure(FlowState state) { ended.add("failure " + state.getCode()); }
    };

    @After
    public void clearHandlers() {
        // A use case still finishing must not be picked up again by the next test's trigger.
        UseCase.clearAll();
        HandlerRegistry.setNoticeHandler(null);
        HandlerRegistry.setWelcomeUserHandler(null);
        HandlerRegistry.setErrorHandler(null);
        HandlerRegistry.putNamedTokenHandler("2", null);
        HandlerRegistry.putNamedTokenHandler("5", null);
    }

    void trigger(Class<? extends UseCase> useCase, FlowState state) {
        trigger(useCase, "", state);
    }

    void trigger(Class<? extends UseCase> useCase, String name, FlowState state) {
        Builder builder = new Builder();
        builder.useCaseClass = useCase;
        builder.name = name;
        builder.callbacks = new UseCaseCallback[]{result};
        builder.build().start(state);
    }

    String end() throws InterruptedException {
        String end = ended.poll(WAIT, TimeUnit.SECONDS);
        assertTrue("the use case did not end", end != null);
        return end;
    }

    // Logout: completion through every actor

    @Test
    public void logoutRunsThroughItsActorsToCompletion() throws Exception {
        HandlerRegistry.setNoticeHandler(useCase -> {
            useCase.module = module;
            useCase.logoutView = new Logout.LogoutView<FlowState>() {
                @Override public void clearUserData() { seen.add("clear user data"); }
                @Override public void showLogoutError() { seen.add("error"); }
                @Override public void navigateToLogin() { seen.add("to login"); }
            };
            useCase.logoutSession = new Logout.LogoutSession<FlowState>() {
                @Override public boolean isLoggingOut() { return true; }
                @Override public void setLoading(boolean loading) { seen.add("loading " + loading); }
                @Override public void setLoggedIn(boolean loggedIn) { seen.add("logged in " + loggedIn); }
            };
            useCase.remoteLogout = (Logout.RemoteLogout<FlowState>) () -> seen.add("remote cleared");
            useCase.localCache = (Logout.LocalCache<FlowState>) () -> seen.add("cache cleared");
        });

        trigger(Logout.class, FlowState.of(8));

        assertEquals("success 8", end());
        assertEquals(java.util.Arrays.asList("module attach 8", "clear user data", "logged in false", "to login",
                "remote cleared", "cache cleared", "loading false", "module complete 8"), seen);
    }

    // WelcomeUser: a step asked and answered, undone, aborted

    static final UUID STATE_KEY = UUID.randomUUID();

    final BlockingQueue<Presenter> asked = new LinkedBlockingQueue<>();

    void welcomeActors() {
        NavigationTarget step = () -> { };
        HandlerRegistry.setWelcomeUserHandler(useCase -> {
            useCase.module = module;
            useCase.settings = (WelcomeUser.WelcomeSettings<FlowState>) () -> false;
            useCase.welcomeView = new WelcomeUser.WelcomeView<FlowState>() {
                Presenter presenter;
                @Override public void attach(FlowState state, Presenter presenter) { this.presenter = presenter; }
                @Override public WelcomeUser.UserState getUserState() throws com.morkim.tectonic.usecase.UndoException, InterruptedException {
                    seen.add("asked");
                    asked.add(presenter);
                    return (WelcomeUser.UserState) presenter.ask(this, step, STATE_KEY);
                }
                @Override public boolean isPermissionRequested() { return true; }
                @Override public boolean isPermissionGranted() { return false; }
                @Override public void requestPermissions() { seen.add("permissions"); }
                @Override public void showError(Exception e) { }
            };
        });
    }

    @Test
    public void theUseCaseWaitsForTheStepsReplyAndGoesOnWithIt() throws Exception {
        welcomeActors();
        trigger(WelcomeUser.class, FlowState.of(76));

        Presenter presenter = asked.poll(WAIT, TimeUnit.SECONDS);
        assertTrue(ended.isEmpty());
        presenter.reply(STATE_KEY, WelcomeUser.UserState.PERMISSION);

        assertEquals("success 76", end());
        assertEquals(java.util.Arrays.asList("module attach 76", "asked", "permissions", "module complete 76"), seen);
    }

    @Test
    public void undoWhileWaitingRunsTheUseCaseAgainAndAsksTheStepAgain() throws Exception {
        welcomeActors();
        trigger(WelcomeUser.class, FlowState.of(76));

        asked.poll(WAIT, TimeUnit.SECONDS).undo();
        Presenter again = asked.poll(WAIT, TimeUnit.SECONDS);
        again.reply(STATE_KEY, WelcomeUser.UserState.REGISTERED);

        assertEquals("success 76", end());
        assertEquals(Collections.frequency(seen, "asked"), 2);
    }

    @Test
    public void abortWhileWaitingEndsTheUseCaseAsAFailure() throws Exception {
        welcomeActors();
        trigger(WelcomeUser.class, FlowState.of(76));

        asked.poll(WAIT, TimeUnit.SECONDS).abort();

        assertEquals("failure 76", end());
        assertTrue(seen.contains("module abort 76"));
        assertTrue(!seen.contains("module complete 76"));
    }

    // LocationUseCase: retry after the permission is granted, abort on a failed lookup

    static class Point extends AbstractGeoPoint {
        @Override public float distance(double lat, double lng) { return 0; }
    }

    void locationActors(int deniedTimes, boolean lookupFails) {
        Point here = new Point();
        HandlerRegistry.setErrorHandler(useCase -> {
            useCase.view = new LocationUseCase.LocationView<FlowState, AbstractGeoPoint>() {
                @Override public void showLocations(AbstractGeoPoint location, List<AbstractGeoPoint> locations) { seen.add("shown " + locations.size()); }
                @Override public void showError(Exception e) { seen.add("error " + e.getClass().getSimpleName()); }
                @Override public void requestPermission() { seen.add("permission asked"); }
                @Override public void showPermissionRationale() { }
                @Override public void resolveLocationSettings(UnresolvedLocationSettings e) { }
            };
            useCase.source = new LocationUseCase.LocationSource<FlowState>() {
                int requests;
                @Override public boolean hasPermissions() { return requests > deniedTimes; }
                @Override public AbstractGeoPoint requestLocation() throws LocationPermissionsRequired {
                    seen.add("location requested");
                    if (requests++ < deniedTimes) throw new LocationPermissionsRequired();
                    return here;
                }
                @Override public List<AbstractGeoPoint> fetchLocations(AbstractGeoPoint location) throws ManagerException {
                    if (lookupFails) throw new ManagerException(new IllegalStateException("down"));
                    return java.util.Arrays.asList(location, location);
                }
            };
        });
    }

    @Test
    public void aMissingPermissionIsAskedAndTheUseCaseRetried() throws Exception {
        locationActors(1, false);
        trigger(LocationUseCase.class, FlowState.of(40));

        assertEquals("success 40", end());
        assertEquals(java.util.Arrays.asList("location requested", "permission asked", "location requested", "shown 2"), seen);
    }

    @Test
    public void aFailedLookupIsShownAndAbortsTheUseCase() throws Exception {
        locationActors(0, true);
        trigger(LocationUseCase.class, FlowState.of(40));

        assertEquals("failure 40", end());
        assertEquals(java.util.Arrays.asList("location requested", "error ManagerException"), seen);
    }

    // LoadOwnAccountsUseCase: started under a name, injected by the handler of that name

    void accountsHandler(String name, Exception failure) {
        HandlerRegistry.putNamedTokenHandler(name, useCase -> {
            useCase.view = new LoadOwnAccountsUseCase.OwnAccountsView<FlowState>() {
                @Override public void showError(Exception e) { seen.add(name + " error " + e.getClass().getSimpleName()); }
                @Override public void showAccounts(List<lib.ibm.model.OwnAccount> accounts) { seen.add(name + " shown " + accounts.size()); }
            };
            useCase.accountsSource = new LoadOwnAccountsUseCase.OwnAccountsSource<FlowState>() {
                @Override public List<lib.ibm.model.OwnAccount> getAccounts() { return Collections.emptyList(); }
                @Override public List<lib.ibm.model.OwnCard> getCards() { return Collections.emptyList(); }
                @Override public void loadAccounts() throws NoAccounts {
                    if (failure instanceof NoAccounts) throw (NoAccounts) failure;
                }
            };
        });
    }

    @Test
    public void aNamedUseCaseIsInjectedByTheHandlerOfItsName() throws Exception {
        accountsHandler("2", null);
        accountsHandler("5", null);
        trigger(LoadOwnAccountsUseCase.class, "5", FlowState.create(5, "5"));

        assertEquals("success 5", end());
        assertEquals(java.util.Arrays.asList("5 shown 0"), seen);
    }

    @Test
    public void noAccountsIsShownAndTheUseCaseStillCompletes() throws Exception {
        accountsHandler("2", new NoAccounts());
        trigger(LoadOwnAccountsUseCase.class, "2", FlowState.create(2, "2"));

        assertEquals("success 2", end());
        assertEquals(java.util.Arrays.asList("2 error NoAccounts"), seen);
    }

    @Test
    public void aFlowStateStandsOnceForItsCodeAndTag() {
        assertSame(FlowState.of(2011), FlowState.fromCode(2011));
        assertSame(FlowState.create(5, "5"), FlowState.tagged(5, "5"));
        assertTrue(FlowState.of(5) != FlowState.create(5, "5"));
        FlowState.of(3011).prepare();
        assertTrue(FlowState.all().contains(FlowState.of(3011)));
    }
}
