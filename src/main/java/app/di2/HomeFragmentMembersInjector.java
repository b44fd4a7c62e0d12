/*
 * Abstract Injector.Factory typed to HomeFragment; it declares no members of its own.
 */
package app.di2;

import com.valsadex.ui.home.HomeFragment;

import injection.Injector;

public abstract class HomeFragmentMembersInjector extends Injector.Factory<HomeFragment> {

}
