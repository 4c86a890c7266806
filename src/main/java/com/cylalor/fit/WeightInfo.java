/*
 * Value holder for a weight and its record time, compared on both fields; weights are compared
 * with Float.compare, so NaN equals NaN while 0.0 and -0.0 differ.
 */
package com.cylalor.fit;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WeightInfo {

    public WeightInfo(float weight, long time) {
        this.weight = weight;
        this.time = time;
    }

    private float weight;

    public final void setWeight(float weight) {
        this.weight = weight;
    }

    public final float getWeight() {
        return weight;
    }

    // 按位掩码使用默认值（第1位: weight，第2位: time）
    public WeightInfo(float weight, long time, int defaultsMask, DefaultConstructorMarker marker) {
        // Each set bit in defaultsMask zeroes its argument: bit 1 the weight, bit 2 the time; the
        // no-argument constructor passes 3, which gives (0.0, 0).
        this((defaultsMask & 1) != 0 ? 0.0F : weight, (defaultsMask & 2) != 0 ? 0L : time);
    }

    private long time;

    public final long getTime() {
        return time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public WeightInfo() {
        this(0.0F, 0, 3, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeightInfo)) {
            return false;
        }
        WeightInfo other = (WeightInfo) o;
        return Float.compare(weight, other.weight) == 0 && time == other.time;
    }

    @Override
    public int hashCode() {
        // Uses the float's bit pattern, so the hash agrees with the Float.compare test in equals.
        return Float.floatToIntBits(weight) * 31 + (int) (time ^ (time >>> 32));
    }

    @Override
    public String toString() {
        return "WeightInfo(weight=" + weight + ", time=" + time + ")";
    }

}
