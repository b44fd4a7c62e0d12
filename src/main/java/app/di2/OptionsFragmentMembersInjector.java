/*
 * Abstract Injector.Factory typed to OptionsFragment; it declares no members of its own.
 */
package app.di2;

import app.options.OptionsFragment;

import injection.Injector;

public abstract class OptionsFragmentMembersInjector extends Injector.Factory<OptionsFragment> {

}
