/*
 * Value holder for a height and the time it was recorded; equals, hashCode and toString are all
 * built from both fields.
 */
package com.cylalor.fit;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 定义一个HeightInfo 类用于保存身高数据和对应的记录时间
 *
 * <P>height: 身高(预计单位: CM), type: Int
 *
 * <P>time: 记录时间, type: Long
 */
public final class HeightInfo {

    public HeightInfo(int height, long time) {
        this.height = height;
        this.time = time;
    }

    private int height;

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    private long time;

    public final long getTime() {
        return time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    // 按位掩码使用默认值（第1位: height，第2位: time）
    public HeightInfo(int height, long time, int defaultsMask, DefaultConstructorMarker marker) {
        // Each set bit in defaultsMask replaces its argument with zero: bit 1 the height, bit 2
        // the time. For example, mask 1 with (170, 5) gives height 0 and time 5, and mask 3 gives
        // (0, 0).
        this((defaultsMask & 1) != 0 ? 0 : height, (defaultsMask & 2) != 0 ? 0L : time);
    }

    public HeightInfo() {
        this(0, 0, 3, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeightInfo)) {
            return false;
        }
        HeightInfo other = (HeightInfo) o;
        return height == other.height && time == other.time;
    }

    @Override
    public int hashCode() {
        // The hash is the height times 31 plus the XOR of the time's high and low 32 bits; height
        // 170 at time 0 hashes to 5270.
        return height * 31 + (int) (time ^ (time >>> 32));
    }

    @Override
    public String toString() {
        return "HeightInfo(height=" + height + ", time=" + time + ")";
    }

}
