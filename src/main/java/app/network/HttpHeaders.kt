package app.network

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.get as headerValue

/**
 * The token refreshers read a response header by name with the index operator,
 * headers["X-ACCESS-TOKEN"]. Apollo's List<HttpHeader>.get(name) does that lookup but is not an
 * operator, so this hands the indexed form on to it.
 */
operator fun List<HttpHeader>.get(name: String): String? = headerValue(name)
