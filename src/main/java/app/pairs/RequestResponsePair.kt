package app.pairs

import fc.b0_2
import fc.w_2

/**
 * Holds a request together with a response. Either of them may be absent.
 *
 * @property request The request, if any.
 * @property response The response, if any.
 */
class RequestResponsePair(

	@JvmField val request: w_2?,

	@JvmField val response: b0_2?,

	)
