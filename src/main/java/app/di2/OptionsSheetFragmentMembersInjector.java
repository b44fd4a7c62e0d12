/*
 * Abstract Injector.Factory typed to OptionsSheetFragment; it declares no members of its own.
 */
package app.di2;

import app.options.OptionsSheetFragment;

import injection.Injector;

public abstract class OptionsSheetFragmentMembersInjector extends Injector.Factory<OptionsSheetFragment> {

}
