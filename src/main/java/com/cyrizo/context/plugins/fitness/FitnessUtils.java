/*
 * Reads today's step total from the Google Fit history service for the last signed-in Google
 * account and reports it through an IFitnessData callback. getStepsToday works out the time window
 * and passes it to the request method. On success, that method's listener sums the aggregated data
 * points; on failure, its listener calls onCancel. The work is asynchronous, so results arrive
 * after the public method returns.
 */
package com.cyrizo.context.plugins.fitness;

import android.content.Context;

import com.cyrizo.commons.library.logging.Logger;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

class FitnessUtils {

    private Context _context;
    private static final String TAG_FITNESS_DATA = "FitnessData";

    public FitnessUtils(Context context) {
        this._context = context;
    }

    private void getSteps(long startTime, long endTime, final IFitnessData callback) {
        // Asks for step-count deltas aggregated into one-day buckets over the given millisecond
        // range.
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(_context);
        // Without a signed-in account no request is made, and neither callback method is ever
        // called.
        if (account != null) {
            Fitness.getHistoryClient(_context, account)
                    .readData(readRequest)
                    .addOnSuccessListener(response -> callback.onGetSteps(getSteps(response)))
                    .addOnFailureListener(e -> callback.onCancel())
                    .addOnCompleteListener(task -> { });
        }


    }

    /**
     * Gets the number of steps for today
     */
    public void getStepsToday(final IFitnessData callback) {
        Calendar cal = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        // Milliseconds are not reset, so at 14:30:45.123 the window starts at 00:00:01.123 today
        // in the default time zone and ends now.
        cal.set(Calendar.SECOND, 1);

        long startTime = cal.getTimeInMillis();
        long endTime = now.getTimeInMillis();

        getSteps(startTime, endTime, callback);
    }

    private int getSteps(DataReadResponse dataReadResult) {
        if (dataReadResult.getBuckets() != null && dataReadResult.getBuckets().size() != 0) {
            int steps = 0;
            for (Bucket bucket : dataReadResult.getBuckets()) {
                // Any bucket without data sets, or any data set without points, makes the whole
                // result -1, even if other buckets had steps.
                if (bucket.getDataSets().size() == 0) return -1;
                List<DataSet> dataSets = bucket.getDataSets();
                for (DataSet dataSet : dataSets) {
                    if (dataSet.getDataPoints().size() == 0) return -1;
                    List<DataPoint> dataPoints = dataSet.getDataPoints();
                    for (DataPoint dataPoint : dataPoints) {
                        try {
                            // A point whose steps field cannot be read is logged and skipped; e.g.
                            // points of 120 and 300 give 420.
                            steps += dataPoint.getValue(Field.FIELD_STEPS).asInt();

                        } catch (Exception e) {
                            Logger.exception("FitnessUtils.getSteps", e);
                        }
                    }
                }
            }

            Logger.appendTag(TAG_FITNESS_DATA).d("Number Of Steps: " + steps);
            return steps;
        }

        // A null or empty bucket list also yields -1.
        return -1;
    }


}
