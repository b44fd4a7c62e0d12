/*
 * Application class that starts Firebase, Stetho and the Maps renderer when the process starts,
 * builds the AppComponent, and keeps an "app_foreground" flag in SharedPreferences. onCreate
 * registers this object with ProcessLifecycleOwner, so process ON_START and ON_STOP events reach
 * onStateChanged, which writes the flag as true or false. defaultSharedPreferences is a lateinit
 * injected field, so it must be injected before the first start or stop event arrives, or
 * onStateChanged throws UninitializedPropertyAccessException.
 */
package com.valsadex

import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import base.BaseApplication
import com.facebook.stetho.Stetho
import app.di.AppComponent
import javax.inject.Inject
import modules.AppModule
import app.di2.NetworkModule
import com.google.android.gms.maps.MapsInitializer
import com.google.firebase.FirebaseApp

class ZappAndroid : BaseApplication(), LifecycleEventObserver {

    @Inject
    lateinit var defaultSharedPreferences: SharedPreferences

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(applicationContext)
        // Process-wide lifecycle events are delivered to onStateChanged
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        //Init Stetho
        Stetho.initializeWithDefaults(this)

        // The empty callback ignores which renderer was actually chosen.
        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST) { }
    }

    /**
     * Builds the component by hand: the builder holds this application, and any module left null
     * is replaced with a freshly made default before the component is constructed from the
     * builder.
     */
    override fun newImageLoader(): AppComponent {
        val builder = AppComponent.Builder()
        builder.application = this
        // Modules that were not supplied fall back to their defaults
        if (builder.appModule == null) {
            builder.appModule = AppModule()
        }
        if (builder.networkModule == null) {
            builder.networkModule = NetworkModule()
        }
        return AppComponent(builder)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // apply() saves asynchronously, so the event callback does not wait on disk I/O.
                with(defaultSharedPreferences.edit()) {
                    putBoolean("app_foreground", true)
                    apply()
                }
            }
            // Any event other than start or stop leaves the flag unchanged.
            Lifecycle.Event.ON_STOP -> {
                with(defaultSharedPreferences.edit()) {
                    putBoolean("app_foreground", false)
                    apply()
                }
            }
            else -> {
            }
        }
    }


}
