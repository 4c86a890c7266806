/*
 * Names a phrase to speak with a priority. Names are compared and hashed ignoring case, so "Go"
 * and "go" are equal.
 */
package com.zj.lib.tts;

public class VoiceName implements Comparable<VoiceName> {

    private final String name;
    /**
     * equals, hashCode and compareTo ignore priority, so two names that differ only in priority
     * are equal.
     */
    private final int priority;

    public VoiceName(String names) {
        this(names, 0);
    }

    public VoiceName(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        if (!(other instanceof VoiceName)) {
            return false;
        }

        VoiceName element_other = (VoiceName) other;
        return (compareTo(element_other) == 0);
    }

    @Override
    public int hashCode() {
        // Lowercased to match the case-insensitive equals. name must not be null.
        return name.toLowerCase().hashCode();
    }

    @Override
    public int compareTo(VoiceName other) {
        return this.name.compareToIgnoreCase(other.name);
    }

}
