// Stand-in for play-services-location' LocationRequest and its Builder (the fused location provider is a Google Play services device service,
// absent here).
package com.google.android.gms.location;

/**
 * Unlike the public class, keeps neither the maximum update delay nor the granularity set on its
 * Builder, and has no getter for the interval.
 */
public final class LocationRequest {
    private final int priority;
    private final long intervalMillis;
    private final long minUpdateIntervalMillis;
    private final float minUpdateDistanceMeters;
    private final int maxUpdates;

    private LocationRequest(Builder builder) {
        priority = builder.priority;
        intervalMillis = builder.intervalMillis;
        minUpdateIntervalMillis = builder.minUpdateIntervalMillis < 0 ? builder.intervalMillis
                : Math.min(builder.minUpdateIntervalMillis, builder.intervalMillis);
        minUpdateDistanceMeters = builder.minUpdateDistanceMeters;
        maxUpdates = builder.maxUpdates;
    }

    public int getPriority() {
        return priority;
    }

    public long getMinUpdateIntervalMillis() {
        return minUpdateIntervalMillis;
    }

    public float getMinUpdateDistanceMeters() {
        return minUpdateDistanceMeters;
    }

    public int getMaxUpdates() {
        return maxUpdates;
    }

    public static final class Builder {
        private int priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY;
        private long intervalMillis;
        private long minUpdateIntervalMillis = -1;
        private long maxUpdateDelayMillis;
        private float minUpdateDistanceMeters;
        private int maxUpdates = Integer.MAX_VALUE;
        private int granularity = Granularity.GRANULARITY_PERMISSION_LEVEL;

        public Builder(long intervalMillis) {
            setIntervalMillis(intervalMillis);
        }

        public Builder setIntervalMillis(long intervalMillis) {
            if (intervalMillis < 0) {
                throw new IllegalArgumentException("intervalMillis must be greater than or equal to 0");
            }
            this.intervalMillis = intervalMillis;
            return this;
        }

        /**
         * Takes any int here; the public Builder rejects an unknown priority.
         */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setGranularity(int granularity) {
            this.granularity = granularity;
            return this;
        }

        /**
         * Unchecked here; the public Builder rejects a negative value other than -1.
         */
        public Builder setMinUpdateIntervalMillis(long minUpdateIntervalMillis) {
            this.minUpdateIntervalMillis = minUpdateIntervalMillis;
            return this;
        }

        public Builder setMaxUpdateDelayMillis(long maxUpdateDelayMillis) {
            this.maxUpdateDelayMillis = maxUpdateDelayMillis;
            return this;
        }

        public Builder setMinUpdateDistanceMeters(float minUpdateDistanceMeters) {
            this.minUpdateDistanceMeters = minUpdateDistanceMeters;
            return this;
        }

        public Builder setMaxUpdates(int maxUpdates) {
            if (maxUpdates <= 0) {
                throw new IllegalArgumentException("maxUpdates must be greater than 0");
            }
            this.maxUpdates = maxUpdates;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}
