/*
 * Abstract Injector.Factory typed to OtpFragment; it declares no members of its own.
 */
package app.di2;

import app.auth.observers.OtpFragment;

import injection.Injector;

public abstract class OtpFragmentMembersInjector extends Injector.Factory<OtpFragment> {

}
