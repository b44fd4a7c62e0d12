/*
 * Abstract Injector.Factory typed to SplashActivity; it declares no members of its own.
 */
package app.di2;

import com.valsadex.ui.splash.SplashActivity;

import injection.Injector;

public abstract class SplashActivityMembersInjector extends Injector.Factory<SplashActivity> {

}
