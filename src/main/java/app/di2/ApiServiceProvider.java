/*
 * Dagger factory whose get pulls an ApolloClient from the injected provider and wraps it in a new
 * ApolloHolder on every call.
 */
package app.di2;

import app.apollo.ApolloHolder;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiServiceProvider
        implements Factory {
    public final NetworkModule module;
    public final Provider<ApolloClient> apolloClientProvider;

    public ApiServiceProvider(NetworkModule module, Provider<ApolloClient> apolloClientProvider) {
        this.module = module;
        this.apolloClientProvider = apolloClientProvider;
    }

    @Override
    public final Object get() {
        // The provider is asked on each get, so whether callers share one client depends on how
        // that provider is scoped.
        ApolloClient apolloClient = apolloClientProvider.get();
        return new ApolloHolder(apolloClient);
    }
}
