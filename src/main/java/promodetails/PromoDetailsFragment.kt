package promodetails

import base.BaseFragment

/**
 * A promo-details screen the component injects (its child injector only).
 * Nothing else in the app names it yet.
 */
class PromoDetailsFragment : BaseFragment()
