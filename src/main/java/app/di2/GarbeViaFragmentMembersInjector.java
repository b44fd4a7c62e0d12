package app.di2;

import app.garbevia.GarbeViaFragment;

import injection.Injector;

/**
 * Injector factory typed to GarbeViaFragment. It declares no members itself.
 */
public abstract class GarbeViaFragmentMembersInjector extends Injector.Factory<GarbeViaFragment> {

}
