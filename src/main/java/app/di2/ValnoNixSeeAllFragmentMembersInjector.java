package app.di2;

import app.valnonix.ValnoNixSeeAllFragment;

import injection.Injector;

/**
 * Injector factory typed to ValnoNixSeeAllFragment. It declares no members itself.
 */
public abstract class ValnoNixSeeAllFragmentMembersInjector extends Injector.Factory<ValnoNixSeeAllFragment> {

}
