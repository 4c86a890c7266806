/*
 * A value class built only through its constructor. Values can be read through two sets of getters
 * or by position through component1 to component4, and equals, hashCode and toString all cover the
 * four fields.
 */
package com.cylalor.workout.userprofile;

/**
 * Immutable height, weight, date and modification time record; all four fields take part in
 * equality and hashing.
 */
public final class BodyRecord {
    private double height;
    private double weight;
    private long date;
    private long modifyTime;

    public BodyRecord(double height, double weight, long date, long modifyTime) {
        this.height = height;
        this.weight = weight;
        this.date = date;
        this.modifyTime = modifyTime;
    }

    /**
     * The suffixed getters return the same fields as the plain getters below; either pair may be
     * used.
     */
    public final long getDate2() {
        return date;
    }

    public final double getHeight2() {
        return height;
    }

    public final long getModifyTime2() {
        return modifyTime;
    }

    public final double getWeight2() {
        return weight;
    }

    public final double getHeight() {
        return height;
    }

    public final double getWeight() {
        return weight;
    }

    public final long getDate() {
        return date;
    }

    public final long getModifyTime() {
        return modifyTime;
    }

    /**
     * Positions follow the constructor's order: 1 height, 2 weight, 3 date, 4 modifyTime.
     */
    public final double component1() {
        return height;
    }

    public final double component2() {
        return weight;
    }

    public final long component3() {
        return date;
    }

    public final long component4() {
        return modifyTime;
    }

    @Override
    public boolean equals(Object o) {
        // Double.compare makes NaN equal to NaN and tells 0.0 from -0.0, so equality matches the
        // bit-based hash below.
        if (this != o) {
            if (o instanceof BodyRecord) {
                BodyRecord other = (BodyRecord)o;
                // date and modifyTime must match exactly, so two records for the same date with
                // different modify times are not equal.
                if (Double.compare(this.height, other.height) == 0 && Double.compare(this.weight, other.weight) == 0 && this.date == other.date && this.modifyTime == other.modifyTime) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        byte seed = 0;
        long bits = Double.doubleToLongBits(this.height);
        // Each long is folded to an int by XORing its high and low 32 bits, then combined with the
        // usual multiply-by-31 chain; the seed of 0 adds nothing to the first step.
        int result = seed * 31 + (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.weight);
        result = result * 31 + (int)(bits ^ bits >>> 32);
        // The long fields are folded the same way as the double bits. For date 2^32 + 1, bits >>>
        // 32 is 1, the XOR gives 2^32, and the int cast keeps 0.
        bits = this.date;
        result = result * 31 + (int)(bits ^ bits >>> 32);
        bits = this.modifyTime;
        result = result * 31 + (int)(bits ^ bits >>> 32);
        return result;
    }

    @Override
    public String toString() {
        // Lists the fields in constructor order with their names.
        return "BodyRecord(height=" + this.height + ", weight=" + this.weight + ", date=" + this.date + ", modifyTime=" + this.modifyTime + ")";
    }
}
