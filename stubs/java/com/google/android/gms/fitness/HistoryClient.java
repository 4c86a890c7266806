/*
 * Stand-in for Google Fit's HistoryClient (play-services-fitness is not served here, and there is no Fit
 * service). It keeps, in memory for the process, every data point the app inserts, here or with a session,
 * per Google account and data type, and answers reads from the account's points: the points of each type in the time range (ends included),
 * oldest first, only the latest ones when the request sets a limit. Results come through play-services-tasks
 * Tasks, whose listeners run on the main looper.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    private static final Map<String, Map<DataType, List<DataPoint>>> accounts = new HashMap<>();
    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> insertData(DataSet dataSet) {
        store(account, dataSet);
        // Here the returned task has already completed successfully, whatever the data set holds.
        // In Google Fit, insertData completes only once the Fit service has handled the data, and
        // the task can fail.
        return Tasks.forResult(null);
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        long start = request.getStartTime(TimeUnit.NANOSECONDS);
        long end = request.getEndTime(TimeUnit.NANOSECONDS);
        List<DataSet> dataSets = new ArrayList<>();
        synchronized (accounts) {
            Map<DataType, List<DataPoint>> points = pointsOf(account);
            for (DataType type : request.getDataTypes()) {
                List<DataPoint> found = new ArrayList<>();
                List<DataPoint> stored = points.get(type);
                if (stored != null) {
                    for (DataPoint point : stored) {
                        long time = point.getTimestamp(TimeUnit.NANOSECONDS);
                        if (time >= start && time <= end) {
                            found.add(point);
                        }
                    }
                }
                Collections.sort(found, new Comparator<DataPoint>() {
                    @Override
                    public int compare(DataPoint a, DataPoint b) {
                        return Long.compare(a.getTimestamp(TimeUnit.NANOSECONDS), b.getTimestamp(TimeUnit.NANOSECONDS));
                    }
                });
                if (request.getLimit() > 0 && found.size() > request.getLimit()) {
                    found = found.subList(found.size() - request.getLimit(), found.size());
                }
                DataSet dataSet = DataSet.create(new DataSource.Builder().setDataType(type).build());
                for (DataPoint point : found) {
                    dataSet.add(point);
                }
                dataSets.add(dataSet);
            }
        }
        return Tasks.forResult(new DataReadResponse(dataSets));
    }

    static void store(GoogleSignInAccount account, DataSet dataSet) {
        synchronized (accounts) {
            Map<DataType, List<DataPoint>> points = pointsOf(account);
            List<DataPoint> stored = points.get(dataSet.getDataType());
            if (stored == null) {
                stored = new ArrayList<>();
                points.put(dataSet.getDataType(), stored);
            }
            stored.addAll(dataSet.getDataPoints());
        }
    }

    private static Map<DataType, List<DataPoint>> pointsOf(GoogleSignInAccount account) {
        String key = account == null ? "" : String.valueOf(account.getEmail());
        Map<DataType, List<DataPoint>> points = accounts.get(key);
        if (points == null) {
            points = new HashMap<>();
            accounts.put(key, points);
        }
        return points;
    }
}
