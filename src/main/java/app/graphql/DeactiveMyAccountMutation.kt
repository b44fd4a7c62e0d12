/*
 * Describes the DeactiveMyAccount mutation, which takes no variables and selects only the
 * deactivateMyAccount field. The runtime reads id(), document() and name() from the companion
 * constants. serializeVariables writes nothing, and adapter() reads the response into
 * DeactiveMyAccountData, whose single Boolean may be null. The operation holds no state, so any
 * two instances compare equal and share one hash.
 */
package app.graphql

import app.graphql.adapters.DeactivateMyAccountAdapter
import app.graphql2.DeactivateAccountQuery
import app.graphql.types.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Deactivate my account
 */
class DeactiveMyAccountMutation : Mutation<DeactiveMyAccountMutation.DeactiveMyAccountData> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The operation declares no variables, so this writes no fields.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<DeactiveMyAccountData> = DeactivateMyAccountAdapter.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = MutationType.type
    )
      .selections(DeactivateAccountQuery.deactivateMyAccount)
      .build()
  }

  /**
   * With no fields to compare, equality rests on the runtime class alone. hashCode hashes that
   * same class, so equal instances always share a hash.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == DeactiveMyAccountMutation::class

  override fun hashCode(): Int = DeactiveMyAccountMutation::class.hashCode()

  class DeactiveMyAccountData(
    val deactivateMyAccount: Boolean?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DeactiveMyAccountData) return false

      if (deactivateMyAccount != other.deactivateMyAccount) return false

      return true
    }

    override fun hashCode(): Int {
      // A null deactivateMyAccount hashes to 0 through Kotlin's nullable hashCode extension; true
      // and false each hash through Boolean.hashCode.
      return deactivateMyAccount.hashCode()
    }

    override fun toString(): String = "Data(deactivateMyAccount=$deactivateMyAccount)"
  }

  companion object {
    const val OPERATION_ID: String =
        "dce0aecedf3238c67b6feb750617b81209f854dc7180e145fd566d58276c95aa"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * mutation DeactiveMyAccount {
     *   deactivateMyAccount
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DeactiveMyAccount { deactivateMyAccount }"

    const val OPERATION_NAME: String = "DeactiveMyAccount"
  }
}
