/*
 * Abstract Injector.Factory typed to PromoFragment; it declares no members of its own.
 */
package app.di2;

import app.promo.PromoFragment;

import injection.Injector;

public abstract class PromoFragmentMembersInjector extends Injector.Factory<PromoFragment> {

}
