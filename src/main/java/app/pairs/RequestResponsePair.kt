package app.pairs

import okhttp3.Request
import okhttp3.Response

/**
 * Holds a request together with a response. Either of them may be absent.
 *
 * @property request The request, if any.
 * @property response The response, if any.
 */
class RequestResponsePair(

	@JvmField val request: Request?,

	@JvmField val response: Response?,

	)
