package app.di2;

import rating.RatingRiderFragment;

import injection.Injector;

/**
 * Injector factory typed to RatingRiderFragment. It declares no members itself.
 */
public abstract class RatingRiderFragmentMembersInjector extends Injector.Factory<RatingRiderFragment> {

}
