/*
 * Walks a list from front to back, returning each element once as position advances; remove always
 * throws, so nothing can be deleted through it.
 */
package collections

public class ReadOnlyIndexedIterator(private val source: List<Any>) : Iterator<Any> {
  private var position: Int = 0;
  
  public override operator fun hasNext(): Boolean = position < source.size
  
  public override operator fun next(): Any = source.get(position++)
  
  public fun remove(): Unit {
    throw UnsupportedOperationException("Operation is not supported for read-only collection")
  }
}
