package app.di2;

import app.wallet.WalletFragment2;

import injection.Injector;

/**
 * Injector factory typed to WalletFragment2. It declares no members itself.
 */
public abstract class WalletFragment2MembersInjector extends Injector.Factory<WalletFragment2> {

}
