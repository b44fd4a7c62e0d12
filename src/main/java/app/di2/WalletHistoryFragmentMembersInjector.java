/*
 * Abstract Injector.Factory typed to WalletHistoryFragment; it declares no members of its own.
 */
package app.di2;

import injection.Injector;

import wallet.WalletHistoryFragment;

public abstract class WalletHistoryFragmentMembersInjector extends Injector.Factory<WalletHistoryFragment> {

}
