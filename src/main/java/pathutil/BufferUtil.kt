package pathutil

import sc.Buffer
import sc.Options
import sc.Segment

object BufferUtil {
    /**
     * Returns true if the bytes starting at `segmentPos` in `segment`, continuing into the
     * following segments, are equal to `bytes[1..bytesLimit)`.
     */
    fun rangeEquals(
        segment: Segment,
        segmentPos: Int,
        bytes: ByteArray,
        bytesLimit: Int
    ): Boolean {
        var seg = segment
        var pos = segmentPos
        var limit = seg.limit
        var data = seg.data

        // Index 0 is never compared here; the caller is expected to have matched bytes[0] already,
        // so only bytes[1 until bytesLimit] are checked.
        var i = 1
        while (i < bytesLimit) {
            // Crossing a segment boundary restarts at the next segment's pos, not 0. A range
            // longer than the remaining data throws on the null next.
            if (pos == limit) {
                seg = seg.next!!
                data = seg.data
                pos = seg.pos
                limit = seg.limit
            }

            if (data[pos] != bytes[i]) return false
            pos++
            i++
        }

        return true
    }

    /**
     * Walks the trie of `options` over the bytes of this buffer without consuming them. Returns the
     * index of the matching option, -1 if none matches, or -2 if `selectTruncated` is set and the
     * buffer ends before the trie does.
     */
    internal fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
        val s = head ?: return if (selectTruncated) -2 else -1
        var seg: Segment? = s
        val trie = options.trie
        var data = s.data
        var pos = s.pos
        var limit = s.limit

        var result = -1
        var trieIndex = 0

        // The trie is read as pairs (scanOrSelect, possibleInteger). A negative first value means
        // scan that many literal bytes, then read one next step. A positive one means that many
        // choice bytes, followed by as many next steps.
        trielookup@ while (true) {
            val scanOrSelect = trie[trieIndex++]
            val possibleInteger = trie[trieIndex++]
            // -1 means no option ends at this node. Any other value is the longest match so far,
            // and it is returned if a later byte fails.
            if (possibleInteger != -1) {
                result = possibleInteger
            }

            if (seg == null) break@trielookup

            val nextStep: Int
            if (scanOrSelect < 0) {
                // Scan: each following byte of the buffer must match the trie.
                val scanByteCount = -1 * scanOrSelect
                val trieLimit = trieIndex + scanByteCount
                while (true) {
                    // Masking to 0..255 lets signed buffer bytes compare with the trie's int
                    // values.
                    val byte = data[pos++].toInt() and 0xff
                    if (byte != trie[trieIndex++]) return result

                    val scanComplete = trieIndex == trieLimit
                    // Continue in the next segment once this one is used up.
                    if (pos == limit) {
                        val segment = seg!!.next!!
                        seg = segment
                        pos = segment.pos
                        data = segment.data
                        limit = segment.limit
                        // Wrapping back to the head segment means every byte in the buffer has
                        // been read.
                        if (segment === s) {
                            // The buffer ended before the scan did.
                            if (!scanComplete) break@trielookup
                            seg = null
                        }
                    }

                    if (scanComplete) {
                        nextStep = trie[trieIndex]
                        break
                    }
                }
            } else {
                // Select: one byte of the buffer picks one of the trie's choices.
                val byte = data[pos++].toInt() and 0xff
                val selectLimit = trieIndex + scanOrSelect
                while (true) {
                    if (trieIndex == selectLimit) return result
                    if (byte == trie[trieIndex]) {
                        // Next steps sit scanOrSelect entries after their choice bytes. With
                        // choices [a, b] and steps [x, y], a match on b reads trie[trieIndex + 2],
                        // which is y.
                        nextStep = trie[trieIndex + scanOrSelect]
                        break
                    }
                    trieIndex++
                }

                if (pos == limit) {
                    val segment = seg.next!!
                    seg = segment
                    pos = segment.pos
                    data = segment.data
                    limit = segment.limit
                    if (segment === s) seg = null
                }
            }

            // A non-negative step is an option index; a negative one is the negated trie offset of
            // the next node.
            if (nextStep >= 0) return nextStep
            trieIndex = -nextStep
        }

        // Reached only when the buffer ran out. With selectTruncated set this gives -2 even if a
        // shorter option already matched.
        return if (selectTruncated) -2 else result
    }

    /**
     * Indexed by a value 0..15; HEX_DIGITS[10] is 'a'.
     */
    internal val HEX_DIGITS = "0123456789abcdef".toByteArray(Charsets.UTF_8)


    /**
     * newline is the index of '\n'. For "ab\r\n", newline is 3, so the '\r' at 2 is found, "ab" is
     * read and two bytes are skipped. The newline > 0 check keeps a line that starts with '\n'
     * from reading index -1.
     */
    internal fun Buffer.readUtf8Line(newline: Long): String {
        return if (newline > 0L && this[newline - 1L] == '\r'.code.toByte()) {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = this.readUtf8(newline - 1L)
            this.skip(2L)
            result
        } else {
            // Read everything until '\n', then skip the '\n'.
            val result = this.readUtf8(newline)
            this.skip(1L)
            result
        }
    }

}
