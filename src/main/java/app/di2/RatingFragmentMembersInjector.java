package app.di2;

import rating.RatingFragment;

import injection.Injector;

/**
 * Injector factory typed to RatingFragment. It declares no members itself.
 */
public abstract class RatingFragmentMembersInjector extends Injector.Factory<RatingFragment> {

}
