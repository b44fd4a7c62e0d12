package app.di2;

import app.apollo.ApolloHolder;

import com.apollographql.apollo3.ApolloClient;

import factory.InstanceFactory;

import provider.InstanceProvider;

/**
 * Wraps the injected Apollo client in an ApolloHolder. Every get call creates a new holder.
 */
public final class ApiServiceProvider
        implements InstanceFactory {
    public final NetworkModule module;
    public final InstanceProvider<ApolloClient> apolloClientProvider;

    public ApiServiceProvider(NetworkModule module, InstanceProvider<ApolloClient> apolloClientProvider) {
        this.module = module;
        this.apolloClientProvider = apolloClientProvider;
    }

    @Override
    public final Object get() {
        ApolloClient apolloClient = apolloClientProvider.get();
        return new ApolloHolder(apolloClient);
    }
}
