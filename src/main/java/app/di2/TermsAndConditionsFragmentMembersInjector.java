package app.di2;

import app.terms.TermsAndConditionsFragment;

import injection.Injector;

/**
 * Injector factory typed to TermsAndConditionsFragment. It declares no members itself.
 */
public abstract class TermsAndConditionsFragmentMembersInjector extends Injector.Factory<TermsAndConditionsFragment> {

}
