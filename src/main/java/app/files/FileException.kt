package app.files

import java.io.File
import java.io.IOException

/**
 * Thrown to indicate that a file operation failed.
 *
 * @param file the file the operation was performed on.
 * @param other the second file involved in the operation, defaults to null.
 * @param reason a description of the reason why the operation failed, defaults to null.
 */
open class FileException (
	val file: File,
	val other: File? = null,
	val reason: String? = null
) : IOException (

	buildString {

		/**
		 * Message reads "file -> other: reason"; the other file and reason are left out when null.
		 */
		append (file.toString ())

		if (other != null) append (" -> $other")
		if (reason != null) append (": $reason")

	}

)
