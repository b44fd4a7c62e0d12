/*
 * Dagger factory that builds an ApolloClient from the module's HTTP and WebSocket URLs, plus the
 * OkHttp client and subscription protocol factory taken from two sibling factories. The
 * constructor takes those concrete factory classes, so this factory sits at the end of the chain
 * from OkHttpClientProvider. Its get resolves both dependencies before it builds the client.
 */
package app.di2;

import com.apollographql.apollo3.ApolloClient;
import com.apollographql.apollo3.network.OkHttpExtensionsKt;
import com.apollographql.apollo3.network.ws.SubscriptionWsProtocol;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Builds the GraphQL client. The HTTP and WebSocket endpoints come from the network module, and
 * the injected HTTP client is used.
 */
public final class ApolloClientProvider
        implements Factory {
    public final NetworkModule module;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<SubscriptionWsProtocol.Factory> subscriptionWsProtocolProvider;

    public ApolloClientProvider(NetworkModule module, OkHttpClientProvider okHttpClientProvider,
            SubscriptionWsProtocolProvider subscriptionWsProtocolProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.subscriptionWsProtocolProvider = subscriptionWsProtocolProvider;
    }

    @Override
    public final Object get() {
        // Both dependencies are resolved on every get, so each call builds a fresh client around
        // whatever those providers return.
        OkHttpClient okHttpClient = okHttpClientProvider.get();
        SubscriptionWsProtocol.Factory subscriptionWsProtocol = subscriptionWsProtocolProvider.get();
        ApolloClient client = OkHttpExtensionsKt.okHttpClient(new ApolloClient.Builder()
                .httpServerUrl(module.httpUrl), okHttpClient)
                .webSocketServerUrl(module.wsUrl)
                .wsProtocol(subscriptionWsProtocol)
                .webSocketReopenWhen((cause, attempt, continuation) ->
                        ApolloRetryPolicy.INSTANCE.shouldRetry(cause, attempt, continuation))
                .build();
        // Follows Dagger's rule for non-nullable provisions: a null client becomes a
        // NullPointerException instead of being injected.
        if (client == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return client;
    }
}
