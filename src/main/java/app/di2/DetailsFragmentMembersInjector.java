/*
 * Abstract Injector.Factory typed to DetailsFragment; it declares no members of its own.
 */
package app.di2;

import app.details.DetailsFragment;

import injection.Injector;

public abstract class DetailsFragmentMembersInjector extends Injector.Factory<DetailsFragment> {

}
