/*
 * Abstract Injector.Factory typed to CustomerPaymentOptionSelectionFragment; it declares no
 * members of its own, only the type binding.
 */
package app.di2;

import com.valsadex.ui.maps.paymentOption.CustomerPaymentOptionSelectionFragment;

import injection.Injector;

public abstract class CustomerPaymentOptionSelectionFragmentMembersInjector extends Injector.Factory<CustomerPaymentOptionSelectionFragment> {

}
