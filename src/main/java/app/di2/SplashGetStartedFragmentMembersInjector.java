/*
 * Abstract Injector.Factory typed to SplashGetStartedFragment; it declares no members of its own.
 */
package app.di2;

import app.ui.splash.SplashGetStartedFragment;

import injection.Injector;

public abstract class SplashGetStartedFragmentMembersInjector extends Injector.Factory<SplashGetStartedFragment> {

}
