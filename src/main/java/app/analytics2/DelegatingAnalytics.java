/*
 * Wraps a lazily supplied AnalyticsApi. Each call asks the Provider for the current instance and,
 * if it gets one, forwards the call with the arguments unchanged. When the provider yields null,
 * log calls are dropped and the query methods fall back to fixed answers, so callers can run
 * before an implementation is available. No instance is cached between calls, so a later provider
 * result takes effect on the next call.
 */
package app.analytics2;

import com.google.firebase.inject.Provider;

/**
 * Forwards every call to the provided implementation when one is available.
 */
public final class DelegatingAnalytics implements AnalyticsApi {
    /**
     * Shared empty config returned by getConfig when no implementation is available; this one
     * static instance serves every such call.
     */
    public static final NullConfig NOOP = new NullConfig();
    public final Provider<AnalyticsApi> provider;
    
    public DelegatingAnalytics(Provider<AnalyticsApi> provider) {
        this.provider = provider;
    }
    
    @Override
    public final boolean isBlocked(String category) {
        AnalyticsApi it = provider.get();
        // With no implementation, nothing counts as blocked, while isEnabled and isTracked below
        // default to true.
        return it == null ? false : it.isBlocked(category);
    }
    
    @Override
    public final boolean isEnabled(String tag) {
        AnalyticsApi it = provider.get();
        return it == null ? true : it.isEnabled(tag);
    }
    
    @Override
    public final void logError(String description, String exceptionFatal, boolean blockingOperation, String stackTrace) {
        AnalyticsApi it = provider.get();
        if (it != null) {
            it.logError(description, exceptionFatal, blockingOperation, stackTrace);
        }
    }
    
    @Override
    public final void logEvent(String category, int adjust_code, String revenue, int currency, long inAppVVS, long onceVs, boolean addAttrib, int iter, String attributeKey, String attributeValue) {
        AnalyticsApi it = provider.get();
        if (it != null) {
            it.logEvent(category, adjust_code, revenue, currency, inAppVVS, onceVs, addAttrib, iter, attributeKey, attributeValue);
        }
    }
    
    @Override
    public final void logScreen(String screenNumber, String screenName, String placement, String source, String referrer, int variationPath, String type) {
        AnalyticsApi it = provider.get();
        if (it != null) {
            it.logScreen(screenNumber, screenName, placement, source, referrer, variationPath, type);
        }
    }
    
    @Override
    public final void logTiming(long timeInterval, String timingCategory, String timingLabel) {
        AnalyticsApi it = provider.get();
        if (it != null) {
            it.logTiming(timeInterval, timingCategory, timingLabel);
        }
    }
    
    @Override
    public final boolean isTracked(String category) {
        AnalyticsApi it = provider.get();
        return it == null ? true : it.isTracked(category);
    }
    
    @Override
    public final AnalyticsConfig getConfig(String tag) {
        AnalyticsApi it = provider.get();
        // Falls back to the shared NOOP instead of null, so callers can use the result without a
        // null check.
        return it == null ? NOOP : it.getConfig(tag);
    }
    
    public static final class NullConfig implements AnalyticsConfig {
    }
}
