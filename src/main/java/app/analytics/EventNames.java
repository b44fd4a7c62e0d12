package app.analytics;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Event names the analytics listeners treat apart: the names Analytics reserves for its own events (documented as
 * reserved; never forwarded), and the table that turns a measurement short name into its full name. The measurement
 * library keeps that table internal and no served artifact exposes it, so it is empty here and names pass unchanged.
 */
final class EventNames {
    static final HashSet<String> EXCLUDED = new HashSet<>(Arrays.asList(
            "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure", "app_background",
            "app_clear_data", "app_exception", "app_remove", "app_store_refund", "app_store_subscription_cancel",
            "app_store_subscription_convert", "app_store_subscription_renew", "app_update", "app_upgrade",
            "dynamic_link_app_open", "dynamic_link_app_update", "dynamic_link_first_open", "error", "first_open",
            "first_visit", "in_app_purchase", "notification_dismiss", "notification_foreground", "notification_open",
            "notification_receive", "os_update", "session_start", "user_engagement"));
    static final String[] SHORT_NAMES = {};
    static final String[] FULL_NAMES = {};

    private EventNames() {
    }

    /** The name at the same index in {@code to} as {@code name} stands in {@code from}, or null. */
    static String map(String name, String[] from, String[] to) {
        int index = Arrays.asList(from).indexOf(name);
        return index < 0 ? null : to[index];
    }
}
