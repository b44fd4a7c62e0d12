/*
 * Abstract Injector.Factory typed to EmailVerificationSheet; it declares no members of its own.
 */
package app.di2;

import app.account2.EmailVerificationSheet;

import injection.Injector;

public abstract class EmailVerificationSheetMembersInjector extends Injector.Factory<EmailVerificationSheet> {

}
