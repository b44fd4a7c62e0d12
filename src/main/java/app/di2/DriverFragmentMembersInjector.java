package app.di2;

import driver.DriverFragment;

import injection.Injector;

/**
 * Injector factory typed to DriverFragment. It declares no members itself.
 */
public abstract class DriverFragmentMembersInjector extends Injector.Factory<DriverFragment> {

}
