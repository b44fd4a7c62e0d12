/*
 * Abstract Injector.Factory typed to PreferredGenderSheet; it declares no members of its own.
 */
package app.di2;

import injection.Injector;

import ui.gender.PreferredGenderSheet;

public abstract class PreferredGenderSheetMembersInjector extends Injector.Factory<PreferredGenderSheet> {

}
