package app.di2;

import com.apollographql.apollo3.ApolloClient;
import com.apollographql.apollo3.network.OkHttpExtensionsKt;
import com.apollographql.apollo3.network.ws.SubscriptionWsProtocol;

import factory.InstanceFactory;

import http.HttpClient;

import provider.InstanceProvider;

/**
 * Builds the GraphQL client. The HTTP and WebSocket endpoints share one host and path, and the
 * injected HTTP client is used.
 */
public final class ApolloClientProvider
        implements InstanceFactory {
    public final NetworkModule module;
    public final InstanceProvider<HttpClient> okHttpClientProvider;
    public final InstanceProvider<SubscriptionWsProtocol.Factory> subscriptionWsProtocolProvider;

    public ApolloClientProvider(NetworkModule module, OkHttpClientProvider okHttpClientProvider,
            SubscriptionWsProtocolProvider subscriptionWsProtocolProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.subscriptionWsProtocolProvider = subscriptionWsProtocolProvider;
    }

    @Override
    public final Object get() {
        HttpClient okHttpClient = okHttpClientProvider.get();
        SubscriptionWsProtocol.Factory subscriptionWsProtocol = subscriptionWsProtocolProvider.get();
        ApolloClient client = OkHttpExtensionsKt.okHttpClient(new ApolloClient.Builder()
                .httpServerUrl("https://c.api.service.example/graphql"), okHttpClient)
                .webSocketServerUrl("wss://c.api.service.example/graphql")
                .wsProtocol(subscriptionWsProtocol)
                .webSocketReopenWhen(new ApolloRetryPolicy(null))
                .build();
        // Provider contract: a null result is rejected with the standard message instead of being
        // returned.
        if (client == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return client;
    }
}
