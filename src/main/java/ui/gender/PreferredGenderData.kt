/*
 * Holds one gender option, a name plus a mutable selection flag. Equality and hashCode include
 * isSelected, so an instance's equality and hash change whenever the flag is toggled.
 */
package ui.gender

class PreferredGenderData(val name: String?) {
    /**
     * Changed in place by the sheet's updateSelection.
     */
    var isSelected: Boolean = false

    override fun toString(): String {
        return "PreferredGenderData(name=$name, isSelected=$isSelected)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreferredGenderData) return false

        if (name != other.name) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + if (isSelected) 1 else 0
        return result
    }

}
