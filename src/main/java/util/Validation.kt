package util

object Validation {

    /**
     * A mobile number as typed after the country code: ten digits starting with 9.
     */
    @JvmStatic
    fun isValidPhoneNumber(phone: String): Boolean = Regex("9\\d{9}").matches(phone)
}
