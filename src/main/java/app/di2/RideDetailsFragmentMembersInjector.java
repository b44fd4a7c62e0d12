/*
 * Abstract Injector.Factory typed to RideDetailsFragment; it declares no members of its own.
 */
package app.di2;

import fragments.RideDetailsFragment;

import injection.Injector;

public abstract class RideDetailsFragmentMembersInjector extends Injector.Factory<RideDetailsFragment> {

}
