/*
 * Reaches Throwable's suppressed-exception methods through reflection, looking up addSuppressed
 * and getSuppressed once when SuppressionMethods is first used. If a lookup finds nothing, adding
 * does nothing and reading returns an empty list. Each behaviour is open for subclasses, as is
 * createStrategy, which returns a new PerThreadRandom on every call.
 */
package support.throwable

import app.util.random.PerThreadRandom
import kotlin.random.Random
import java.lang.reflect.Method

open class SuppressionStrategy {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The safe call skips the invoke when the lookup found no method.
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): Random {
        return PerThreadRandom()
    }

    open fun getSuppressed(exception: Throwable): List<Throwable> {
        val throwable: Any? = SuppressionMethods.getSuppressedMethod?.invoke(exception)
        // asList wraps the returned array as a list view rather than copying it.
        return if (throwable != null) (
            throwable as Array<Throwable>
        ).asList() else emptyList()
    }

    object SuppressionMethods {
        @JvmField
        val addSuppressedMethod: Method?
        @JvmField
        val getSuppressedMethod: Method?

        init {
            // getMethods returns public methods, inherited ones included.
            val declaredMethods = Throwable::class.java.getMethods()
            // First public addSuppressed(Throwable), or null when the runtime lacks it
            var m: Method? = null
            for (element in declaredMethods) {
                if (element.getName() == "addSuppressed") {
                    val parameterTypes = element.getParameterTypes()
                    if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                        m = element
                        break
                    }
                }
            }
            addSuppressedMethod = m
            var m2: Method? = null
            // Matched by name alone; the first method named getSuppressed is used.
            for (element: Method in declaredMethods) {
                if (element.getName() == "getSuppressed") {
                    m2 = element
                    break
                }
            }
            getSuppressedMethod = m2
        }
    }
}
