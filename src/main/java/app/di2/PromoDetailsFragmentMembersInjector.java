package app.di2;

import promodetails.PromoDetailsFragment;

import injection.Injector;

/**
 * Injector factory typed to PromoDetailsFragment. It declares no members itself.
 */
public abstract class PromoDetailsFragmentMembersInjector extends Injector.Factory<PromoDetailsFragment> {

}
