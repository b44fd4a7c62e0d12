/*
 * Declares the analytics contract used by DelegatingAnalytics: isEnabled, isBlocked and isTracked
 * give a yes-or-no answer per tag or category, getConfig returns an AnalyticsConfig per tag, and
 * the four log methods record events, screens, timings and errors without returning anything.
 * DelegatingAnalytics passes these arguments through in the same order, so that order must stay
 * the same in both places.
 */
package app.analytics2;

/**
 * Minimal API surface for analytics implementations.
 */
public interface AnalyticsApi {
    
    boolean isEnabled(String tag);
    
    AnalyticsConfig getConfig(String tag);
    
    void logEvent(String category,
                  int adjust_code,
                  String revenue,
                  int currency,
                  long inAppVVS,
                  long onceVs,
                  boolean addAttribs,
                  int addAtrIter,
                  String attrKey,
                  String attrVal);
    
    void logScreen(String screenNumber,
                   String screenName,
                   String placement,
                   String source,
                   String referrer,
                   int variationPath,
                   String type);
    
    void logTiming(long timeInterval,
                   String timingCategory,
                   String timingLabel);
    
    void logError(String description,
                  String exceptionFatal,
                  boolean blockingOperation,
                  String stackTrace);
    
    boolean isTracked(String category);
    
    boolean isBlocked(String category);
}
