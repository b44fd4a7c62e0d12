/*
 * Abstract Injector.Factory typed to AddBalanceFragment; it declares no members of its own.
 */
package app.di2;

import app.addbalance.AddBalanceFragment;

import injection.Injector;

public abstract class AddBalanceFragmentMembersInjector extends Injector.Factory<AddBalanceFragment> {

}
