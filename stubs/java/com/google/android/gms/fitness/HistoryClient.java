/*
 * Stand-in for Google Fit (play-services-fitness, not served): the history client. This stand-in
 * has no recorded fitness history: a read answers, at once, one bucket per bucket period of the
 * asked time range, each holding one data set of each aggregated type with no data points.
 */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryClient {

    private final Context context;
    private final GoogleSignInAccount account;

    HistoryClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<Bucket> buckets = new ArrayList<>();
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        long period = request.getBucketDuration(TimeUnit.MILLISECONDS);
        if (period <= 0) {
            period = Math.max(1, end - start);
        }
        for (long from = start; from < end; from += period) {
            List<DataSet> dataSets = new ArrayList<>();
            for (DataType type : request.getAggregatedOutputDataTypes()) {
                dataSets.add(new DataSet(type));
            }
            buckets.add(new Bucket(from, Math.min(end, from + period), dataSets));
        }
        return Tasks.forResult(new DataReadResponse(buckets));
    }
}
