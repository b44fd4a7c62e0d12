/*
 * Converts one promo object of the promo query to GetPromosQuery.Promo and back, and
 * GetPromosAdapter uses it as the element adapter for its promo list. fromJson reads names with
 * selectName, uses each returned index to pick a branch, and keeps six strings and one number in
 * locals until the loop ends. toJson writes all seven keys in list order. Only "rate" goes through
 * NullableDoubleAdapter; every other field stays text.
 */
package app.graphql.adapters

import app.graphql.GetPromosQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServiceAdapter : Adapter<GetPromosQuery.Promo> {
    /**
     * The indexes are name 0, image 1, description 2, code 3, rate 4, type 5 and serviceName 6;
     * the when branches rely on these numbers, and branch 4 is the only one that uses the Double
     * adapter.
     */
    val responseNames: List<String> = listOf(
		*arrayOf("name", "image", "description", "code", "rate", "type", "serviceName")
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetPromosQuery.Promo {
        var _name: String? = null
        var _image: String? = null
        var _description: String? = null
        var _code: String? = null
        var _rate: Double? = null
        var _type: String? = null
        var _serviceName: String? = null
        // For {"code":"X","rate":2.5}, selectName gives 3 and then 4, so _code becomes "X" and
        // _rate 2.5, while the other five stay null when the loop breaks.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _description =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _rate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> _serviceName =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There are seven positional arguments, six of them String?, so a misordered argument can
        // still compile; keep them in responseNames order.
        return GetPromosQuery.Promo(
            _name,
            _image,
            _description,
            _code,
            _rate,
            _type,
            _serviceName
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPromosQuery.Promo
    ) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("image")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("rate")
        // A null rate is written as JSON null, not as 0.
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rate)
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("serviceName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.serviceName)
    }
}
