package app.di2;

import privavan.PrivaVanFragment;

import injection.Injector;

/**
 * Injector factory typed to PrivaVanFragment. It declares no members itself.
 */
public abstract class PrivaVanFragmentMembersInjector extends Injector.Factory<PrivaVanFragment> {

}
