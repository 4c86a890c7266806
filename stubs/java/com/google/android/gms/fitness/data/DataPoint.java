/*
 * Stand-in for Google Fit's DataPoint (play-services-fitness is not served here): the values of one reading at
 * one time, or over one interval (whose time is its end, the start mattering to no reader here).
 */
package com.google.android.gms.fitness.data;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource dataSource;
    private final Value[] values;
    private long timestampNanos;

    DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
        List<Field> fields = dataSource.getDataType().getFields();
        values = new Value[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = new Value();
        }
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public DataPoint setTimestamp(long timestamp, TimeUnit unit) {
        timestampNanos = unit.toNanos(timestamp);
        return this;
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit unit) {
        // The start time is dropped here, unlike in Google Fit, which keeps it and returns it from
        // getStartTime.
        timestampNanos = unit.toNanos(endTime);
        return this;
    }

    public long getTimestamp(TimeUnit unit) {
        return unit.convert(timestampNanos, TimeUnit.NANOSECONDS);
    }

    public Value getValue(Field field) {
        int index = getDataType().getFields().indexOf(field);
        if (index < 0) {
            throw new IllegalArgumentException(field.getName() + " is not a field of " + getDataType().getName());
        }
        return values[index];
    }
}
