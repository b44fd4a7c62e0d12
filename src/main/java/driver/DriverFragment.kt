package driver

import base.BaseFragment

/**
 * A driver screen the component injects (its child injector only).
 * Nothing else in the app names it yet.
 */
class DriverFragment : BaseFragment()
