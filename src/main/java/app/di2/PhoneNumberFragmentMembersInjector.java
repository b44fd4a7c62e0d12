/*
 * Abstract Injector.Factory typed to PhoneNumberFragment; it declares no members of its own.
 */
package app.di2;

import app.login2.PhoneNumberFragment;

import injection.Injector;

public abstract class PhoneNumberFragmentMembersInjector extends Injector.Factory<PhoneNumberFragment> {

}
