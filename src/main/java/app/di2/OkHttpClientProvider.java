package app.di2;

import app.map.AuthInterceptor;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import factory.InstanceFactory;

import http.HttpClient;

import provider.InstanceProvider;

/**
 * Every get builds a new HTTP client. The auth interceptor goes in the interceptor list and a
 * Stetho interceptor in the network interceptor list.
 */
public final class OkHttpClientProvider
        implements InstanceFactory {
    public final NetworkModule module;
    public final InstanceProvider<AuthInterceptor> authorizationInterceptorProvider;

    public OkHttpClientProvider(NetworkModule module, AppModuleProvider authorizationInterceptorProvider) {
        this.module = module;
        this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    }

    @Override
    public final Object get() {
        AuthInterceptor authorizationInterceptor = authorizationInterceptorProvider.get();
        HttpClient.Builder builder = new HttpClient.Builder();
        builder.interceptors.add(authorizationInterceptor);
        StethoInterceptor interceptor = new StethoInterceptor();
        builder.networkInterceptors.add(interceptor);
        return new HttpClient(builder);
    }
}
