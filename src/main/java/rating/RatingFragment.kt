package rating

import base.BaseFragment

/**
 * A rating screen the component injects (its child injector only).
 * Nothing else in the app names it yet.
 */
class RatingFragment : BaseFragment()
