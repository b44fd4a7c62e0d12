package pathutil

import sc.Buffer
import sc.ByteString
import sc.ByteString.Companion.encodeUtf8
import sc.Path

object PathUtil {
     val SLASH = "/".encodeUtf8()
     val BACKSLASH = "\\".encodeUtf8()
     val SLASH_BACKSLASH = "/\\".encodeUtf8()
     val DOT = ".".encodeUtf8()
     val DOT_DOT = "..".encodeUtf8()

     /**
      * Returns the length of the root prefix, or -1 for a relative path. "/a" gives 1, "C:\a"
      * gives 3, and "\\server\share" gives 8, the index of the backslash after the server name.
      */
     fun rootLength(path: Path): Int {
          if (path.bytes.size == 0) return -1

          if (path.bytes[0] == '/'.code.toByte()) return 1

          // Two leading backslashes start a UNC root, which runs up to the next backslash.
          if (path.bytes[0] == '\\'.code.toByte()) {
               // A single leading backslash, or a path of exactly two backslashes, is a one-byte
               // root.
               if (path.bytes.size <= 2
                    || path.bytes[1] != '\\'.code.toByte()
               ) return 1

               val uncRootEnd = path.bytes.indexOf(BACKSLASH, 2)
               // With no further backslash the whole path, such as "\\server", is the root.
               return if (uncRootEnd == -1) path.bytes.size else uncRootEnd
          }

          // `A:\`
          if (path.bytes.size > 2
               && path.bytes[1] == ':'.code.toByte()
               && path.bytes[2] == '\\'.code.toByte()
          ) {
               // "C:" without a backslash, or a non-letter before the colon, falls through to -1.
               val c = path.bytes[0].toChar()
               if (c in 'a'..'z' || c in 'A'..'Z') {
                    return 3
               }
          }

          return -1
     }

     fun resolve(path: Path, child: Path, shouldNormalize: Boolean): Path {

          // A child with its own root replaces the parent rather than being appended.
          if (rootLength(child) != -1 || child.e() != null) return child

          // The parent's separator wins, then the child's, then the platform's, so the join keeps
          // the style already in use.
          val delimiter: ByteString = findDelimiter(path)
               ?: findDelimiter(child)
               ?: slashForName(Path.DIRECTORY_SEPARATOR)

          val buffer = Buffer()
          buffer.write(path.bytes)
          // An empty parent gets no separator, so resolving "a" against "" gives "a", not "/a".
          if (buffer.size > 0) buffer.write(delimiter)
          buffer.write(child.bytes)
          return buffer.normalize(shouldNormalize)
     }

     /**
      * When both kinds occur, forward slash is reported.
      */
     fun findDelimiter(path: Path): ByteString? {
          if (path.bytes.indexOf(SLASH) != -1) {
               return SLASH
          }
          if (path.bytes.indexOf(BACKSLASH) != -1) {
               return BACKSLASH
          }
          return null
     }

