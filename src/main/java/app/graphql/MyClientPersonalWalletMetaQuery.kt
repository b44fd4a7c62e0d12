/*
 * Describes the MyClientPersonalWalletMeta query. It sends an optional meta_wallet string as the
 * meta argument of myClientMeta and reads the answer back under the alias wallet. It asks for the
 * same root field as MyClientMetaQuery, under a different alias and variable name.
 * serializeVariables writes meta_wallet only when it is present, and adapter() parses the aliased
 * value into MyClientPersonalWalletMetaData. Equality and hashing compare meta_wallet alone.
 */
package app.graphql

import app.graphql.adapters.WalletAdapter
import app.graphql2.WalletMetaQuery
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

/**
 * Fetch Wallet meta data
 */
class MyClientPersonalWalletMetaQuery(
  val meta_wallet: Optional<String?> = Optional.Absent,
) : Query<MyClientPersonalWalletMetaQuery.MyClientPersonalWalletMetaData> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Only Present values are written. Absent omits the meta_wallet key, while Present(null) sends
    // it as a JSON null.
    if (meta_wallet is Optional.Present) {
      writer.name("meta_wallet")
      // optional() unwraps the Present wrapper, and NullableStringAdapter then writes the string
      // or null.
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, meta_wallet)
    }
  }

  /**
   * WalletAdapter reads the response's data object, and obj() wraps it as an object adapter.
   */
  override fun adapter(): Adapter<MyClientPersonalWalletMetaData> =
      WalletAdapter.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = QueryType.type
    )
      .selections(WalletMetaQuery.wallet)
      .build()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MyClientPersonalWalletMetaQuery) return false

    // An Absent meta_wallet and a Present(null) one are different Optional values, so the two
    // queries are unequal.
    if (meta_wallet != other.meta_wallet) return false

    return true
  }

  override fun hashCode(): Int {
    return meta_wallet.hashCode()
  }

  override fun toString(): String = "MyClientPersonalWalletMetaQuery(meta_wallet=$meta_wallet)"

  /**
   * The data carries the myClientMeta result under the key wallet, set by the document's alias; it
   * is null when the server returns no value.
   */
  class MyClientPersonalWalletMetaData(
    /**
     * wallet
     */
    val wallet: String?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MyClientPersonalWalletMetaData) return false

      if (wallet != other.wallet) return false

      return true
    }

    override fun hashCode(): Int {
      // A null wallet hashes to 0 through Kotlin's nullable hashCode extension.
      return wallet.hashCode()
    }

    override fun toString(): String = "Data(wallet=$wallet)"
  }

  companion object {
    const val OPERATION_ID: String =
        "52c98322abe3f039d10b944b4be268af45cd2cad01e7a0cab49ab5c0f00ff0b8"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * query MyClientPersonalWalletMeta($meta_wallet: String) {
     *   wallet: myClientMeta(meta: $meta_wallet)
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "query MyClientPersonalWalletMeta(${'$'}meta_wallet: String) { wallet: myClientMeta(meta: ${'$'}meta_wallet) }"

    const val OPERATION_NAME: String = "MyClientPersonalWalletMeta"
  }
}
