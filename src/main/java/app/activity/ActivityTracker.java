/*
 * Keeps a reference to the most recent activity that was created, started or resumed, by acting as
 * the application's activity lifecycle callbacks. Pause, stop, save-state and destroy events leave
 * that reference as it is.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

public class ActivityTracker
        implements Application.ActivityLifecycleCallbacks
{

    /**
     * Last activity seen by a create, start or resume callback. It is null until the first such
     * callback and is not cleared when that activity is destroyed.
     */
    public Activity activity;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle)
    {
        this.activity = activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity)
    {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity)
    {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle)
    {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity)
    {

    }

}
