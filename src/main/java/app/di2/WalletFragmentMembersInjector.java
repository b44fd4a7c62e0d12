/*
 * Abstract Injector.Factory typed to WalletFragment; it declares no members of its own.
 */
package app.di2;

import com.valsadex.ui.wallet.WalletFragment;

import injection.Injector;

public abstract class WalletFragmentMembersInjector extends Injector.Factory<WalletFragment> {

}
