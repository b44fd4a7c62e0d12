/*
 * Abstract Injector.Factory typed to EmergencyContactFragment; it declares no members of its own
 * at all.
 */
package app.di2;

import com.valsadex.ui.account.emergencyContact.EmergencyContactFragment;

import injection.Injector;

public abstract class EmergencyContactFragmentMembersInjector extends Injector.Factory<EmergencyContactFragment> {

}
