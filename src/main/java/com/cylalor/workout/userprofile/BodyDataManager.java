package com.cylalor.workout.userprofile;

import android.content.Context;

import com.cylalor.fit.HeightInfo;
import com.cylalor.fit.WeightInfo;
import com.obrobex.firebase_analytics.FirebaseActionLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Units;

/**
 * <p>
 * 管理 Body Data 一些逻辑：读取和保存 Body Data 数据
 */
public final class BodyDataManager {
    public static final BodyDataManager INSTANCE;
    /**
     * This is an in-memory cache of records, sorted by date. An empty list means it has to be
     * reloaded from dataSource.
     */
    private static List<BodyRecord> records;
    /**
     * This must be set before any read or write. Otherwise, methods throw through
     * Intrinsics.throwUninitializedPropertyAccessException.
     */
    public static BodyDataSource dataSource;

    private BodyDataManager() {
    }

    public final List<BodyRecord> getRecordsBetween(Context context, long startDateInMillis, long endDateInMillis) {
        Intrinsics.checkNotNullParameter(context, "context");

        List<BodyRecord> bodyRecords = new ArrayList<>();
        try {
            List<BodyRecord> records = this.getRecords(context);
            for (BodyRecord bodyRecord : records) {
                long recordDate = bodyRecord.getDate();
                // The range is inclusive at both ends, and records with zero weight are left out.
                if (startDateInMillis <= recordDate && endDateInMillis >= recordDate && bodyRecord.getWeight() > 0) {
                    bodyRecords.add(bodyRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(bodyRecords, new RecordDateComparator());
        return bodyRecords;
    }


    public final WeightInfo getWeightInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The last record, which is the newest by date, supplies the weight and time.
        List<BodyRecord> records = this.getRecords(context);
        WeightInfo weightInfo = new WeightInfo();
        if (!records.isEmpty()) {
            double weightInKg = records.get(records.size() - 1).getWeight();
            // Stored values are in kilograms. Units.toDisplayWeight converts them for display.
            weightInfo.setWeight((float) Units.toDisplayWeight(weightInKg));
            weightInfo.setTime(records.get(records.size() - 1).getModifyTime());
        }
        return weightInfo;
    }


    public final double getLatestWeight(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        List<BodyRecord> bodyRecords = this.getRecords(context);

        try {
            if (!bodyRecords.isEmpty()) {
                return bodyRecords.get(bodyRecords.size() - 1).getWeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0D;
    }

    public final List<BodyRecord> getRecords(Context context) {
        // The lock is held on the singleton, so loading and rebuilding the cache happen in one
        // thread at a time.
        synchronized (this) {
            Intrinsics.checkNotNullParameter(context, "context");

            // An empty cache counts as not loaded. This means a source with no records is parsed
            // again on every call.
            if (records != null && records.size() > 0) {
                return records;
            } else {
                BodyDataManager.records = new ArrayList<>();
                if (dataSource != null) {
                    String strallBodyData = dataSource.loadRecords(context);

                    // A parse error stops at the failing element. Records read before it stay in
                    // the cache.
                    try {
                        JSONArray allBodyDataJsonLists = new JSONArray(strallBodyData);

                        for (int i = 0; i < allBodyDataJsonLists.length(); ++i) {
                            JSONObject bodyDataJson = allBodyDataJsonLists.getJSONObject(i);
                            long dateMills = bodyDataJson.getLong("date");
                            double weight = bodyDataJson.getDouble("weight");
                            double height = 0.0D;

                            if (bodyDataJson.has("height")) {
                                height = bodyDataJson.getDouble("height");
                            }

                            long modifyTime = 0L;
                            if (bodyDataJson.has("modifyTime")) {
                                modifyTime = bodyDataJson.getLong("modifyTime");
                            }

                            // Entries with zero or negative weight are dropped on read, but the
                            // write paths keep them.
                            if (weight > 0) {
                                records.add(new BodyRecord(height, weight, dateMills, modifyTime));
                            }
                        }


                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                    Collections.sort(records, new RecordDateComparator());
                    return records;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dataSource");
                    throw null;
                }
            }
        }
    }

    public final void loadHeightAsync(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        (new Thread(new HeightLoadTask(context))).start();
    }

    public final void loadWeightAsync(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        (new Thread(new WeightLoadTask(context))).start();
    }

    public final void refreshAll(Context context) {
        if (context != null) {
            loadWeightAsync(context);
            loadHeightAsync(context);
        }
    }

    /**
     * Adds or replaces the record for the day of dayStart. The height is copied from the last
     * stored record in file order, or 0 if there is none. Returns false when JSON handling fails.
     */
    public final boolean upsertWeight(Context context, long dayStart, double newWeightKg, long modifyTime) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (dataSource != null) {
            String allBodyDataValue = dataSource.loadRecords(context);
            ArrayList<BodyRecord> allBodyDatalist = new ArrayList<>();
            try {
                JSONArray allBodyDataJsonLists = new JSONArray(allBodyDataValue);
                int length = allBodyDataJsonLists.length();
                int index = 0;
                int sameDayIndex = -1;

                while (index < length) {
                    JSONObject bodyDataJson = allBodyDataJsonLists.getJSONObject(index);
                    long dateMills = bodyDataJson.getLong("date");
                    double weight = bodyDataJson.getDouble("weight");
                    double height = 0.0D;
                    if (bodyDataJson.has("height")) {
                        height = bodyDataJson.getDouble("height");
                    }
                    long modifyTime1 = 0L;
                    if (bodyDataJson.has("modifyTime")) {
                        modifyTime1 = bodyDataJson.getLong("modifyTime");
                    }

                    // If several stored entries fall on the same day, only the last one is
                    // replaced.
                    if (this.isSameDay(dateMills, dayStart)) {
                        sameDayIndex = index;
                    }

                    allBodyDatalist.add(new BodyRecord(height, weight, dateMills, modifyTime1));
                    ++index;
                }


                double latestHeight = 0.0D;
                if (allBodyDatalist.size() > 0) {
                    latestHeight = allBodyDatalist.get(allBodyDatalist.size() - 1).getHeight();
                }


                if (sameDayIndex == -1) {
                    // A new day is appended, which keeps the existing JSON untouched.
                    allBodyDataJsonLists.put((new JSONObject()).put("date", dayStart).put("weight", newWeightKg).put("height", latestHeight).put("modifyTime", modifyTime));
                } else {
                    // The replaced record moves to the end of the list. The file order is
                    // therefore not by date, and readers sort it.
                    allBodyDatalist.remove(sameDayIndex);
                    allBodyDatalist.add(new BodyRecord(latestHeight, newWeightKg, dayStart, modifyTime));
                    allBodyDataJsonLists = new JSONArray();

                    for (BodyRecord bodyRecord : allBodyDatalist) {
                        double recordHeight = bodyRecord.component1();
                        double recordWeight = bodyRecord.component2();
                        long recordDate = bodyRecord.component3();
                        long recordModifyTime = bodyRecord.component4();
                        allBodyDataJsonLists.put((new JSONObject()).put("date", recordDate).put("weight", recordWeight).put("height", recordHeight).put("modifyTime", recordModifyTime));
                    }
                }

                BodyDataSource source = dataSource;
                if (source != null) {
                    String dataValue = allBodyDataJsonLists.toString();
                    Intrinsics.checkNotNullExpressionValue(dataValue, "dataArray.toString()");
                    source.saveRecords(context, dataValue);
                    if (records != null) {
                        // Clearing the cache forces the next getRecords to reload from the saved
                        // data.
                        records.clear();
                    }

                    FirebaseActionLogger.logWeight(context, "" + newWeightKg);
                    return true;
                }

                Intrinsics.throwUninitializedPropertyAccessException("dataSource");
                throw null;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataSource");
            throw null;
        }
    }


    public final HeightInfo getHeightInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        HeightInfo heightInfo = new HeightInfo();
        if (dataSource != null) {
            heightInfo.setHeight(dataSource.getHeight(context));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataSource");
            throw null;
        }
        if (dataSource != null) {
            heightInfo.setTime(dataSource.getHeightTime(context));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataSource");
            throw null;
        }
        return heightInfo;
    }


    public final void saveHeightInfo(Context context, HeightInfo heightInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(heightInfo, "heightInfo");

        if (dataSource != null) {
            dataSource.setHeight(context, heightInfo.getHeight());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataSource");
            throw null;
        }

        if (dataSource != null) {
            dataSource.setHeightTime(context, heightInfo.getTime());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataSource");
            throw null;
        }
    }


    /**
     * The displayed weight is converted to kilograms, and the record is filed under the start of
     * its day.
     */
    public final void saveWeightInfo(Context context, WeightInfo weightInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(weightInfo, "weightInfo");
        double kgs = Units.toKilograms(weightInfo.getWeight());
        long time = weightInfo.getTime();
        long dayStart = Units.toDayStart(time);
        this.upsertWeight(context, dayStart, kgs, time);
    }

    /**
     * Same as upsertWeight, except the caller supplies the height and no analytics event is
     * logged.
     */
    public final boolean upsertRecord(Context context, long dayStart, double newWeight, double height, long modifyTime) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A zero weight is treated as nothing to save and reported as success without touching
        // storage.
        if (newWeight == 0.0D) {
            return true;
        } else if (dataSource != null) {
            String allBodyDataValue = dataSource.loadRecords(context);
            ArrayList<BodyRecord> allBodyDatalist = new ArrayList<>();

            try {
                JSONArray allBodyDataJsonLists = new JSONArray(allBodyDataValue);
                int length = allBodyDataJsonLists.length();
                int index = 0;
                int sameDayIndex = -1;

                while (index < length) {
                    JSONObject bodyDataJson = allBodyDataJsonLists.getJSONObject(index);
                    long dateMills = bodyDataJson.getLong("date");
                    double weight = bodyDataJson.getDouble("weight");
                    double recordHeight = 0.0D;
                    if (bodyDataJson.has("height")) {
                        recordHeight = bodyDataJson.getDouble("height");
                    }

                    long recordModifyTime = 0L;
                    if (bodyDataJson.has("modifyTime")) {
                        recordModifyTime = bodyDataJson.getLong("modifyTime");
                    }

                    if (this.isSameDay(dateMills, dayStart)) {
                        sameDayIndex = index;
                    }

                    allBodyDatalist.add(new BodyRecord(recordHeight, weight, dateMills, recordModifyTime));
                    ++index;
                }


                JSONArray resultArray;
                if (sameDayIndex == -1) {
                    resultArray = allBodyDataJsonLists;
                    allBodyDataJsonLists.put((new JSONObject()).put("date", dayStart).put("weight", newWeight).put("height", height).put("modifyTime", modifyTime));
                } else {
                    allBodyDatalist.remove(sameDayIndex);
                    allBodyDatalist.add(new BodyRecord(height, newWeight, dayStart, modifyTime));
                    allBodyDataJsonLists = new JSONArray();

                    for (BodyRecord bodyRecord : allBodyDatalist) {
                        double recordHeight = bodyRecord.component1();
                        double recordWeight = bodyRecord.component2();
                        long recordDate = bodyRecord.component3();
                        long recordModifyTime = bodyRecord.component4();
                        allBodyDataJsonLists.put((new JSONObject()).put("date", recordDate).put("weight", recordWeight).put("height", recordHeight).put("modifyTime", recordModifyTime));
                    }

                    resultArray = allBodyDataJsonLists;
                }


                BodyDataSource source = dataSource;
                if (source != null) {
                    String resultString = resultArray.toString();
                    Intrinsics.checkNotNullExpressionValue(resultString, "dataArray.toString()");
                    String dataValue = resultString;
                    source.saveRecords(context, dataValue);
                    if (records != null) {
                        records.clear();
                    }

                    return true;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dataSource");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataSource");
            throw null;
        }
    }


    /**
     * Looks for an exact timestamp match, not a same-day match. If none is found, it falls back to
     * dataSource's latest weight.
     */
    public final double getWeightAt(Context context, long dayStart) {
        Intrinsics.checkNotNullParameter(context, "context");

        try {
            List<BodyRecord> allBodyDatalist = this.getRecords(context);
            int size = allBodyDatalist.size();

            for (int i = 0; i < size; i++) {
                BodyRecord bodyData = allBodyDatalist.get(i);
                long date = bodyData.getDate();
                double weight = bodyData.getWeight();
                if (dayStart == date) {
                    return weight;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dataSource != null) {
            double latestWeight = dataSource.getLatestWeight(context);
            return latestWeight;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataSource");
            throw null;
        }
    }

    /**
     * Compares year, month and day of month (Calendar fields 1, 2 and 5) in the default time zone.
     */
    public final boolean isSameDay(long timeA, long timeB) {
        Calendar calDateA = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calDateA, "calDateA");
        calDateA.setTimeInMillis(timeA);
        Calendar calDateB = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calDateB, "calDateB");
        calDateB.setTimeInMillis(timeB);
        return calDateA.get(1) == calDateB.get(1) && calDateA.get(2) == calDateB.get(2) && calDateA.get(5) == calDateB.get(5);
    }

    static {
        INSTANCE = new BodyDataManager();
        records = new ArrayList<>();
    }

    public static final class RecordDateComparator implements Comparator<BodyRecord> {
        @Override
        public int compare(BodyRecord lhs, BodyRecord rhs) {
            if (lhs != null && rhs != null) {
                // Never returns 0 for two non-null records, so records with equal dates still get
                // an order.
                return lhs.getDate() >= rhs.getDate() ? 1 : -1;
            } else {
                return 0;
            }
        }
    }
}
