package app.files

import java.io.File

/**
 * Thrown to indicate that a file operation failed.
 *
 * @param file the file the operation was performed on.
 * @param other the second file involved in the operation, defaults to null.
 * @param reason a description of the reason why the operation failed, defaults to null.
 */
class FileOperationException (
	file: File,
	other: File? = null,
	reason: String? = null
) : FileException (file, other, reason)
