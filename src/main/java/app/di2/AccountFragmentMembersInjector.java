/*
 * Abstract Injector.Factory typed to AccountFragment; it declares no members of its own.
 */
package app.di2;

import com.valsadex.ui.account.AccountFragment;

import injection.Injector;

public abstract class AccountFragmentMembersInjector extends Injector.Factory<AccountFragment> {

}
