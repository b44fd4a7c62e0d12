/*
 * Deprecated final subclass of BaseCompat that declares no members of its own.
 */
package compat;

import base.BaseCompat;

@Deprecated
public final class LegacyCompat extends BaseCompat {
}
