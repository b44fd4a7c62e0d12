/*
 * Abstract Injector.Factory typed to PersonalActivityFragment; it declares no members of its own.
 */
package app.di2;

import app.history.ui.PersonalActivityFragment;

import injection.Injector;

public abstract class PersonalActivityFragmentMembersInjector extends Injector.Factory<PersonalActivityFragment> {

}
