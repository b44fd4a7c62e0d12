package rating

import base.BaseFragment

/**
 * A rider-rating screen the component injects (its child injector only).
 * Nothing else in the app names it yet.
 */
class RatingRiderFragment : BaseFragment()
