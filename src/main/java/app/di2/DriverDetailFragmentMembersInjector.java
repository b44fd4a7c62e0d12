package app.di2;

import driver.DriverDetailFragment;

import injection.Injector;

/**
 * Injector factory typed to DriverDetailFragment. It declares no members itself.
 */
public abstract class DriverDetailFragmentMembersInjector extends Injector.Factory<DriverDetailFragment> {

}
