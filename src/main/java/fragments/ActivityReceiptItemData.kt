/*
 * Holds one receipt row's title and amount text, both optional and null by default.
 */
package fragments

data class ActivityReceiptItemData(val title: String? = null, val amount: String? = null)
