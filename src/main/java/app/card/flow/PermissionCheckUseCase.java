package app.card.flow;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.navigation.Injector;
import app.payment.FeatureFlags;
import app.payment.WelcomeUserPresenter;
import app.view.WelcomeViews;

import com.morkim.tectonic.usecase.UndoException;

import java.util.UUID;

public class PermissionCheckUseCase extends WelcomeUserPresenter {

    /**
     * The same id is used when the request starts and in resetRequest.
     */
    public static final UUID ID = InstanceIdStore.loadOrCreateUuid(1, PermissionCheckUseCase.class);

    public Context context;
    public WelcomeViews.WelcomeCallback permissionView;

    public PermissionCheckUseCase(Context context, Injector repository, FeatureFlags featureFlags) {
        super(repository, featureFlags);
        this.context = context;
    }

    @Override
    public void requestPermissions() {
        // The deferred flag is cleared before the view is shown.
        featureFlags.setPermissionsDeferred(false);

        // The view is created once and reused until clearPermissionView() drops it.
        if (permissionView == null) {
            permissionView = positives.create(WelcomeViews.WelcomeCallback.class);
        }

        // The factory may return null. The executor is still called with that null view.
        if (permissionView != null) {
            permissionView.setOnCompleteListener(PermissionCheckUseCase.this::resetRequest);
        }

        try {
            presenter.ask(this, permissionView, ID);
        } catch (UndoException | InterruptedException e) {
            e.getMessage();
        }
    }

    // True while the notification permission is still missing.
    @Override
    public boolean isPermissionRequested() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;
    }

    // True while location access is still missing; from Android Q on, background access is checked too.
    @Override
    public boolean isPermissionGranted() {
        int checkResult = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkResult != PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED;
        }

        return false;
    }

    /**
     * Runs when the view completes. It marks permissions as requested before calling the executor
     * with the same ID.
     */
    private void resetRequest() {
        featureFlags.setPermissionsRequested(true);
        presenter.complete(ID);
    }

    /**
     * Releases and nulls both views so the next request builds a fresh view. A second call does
     * nothing more, because both fields are checked for null.
     */
    private void clearPermissionView() {
        if (permissionView != null) {
            permissionView.finishScreen();
        }
        permissionView = null;

        if (welcome != null) {
            welcome.finishScreen();
        }
        welcome = null;
    }

    @Override
    public void onComplete(FlowState state) {
        clearPermissionView();
    }

    /**
     * Complete and abort both do the same cleanup.
     */
    @Override
    public void onAbort(FlowState state) {
        clearPermissionView();
    }

}
