/*
 * Dagger factory that builds a new OkHttpClient on each get, with the injected AuthInterceptor as
 * an application interceptor and a Stetho interceptor at network level.
 */
package app.di2;

import app.map.AuthInterceptor;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class OkHttpClientProvider
        implements Factory {
    public final NetworkModule module;
    public final Provider<AuthInterceptor> authorizationInterceptorProvider;

    /**
     * Takes AppModuleProvider directly; it must be the kind 0 instance, or the AuthInterceptor
     * cast in get throws ClassCastException.
     */
    public OkHttpClientProvider(NetworkModule module, AppModuleProvider authorizationInterceptorProvider) {
        this.module = module;
        this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    }

    @Override
    public final Object get() {
        AuthInterceptor authorizationInterceptor = authorizationInterceptorProvider.get();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(authorizationInterceptor);
        StethoInterceptor interceptor = new StethoInterceptor();
        // OkHttp runs network interceptors after application interceptors, so Stetho sees each
        // request after the auth interceptor has run.
        builder.addNetworkInterceptor(interceptor);
        return builder.build();
    }
}
