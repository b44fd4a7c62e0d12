package app.analytics2;

/** The configuration an {@link AnalyticsApi} hands out for a tag; the default one carries nothing. */
public interface AnalyticsConfig {
}
