package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.a_2;
import androidx.work.l_2;

import c9.i_2;

import l9.j_2;

import m9.d_2;

/**
 * Manages the {@link AlarmManager} alarms that belong to work specs.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AlarmScheduling
{
    public static final String TAG = l_2.f("Alarms");

    /**
     * Static helpers only, so no instances are made.
     */
    private AlarmScheduling() {
    }

    /**
     * Removes an existing alarm for the specified workSpecId.
     *
     * @param context     the context provided by the requester
     * @param workManager the work manager whose database holds the system ids
     * @param workSpecId  the workSpecId associated with this alarm
     */
    public static void removeAlarm(@NonNull Context context,
                                   @NonNull i_2 workManager,
                                   @NonNull String workSpecId) {

        j_2 systemIdInfoDao = workManager.M().j();
        // With no stored system id there is no alarm to cancel and no record to delete, so the
        // call does nothing.
        l9.i_2 systemIdInfo = systemIdInfoDao.b(workSpecId);
        if (systemIdInfo != null) {
            cancelExistingAlarm(context, workSpecId, systemIdInfo.b);
            l_2.c().a(TAG, String.format("Removing SystemIdInfo for workSpecId (%s)", workSpecId));
            // The record is deleted only after the cancel, which still needs its id as the request
            // code.
            systemIdInfoDao.d(workSpecId);
        }
    }

    /**
     * Cancels the alarm only if a pending intent with the same request code and matching intent
     * for this workSpecId exists.
     */
    public static void cancelExistingAlarm(
            @NonNull Context context,
            @NonNull String workSpecId,
            int alarmId) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE only looks up an existing intent; it is null when no alarm was set.
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                a_2.b(context, workSpecId), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        // Does nothing when no matching intent was ever set or the alarm service is unavailable.
        if (pendingIntent != null && alarmManager != null) {
            l_2.c().a(TAG, String.format(
                    "Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                    workSpecId,
                    alarmId));
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Sets an exact alarm for the specified workSpecId, reusing its stored system id if there is one.
     *
     * @param context     the context provided by the requester
     * @param workManager the work manager whose database holds the system ids
     * @param workSpecId  the workSpecId associated with this alarm
     * @param triggerAt   the time in milliseconds
     */
    public static void setAlarm(@NonNull Context context,
                                @NonNull i_2 workManager,
                                @NonNull String workSpecId,
                                long triggerAt) {
        WorkDatabase workDatabase = workManager.M();
        j_2 systemIdInfoDao = workDatabase.j();

        l9.i_2 systemIdInfo = systemIdInfoDao.b(workSpecId);
        // Reusing the stored id keeps one request code per work spec, so the new alarm replaces
        // the old one rather than adding a second.
        if (systemIdInfo != null) {
            cancelExistingAlarm(context, workSpecId, systemIdInfo.b);
            setExactAlarm(context, workSpecId, systemIdInfo.b, triggerAt);
        } else {
            d_2 idGenerator = new d_2(workDatabase);
            int alarmId = idGenerator.b();
            l9.i_2 newSystemIdInfo = new l9.i_2(workSpecId, alarmId);
            // The new id is stored before the alarm is set, so removeAlarm can later find and
            // cancel it.
            systemIdInfoDao.a(newSystemIdInfo);
            setExactAlarm(context, workSpecId, alarmId, triggerAt);
        }
    }

    /**
     * triggerAt is wall-clock milliseconds since the epoch (RTC_WAKEUP), and the alarm wakes the
     * device.
     */
    public static void setExactAlarm(@NonNull Context context,
                                     @NonNull String workSpecId,
                                     int alarmId,
                                     long triggerAt) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching intent instead of
        // creating another.
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                a_2.b(context, workSpecId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }
}
