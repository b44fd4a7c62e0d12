/*
 * Abstract Injector.Factory typed to WhereToFragment; it declares no members of its own.
 */
package app.di2;

import app.location.WhereToFragment;

import injection.Injector;

public abstract class WhereToFragmentMembersInjector extends Injector.Factory<WhereToFragment> {

}
