/*
 * Describes one regex match: its group texts, its character range and the following match.
 */
package regex

public interface RegexMatchResult {

    public fun groups(): List<String>

    public fun range(): IntRange

    public fun next() : RegexMatchResultImpl?
}
