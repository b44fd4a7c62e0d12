/*
 * Abstract Injector.Factory typed to BusinessWalletFragment; it declares no members of its own.
 */
package app.di2;

import injection.Injector;

import wallet.BusinessWalletFragment;

public abstract class BusinessWalletFragmentMembersInjector extends Injector.Factory<BusinessWalletFragment> {

}
