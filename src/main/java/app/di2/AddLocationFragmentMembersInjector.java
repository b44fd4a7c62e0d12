/*
 * Abstract Injector.Factory typed to AddLocationFragment; it declares no members of its own.
 */
package app.di2;

import app.location2.AddLocationFragment;

import injection.Injector;

public abstract class AddLocationFragmentMembersInjector extends Injector.Factory<AddLocationFragment> {

}
