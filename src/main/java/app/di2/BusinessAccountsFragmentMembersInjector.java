/*
 * Abstract Injector.Factory typed to BusinessAccountsFragment; it declares no members of its own.
 */
package app.di2;

import businessaccounts.BusinessAccountsFragment;

import injection.Injector;

public abstract class BusinessAccountsFragmentMembersInjector extends Injector.Factory<BusinessAccountsFragment> {

}
