/*
 * Abstract Injector.Factory typed to RatingRiderAfterDropFragment; it declares no members of its
 * own at all.
 */
package app.di2;

import com.valsadex.ui.maps.ratingRider.RatingRiderAfterDropFragment;

import injection.Injector;

public abstract class RatingRiderAfterDropFragmentMembersInjector extends Injector.Factory<RatingRiderAfterDropFragment> {

}
