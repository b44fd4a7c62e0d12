/*
 * Abstract Injector.Factory typed to SavedLocationMapFragment; it declares no members of its own.
 */
package app.di2;

import app.location2.SavedLocationMapFragment;

import injection.Injector;

public abstract class SavedLocationMapFragmentMembersInjector extends Injector.Factory<SavedLocationMapFragment> {

}
