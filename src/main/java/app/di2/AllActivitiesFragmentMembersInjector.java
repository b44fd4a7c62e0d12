/*
 * Abstract Injector.Factory typed to AllActivitiesFragment; it declares no members of its own.
 */
package app.di2;

import app.activity.AllActivitiesFragment;

import injection.Injector;

public abstract class AllActivitiesFragmentMembersInjector extends Injector.Factory<AllActivitiesFragment> {

}
