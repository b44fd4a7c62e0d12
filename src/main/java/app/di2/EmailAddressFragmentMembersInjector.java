/*
 * Abstract Injector.Factory typed to EmailAddressFragment; it declares no members of its own.
 */
package app.di2;

import app.login.email.EmailAddressFragment;

import injection.Injector;

public abstract class EmailAddressFragmentMembersInjector extends Injector.Factory<EmailAddressFragment> {

}
