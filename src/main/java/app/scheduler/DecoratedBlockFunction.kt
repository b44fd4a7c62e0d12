/*
 * Adapts a Runnable into a Kotlin () -> Unit that runs it.
 */
package app.scheduler

internal class DecoratedBlockFunction(private val decoratedBlock: Runnable): () -> Unit {
    override fun invoke() {
        decoratedBlock.run()
    }
}
