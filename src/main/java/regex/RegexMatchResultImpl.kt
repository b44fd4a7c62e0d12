/*
 * Wraps a Matcher that has just found a match. It exposes the groups lazily and finds the next
 * match by running a fresh matcher from where this one ended.
 */
package regex

import java.util.regex.Matcher

class RegexMatchResultImpl(
    val matcher: Matcher,
    val input: CharSequence
) : RegexMatchResult {

    /**
     * Built on first call and reused, it reads the matcher live on each access.
     */
    var groupValues_: AbstractList<String>? = null

    override fun groups(): List<String> {
        if (groupValues_ == null) {
            groupValues_ = object : AbstractList<String>() {
                override val size: Int
                    get() = matcher.groupCount() + 1

                // Index 0 is the whole match. A group that took no part reads as an empty string.
                override fun get(index: Int) = matcher.group(index) ?: ""
            }
        }
        return groupValues_!!
    }

    /**
     * The end is exclusive: "ab" found at 3 gives start 3, end 5, range 3..4.
     */
    override fun range(): IntRange = matcher.start() until matcher.end()

    override fun next(): RegexMatchResultImpl? {
        // An empty match moves one character ahead so the search does not stay in place
        val start = matcher.end() + (if (matcher.end() == matcher.start()) 1 else 0)
        // An empty match at the end of a 5-character input gives start 6, so no further match
        // exists.
        if (start > input.length)
            return null

        val newMatcher = matcher.pattern().matcher(input)
        return if (newMatcher.find(start)) RegexMatchResultImpl(newMatcher, input) else null
    }
}
