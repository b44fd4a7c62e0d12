package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import com.apollographql.apollo3.network.ws.SubscriptionWsProtocol;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The subscription protocol: its connection_init payload carries the tokens stored when the
 * socket connects.
 */
public final class SubscriptionWsProtocolProvider
        implements Factory {
    public final NetworkModule module;
    public final Provider<Context> contextProvider;

    public SubscriptionWsProtocolProvider(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        SharedPreferences preferences = context
                .getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE);
        // The stored tokens are read each time the socket connects, so a login after the client was
        // built reaches the server. Each value falls back to an empty string, so the headers are
        // never given null.
        Function1<Continuation<? super Map<String, ?>>, Object> payload = continuation -> {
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
            return WebSocketAuthHeaders.INSTANCE.headers(accessToken, identifier, refreshToken, continuation);
        };
        return new SubscriptionWsProtocol.Factory(10_000L, payload);
    }
}