     /**
      * Cleans up slashes and dots within the root (typically a drive letter or slashes) and each
      * path segment.
      */
     fun Buffer.normalize(shouldNormalize: Boolean): Path {

          val result = Buffer()

          // Get the root: the leading slashes, or a drive letter such as `C:`.
          var slashCount = 0
          var slash: ByteString? = null
          // The whole run of leading separators is consumed. The first one decides which kind the
          // output uses.
          while (rangeEquals(0, SLASH) || rangeEquals(0, BACKSLASH)) {
               val b = readByte()
               if (slash == null) slash = slashFor(b)
               slashCount++
          }
          // Two or more leading backslashes keep exactly two as a UNC root. Any other run
          // collapses to one, so "//a" becomes "/a".
          val hasUncRoot = slashCount >= 2 && slash == BACKSLASH
          if (hasUncRoot) {
               result.write(slash!!)
               result.write(slash)
          } else if (slashCount > 0) {
               result.write(slash!!)
          } else {
               // Without a leading separator, the first separator anywhere in the path decides the
               // kind, falling back to the platform's.
               val segmentSize = indexOfElement(SLASH_BACKSLASH)
               if (slash == null) {
                    if (segmentSize == -1L) {
                         slash = slashForName(Path.DIRECTORY_SEPARATOR)
                    } else {
                         slash = slashFor(this[segmentSize])
                    }
               }

               // Drive letters are only recognized when the path uses backslashes.
               val hasVolumeLetter = slash == BACKSLASH && size >= 2L && this[1] == ':'.code.toByte()
               if (hasVolumeLetter) {
                    val c = this[0].toChar()
                    if (c in 'a'..'z' || c in 'A'..'Z') {
                         // segmentSize 2 means the drive is followed by a backslash, so "C:\" is
                         // the root; otherwise "C:" alone is.
                         if (segmentSize == 2L) {
                              result.write(this, 3)
                         } else {
                              result.write(this, 2)
                         }
                    }
               }
          }

          // Ignore all leading `../` elements that we can't combine with a prefix. We must know
          // whether the initial path is absolute before trimming these.
          val absolute = result.size > 0L

          // This is an ordered list of path segments.
          val segments = mutableListOf<ByteString>()
          // Empty segments from repeated separators and "." segments are dropped, so "a//./b"
          // becomes "a/b".
          while (!exhausted()) {
               val segmentSize = indexOfElement(SLASH_BACKSLASH)
               val segment = if (segmentSize == -1L) {
                    readByteString()
               } else {
                    val segment = readByteString(segmentSize)
                    readByte() // Discard the slash.
                    segment
               }

               when (segment) {
                    // With normalizing on, "/../a" gives "/a", "../../a" keeps both "..", and
                    // "a/b/.." gives "a".
                    DOT_DOT -> {
                         // Remove a preceding segment (if possible).
                         if (absolute && segments.isEmpty()) {
                              // A `..` directly under the root is dropped: `/..`.
                              continue
                         } else if (!shouldNormalize || (!absolute
                                   && (segments.isEmpty() || segments.last() == DOT_DOT))
                         ) {
                              // Can't remove a preceding segment. Keep the `..` segment.
                              segments.add(segment)
                         } else if (hasUncRoot && segments.size == 1
                              || segments.isEmpty()) {
                              // The server name of a UNC root `\\server\` is not removed; the `..` is dropped.
                              continue
                         } else {
                              // Removing the preceding segment.
                              segments.removeAt(segments.lastIndex)
                         }
                    }

                    DOT -> {}

                    ByteString.EMPTY -> {
                    }

                    else -> {
                         segments.add(segment)
                    }
               }
          }

          // Join the components. If this is a normal path, join 'a/b/c'. If the path is absolute,
          // such as '/a/b/c', join 'a/b/c'.
          val segmentCount = segments.size
          for (i in 0 until segmentCount) {
               // Segments are joined with the root's separator, so "a\b/c" comes out as "a\b\c".
               if (i > 0) result.write(slash!!)
               result.write(segments[i])
          }

          // A relative path without segments becomes '.'.
          if (result.size == 0L) {
               // Both "a/.." and the empty path end up here.
               result.write(DOT)
          }

          return Path(result.readByteString())
     }

     /** Returns the separator for the byte `b`, which must be '/' or '\'. */
     fun slashFor(b: Byte): ByteString {
          return when (b) {
               '/'.code.toByte() -> SLASH
               '\\'.code.toByte() -> BACKSLASH
               else -> throw IllegalArgumentException("not a directory separator: $b")
          }
     }

     /**
      * Only "/" and "\" are accepted; any other name throws.
      */
     fun slashForName(s: String): ByteString {
          return when (s) {
               "/" -> SLASH
               "\\" -> BACKSLASH
               else -> throw IllegalArgumentException("not a directory separator: $s")
          }
     }


}
