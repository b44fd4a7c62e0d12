/*
 * Pairs an integer value with an integer mask as two read-only properties.
 */
package regex

interface MaskValue {
    val value: Int
    val mask: Int
}
