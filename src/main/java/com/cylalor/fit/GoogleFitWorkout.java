/*
 * Holds one workout to upload: an id, start and end times in epoch milliseconds, calories and an
 * optional name. Fields are set only in the constructor. SyncWorkoutsTask reads the getters to
 * build a Fit session and a calorie data point. equals and hashCode cover all five fields, while
 * toString prints the times as date strings and leaves out the name.
 */
package com.cylalor.fit;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.LocaleUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * A workout to be synced to Google Fit.
 */
public final class GoogleFitWorkout {

    private int workoutId;
    private long startTime;
    private long endTime;
    private double calories;

    private String name;

    public GoogleFitWorkout(int workoutId,long startTime,long endTime,double calories,String name){
        this.workoutId = workoutId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.calories = calories;
        this.name = name;
    }

    public final double getCalories() {
        return this.calories;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final String getName() {
        return this.name;
    }

    public final long getStartTime() {
        return this.startTime;
    }


    private final String formatTime(long time) {
        // Time 0, the no-argument constructor's default, formats as the epoch instant in the
        // device time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleUtils.getLocale());
        Date date = new Date();
        date.setTime(time);
        CharSequence formatted = sdf.format(date);
        return (String) formatted;
    }

    public String toString() {
        return "GoogleFitWorkout(id=" + this.workoutId + ", startTime=" + this.formatTime(this.startTime) + ", endTime=" + this.formatTime(this.endTime) + ", calories=" + this.calories + ")";
    }


    // Default-arguments constructor: each set bit of mask replaces that argument with its default.
    public GoogleFitWorkout(int workoutId,long startTime,long endTime,double calories,String name, int mask, DefaultConstructorMarker marker) {
        // The defaults are id -1, times 0, calories 0.0 and a null name. For example, mask 5 (1 +
        // 4) resets only workoutId and endTime.
        this((mask & 1) != 0 ? -1 : workoutId,
                (mask & 2) != 0 ? 0L : startTime,
                (mask & 4) != 0 ? 0L : endTime,
                (mask & 8) != 0 ? 0.0D : calories,
                (mask & 16) != 0 ? null : name);
    }

    public GoogleFitWorkout() {
        // Mask 31 is 1+2+4+8+16, so every passed value is replaced, giving id -1, zero times and
        // calories, and a null name.
        this(0, 0L, 0L, 0.0D, (String)null, 31, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object other) {
        // Calories use Double.compare, so two NaN values are equal while 0.0 and -0.0 differ.
        // Names are compared null-safely, so two null names match.
        if(this != other) {

            if(!(other instanceof GoogleFitWorkout)) {
                return false;
            }else {

                GoogleFitWorkout workout = (GoogleFitWorkout)other;
                if(this.workoutId == workout.workoutId) {
                    if(this.startTime == workout.startTime) {
                        if(this.endTime == workout.endTime) {
                            if(Double.compare(this.calories, workout.calories) == 0) {
                                if(Intrinsics.areEqual(this.name, workout.name)) {
                                    return true;
                                }
                            }
                        }
                    }
                }

                return false;
            }
        }else return true;
    }

    public int hashCode() {
        // Each long is folded to an int by XORing its high and low 32 bits, and calories go
        // through their bit pattern. The parts are chained by multiplying by 31. For the default
        // workout: ((-1*31+0)*31+0)*31+0 = -29791, then *31 for the null name gives -923521.
        int result = ((this.workoutId * 31 + (int) (this.startTime ^ (this.startTime >>> 32))) * 31 + (int) (this.endTime ^ (this.endTime >>> 32))) * 31 + (int) (Double.doubleToLongBits(this.calories) ^ (Double.doubleToLongBits(this.calories) >>> 32));
        String name = this.name;
        result = result * 31 + (name != null?name.hashCode():0);
        return result;
    }


}
