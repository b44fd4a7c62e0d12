/*
 * Converts the reportBooking mutation result between JSON and ReportBookingData, which holds one
 * nullable boolean.
 */
package app.graphql.adapters

import app.graphql.ReportBookingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReportBookingAdapter : Adapter<ReportBookingMutation.ReportBookingData> {
	val FIELD_NAMES = listOf("reportBooking")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportBookingMutation.ReportBookingData {
		var reportBooking: Boolean? = null
		// Reads inside an already opened object and stores only the reportBooking key (index 0).
		// The loop stops on any other selectName result, and a missing key leaves null.
		while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> reportBooking = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		return ReportBookingMutation.ReportBookingData(
			reportBooking = reportBooking
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReportBookingMutation.ReportBookingData) {
		// Always writes the key, as JSON null when the value is unset.
		writer.name("reportBooking")
		Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.reportBooking)
	}
}
