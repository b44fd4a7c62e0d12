/*
 * Abstract Injector.Factory typed to SavedLocationFragment; it declares no members of its own.
 */
package app.di2;

import app.location2.SavedLocationFragment;

import injection.Injector;

public abstract class SavedLocationFragmentMembersInjector extends Injector.Factory<SavedLocationFragment> {

}
