package app.di2;

import app.wallet.PersonalWalletFragment;

import injection.Injector;

/**
 * Injector factory typed to PersonalWalletFragment. It declares no members itself.
 */
public abstract class PersonalWalletFragmentMembersInjector extends Injector.Factory<PersonalWalletFragment> {

}
