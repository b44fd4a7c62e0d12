/*
 * Abstract Injector.Factory typed to GenderSelectionFragment; it declares no members of its own.
 */
package app.di2;

import app.onboarding.gender.GenderSelectionFragment;

import injection.Injector;

public abstract class GenderSelectionFragmentMembersInjector extends Injector.Factory<GenderSelectionFragment> {

}
