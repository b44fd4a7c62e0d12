/*
 * Abstract Injector.Factory typed to PartnerDetailsFragment; it declares no members of its own.
 */
package app.di2;

import app.valnonix.PartnerDetailsFragment;

import injection.Injector;

public abstract class PartnerDetailsFragmentMembersInjector extends Injector.Factory<PartnerDetailsFragment> {

}
