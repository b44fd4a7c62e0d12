/*
 * Abstract Injector.Factory typed to EditProfileFragment; it declares no members of its own.
 */
package app.di2;

import app.account2.EditProfileFragment;

import injection.Injector;

public abstract class EditProfileFragmentMembersInjector extends Injector.Factory<EditProfileFragment> {

}
