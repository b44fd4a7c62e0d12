/*
 * Abstract Injector.Factory typed to RideHistoryFragment; it declares no members of its own.
 */
package app.di2;

import app.datefilter.RideHistoryFragment;

import injection.Injector;

public abstract class RideHistoryFragmentMembersInjector extends Injector.Factory<RideHistoryFragment> {

}
