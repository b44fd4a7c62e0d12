/*
 * Gives AbstractRandom its delegate by reading RandomStorage on each access.
 */
package app.util.random

class PerThreadRandom : AbstractRandom() {

    private val implStorage = RandomStorage()

    override val delegate: java.util.Random
        get() {
            return implStorage.get() as java.util.Random
        }
}
