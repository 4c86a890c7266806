/*
 * Stand-in for Google Fit's Session (play-services-fitness is not served here): a named activity over a time
 * interval. The app only inserts sessions and never reads them back, so only the data sets inserted with one
 * are kept.
 */
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class Session {
    Session() {
    }

    public static final class Builder {
        private long startTimeMillis;
        private long endTimeMillis;

        /**
         * Here the name, identifier, description and activity are all ignored. Google Fit's
         * Session keeps them and returns them from its getters.
         */
        public Builder setName(String name) {
            return this;
        }

        public Builder setIdentifier(String identifier) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setActivity(String activity) {
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            startTimeMillis = unit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            endTimeMillis = unit.toMillis(time);
            return this;
        }

        public Session build() {
            if (startTimeMillis <= 0 || endTimeMillis < startTimeMillis) {
                throw new IllegalStateException("A session needs a start time and an end time after it");
            }
            return new Session();
        }
    }
}
