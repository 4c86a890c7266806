/*
 * Immutable, serializable pair of a numeric tip type and its display text, one per entry in an
 * exercise's tips array.
 */
package com.zj.lib.guidetips;

import java.io.Serializable;

public class CoachTip implements Serializable {

    private final int type;
    private final String text;

    public CoachTip(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "GuideTips{" +
                "type=" + type +
                ", tips='" + text + '\'' +
                '}';
    }

    /**
     * Types of 10 and above count as high priority. For example, 10 gives true and 9 gives false.
     */
    public static boolean isHighPriority(int type) {
        return type >= 10;
    }
}
