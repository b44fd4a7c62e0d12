/*
 * Represents a GraphQL mutation that reports a booking, identified by reference_id, with a
 * message, and returns a nullable Boolean outcome. Unlike the query classes it is typed against
 * MutationType, and both variables are required, so serializeVariables always writes them.
 */
package app.graphql

import app.graphql.adapters.ReportBookingAdapter
import app.graphql2.ReportBookingQuery
import app.graphql.types.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * GraphQL Mutation for reportBooking.
 */
data class ReportBookingMutation(
    val reference_id: String,
    val message: String
) : Mutation<ReportBookingMutation.ReportBookingData> {

    override fun name(): String = OPERATION_NAME
    override fun document(): String = OPERATION_DOCUMENT
    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<ReportBookingData> = ReportBookingAdapter.obj()

    override fun rootField(): CompiledField {
        // MutationType is the root here rather than QueryType, because the operation document
        // starts with the mutation keyword.
        return CompiledField.Builder(
            name = "data",
            type = MutationType.type
        ).selections(ReportBookingQuery.reportBooking).build()
    }

    /**
     * Both variables are non-null Strings matching String! in the document, so they are written
     * unconditionally with StringAdapter, reference_id first and then message. The names written
     * here must match the $ variable names in OPERATION_DOCUMENT exactly.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("reference_id")
        StringAdapter.toJson(writer, customScalarAdapters, reference_id)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, message)
    }

    /**
     * A null reportBooking means the server returned no value, which is distinct from false.
     */
    data class ReportBookingData(
        val reportBooking: Boolean?
    ) : Mutation.Data

    companion object {
        const val OPERATION_ID = "84300b9972331d65b3e1b784fc131ac53a30e178bebfd663c4e35b0480935451"
        const val OPERATION_DOCUMENT = "mutation ReportBooking(\$reference_id: String!, \$message: String!) { reportBooking(reference_id: \$reference_id, message: \$message) }"
        const val OPERATION_NAME = "ReportBooking"
    }
}
