/*
 * Dagger factory whose single get serves two unrelated bindings, chosen by the kind fixed at
 * construction. The untyped provider must yield a Context, or an Application for non-zero kinds,
 * to match the branch taken.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.map.AuthInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModuleProvider
        implements Factory {
    /**
     * Fixed per instance, so each of the two bindings needs its own AppModuleProvider.
     */
    public final int kind;
    public final Object module;
    public final Provider provider;

    public AppModuleProvider(Object module, Provider provider, int kind) {
        this.kind = kind;
        this.module = module;
        this.provider = provider;
    }

    // Kind 0 provides the authorization interceptor, any other kind the shared preferences.
    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                {
                    Context context = (Context) provider.get();
                    return new AuthInterceptor(context);
                }
            default:
                {
                    // Casts to Application, so for a non-zero kind a provider yielding any other
                    // Context subtype throws ClassCastException.
                    Context application = (Application) provider.get();
                    SharedPreferences preferences = application
                            .getSharedPreferences("ZAPP_ANDROID_PREFERENCE", Context.MODE_PRIVATE);
                    // A null result becomes a NullPointerException, as Dagger requires for
                    // non-nullable provisions.
                    if (preferences == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return preferences;
                }
        }
    }
}
