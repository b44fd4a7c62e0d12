package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import com.apollographql.apollo3.network.ws.SubscriptionWsProtocol;

import factory.InstanceFactory;

import provider.InstanceProvider;

/**
 * Stored tokens are read each time get runs. The returned factory keeps the values read at that
 * moment.
 */
public final class SubscriptionWsProtocolProvider
        implements InstanceFactory {
    public final NetworkModule module;
    public final InstanceProvider<Context> contextProvider;

    public SubscriptionWsProtocolProvider(NetworkModule module, InstanceProvider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        SharedPreferences preferences = context
                .getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE);
        // Each value falls back to an empty string, so the headers are never given null.
        String accessToken = preferences.getString("access_token", "");
        if (accessToken == null) {
            accessToken = "";
        }
        String identifier = preferences.getString("identifier", "");
        if (identifier == null) {
            identifier = "";
        }
        String refreshToken = preferences.getString("refresh_token", "");
        if (refreshToken == null) {
            refreshToken = "";
        }
        SubscriptionWsProtocol.Factory payload = new SubscriptionWsProtocol.Factory(
                0L, new WebSocketAuthHeaders(accessToken, identifier, refreshToken, null), null, 5, null);
        return payload;
    }
}
