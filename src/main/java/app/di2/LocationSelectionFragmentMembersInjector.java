/*
 * Abstract Injector.Factory typed to LocationSelectionFragment; it declares no members of its own.
 */
package app.di2;

import app.location.LocationSelectionFragment;

import injection.Injector;

public abstract class LocationSelectionFragmentMembersInjector extends Injector.Factory<LocationSelectionFragment> {

}
