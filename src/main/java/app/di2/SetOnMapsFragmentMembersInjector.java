/*
 * Abstract Injector.Factory typed to SetOnMapsFragment; it declares no members of its own.
 */
package app.di2;

import com.valsadex.ui.maps.SetOnMapsFragment;

import injection.Injector;

public abstract class SetOnMapsFragmentMembersInjector extends Injector.Factory<SetOnMapsFragment> {

}
