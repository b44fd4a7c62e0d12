/*
 * Abstract Injector.Factory typed to OverviewFragment; it declares no members of its own.
 */
package app.di2;

import app.overview.OverviewFragment;

import injection.Injector;

public abstract class OverviewFragmentMembersInjector extends Injector.Factory<OverviewFragment> {

}
