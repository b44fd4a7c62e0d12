/*
 * Defines a GraphQL query with no variables that asks for the current user's name, phone, email,
 * photo and gender. MeAdapter decodes the response into MeData and MeUser.
 */
package app.graphql

import app.graphql.adapters.MeAdapter
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class MeQuery : Query<MeQuery.MeData> {
    override fun adapter(): Adapter<MeData> = MeAdapter.obj()
    
    /**
     * The class has no constructor state, so every MeQuery instance equals every other. hashCode
     * uses the class hash, so equal instances hash alike.
     */
    override fun equals(other: Any?) = other != null && other::class == MeQuery::class
    override fun hashCode(): Int = MeQuery::class.hashCode()
    /**
     * The name is fully qualified because app.graphql2.MeQuery shares this class's simple name.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data", QueryType.type
    ).selections(app.graphql2.MeQuery.meQuery).build()
    
    /**
     * Left empty because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}
    override fun document(): String = "query Me { me { name phone email photo gender } }"
    override fun id(): String = "719215fbc5c659e9052c905fc4d0e2da62daaf0d49f05039c274e69493b67a26"
    override fun name(): String = "Me"
    
    data class MeData(val me: MeUser?) : Query.Data {
        override fun toString(): String = "MeData(me=$me)"
    }
    
    data class MeUser(
        val name: String?,
        val phone: String?,
        val email: String?,
        val photo: String?,
        val gender: String?
    ) {
        override fun toString(): String = "MeUser(name=$name, phone=$phone, email=$email, photo=$photo, gender=$gender)"
    }
}
