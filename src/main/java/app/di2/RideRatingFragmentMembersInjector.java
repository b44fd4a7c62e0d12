/*
 * Abstract Injector.Factory typed to RideRatingFragment; it declares no members of its own.
 */
package app.di2;

import fragments.RideRatingFragment;

import injection.Injector;

public abstract class RideRatingFragmentMembersInjector extends Injector.Factory<RideRatingFragment> {

}
