/*
 * Keeps one ApolloClient in a mutable property so users can replace it.
 */
package app.apollo

import com.apollographql.apollo3.ApolloClient

class ApolloHolder(var apolloClient: ApolloClient)
