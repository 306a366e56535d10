package app.alarm;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.impl.background.systemalarm.a_2;
import androidx.work.l_2;

import c9.e_2;

import l9.r_2;

/**
 * A scheduler that starts a service with a command intent for each work spec.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SystemAlarmScheduler implements e_2 {

    public static final String TAG = l_2.f("SystemAlarmScheduler");
    public final Context context;

    public SystemAlarmScheduler(@NonNull Context context) {
        // Keeps the application context, so this object never holds an activity or service
        // context.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public void a(@NonNull String workSpecId) {
        Intent commandService = a_2.g(context, workSpecId);
        context.startService(commandService);
    }

    /**
     * Schedules work for the given work spec.
     *
     * @param workSpec The work spec to schedule
     */
    public final void scheduleWorkSpec(@NonNull r_2 workSpec) {
        l_2.c().a(TAG, String.format("Scheduling work with workSpecId %s", workSpec.a));

        // Each work spec gets its own startService call with its own id.
        Intent scheduleService = a_2.f(context, workSpec.a);
        context.startService(scheduleService);
    }

    @Override
    public void c(@NonNull r_2... workSpecs) {

        // Specs are sent in array order, and an empty array starts nothing.
        for (r_2 workSpec : workSpecs) {
            scheduleWorkSpec(workSpec);
        }
    }
}
