/*
 * Abstract Injector.Factory typed to AddBusinessAccountFragment; it declares no members of its
 * own.
 */
package app.di2;

import businessaccounts.AddBusinessAccountFragment;

import injection.Injector;

public abstract class AddBusinessAccountFragmentMembersInjector extends Injector.Factory<AddBusinessAccountFragment> {

}
