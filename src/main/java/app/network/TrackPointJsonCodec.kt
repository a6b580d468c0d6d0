/*
 * Maps location samples, place events with their nested visits, and string metadata between domain
 * objects and Gson trees or JSON strings. Writers drop null optional fields and turn millisecond
 * timestamps into fractional seconds. Readers reverse that with rounding and treat an absent key
 * and an explicit JSON null alike. Event parsing runs through parsePlaceEvent, parsePlaceVisit and
 * parseGeoSample, whose required-field helpers throw JsonParseException. The public string parsers
 * catch runtime exceptions and return an empty map or null instead of passing them on. The class
 * keeps no state between calls.
 */
package app.network

import app.location.track.LocationPoint
import app.location.track.PlaceEvent
import app.location.track.PlaceEvent.PlaceEventKind
import com.example.locationtracking.core.model.GeoAddress
import com.example.locationtracking.core.model.GeoSample
import com.example.locationtracking.core.model.PlaceVisit
import com.example.locationtracking.core.model.PlaceVisitState
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.util.Collections

/** Converts geo samples, place events and metadata to and from their JSON payload. */
class TrackPointJsonCodec {
    /**
     * Latitude, longitude, horizontal accuracy, altitude (through altitudeOrZero) and timestamp
     * are always written. Vertical accuracy, course and speed are written only when non-null, so a
     * reader sees them as missing keys, not JSON null.
     */
    fun geoSampleToJson(sample: GeoSample): JsonObject =
        JsonObject().apply {
            addProperty("latitude", sample.latitude)
            addProperty("longitude", sample.longitude)
            addProperty("altitude", sample.altitudeOrZero())
            addProperty("horizontalAccuracy", sample.horizontalAccuracy)
            sample.verticalAccuracy?.let { addProperty("verticalAccuracy", it) }
            sample.course?.let { addProperty("course", it) }
            sample.speed?.let { addProperty("speed", it) }
            // Milliseconds become fractional seconds, so 1500 ms is written as 1.5.
            addProperty("timestamp", sample.timestampMillis.toSeconds())
            // The nested address object is left out when the sample has none or its isEmpty is
            // true; inside it, writeString skips null parts.
            sample.address
                ?.takeUnless { it.isEmpty }
                ?.let { address ->
                    add(
                        "address",
                        JsonObject().apply {
                            writeString("province", address.province)
                            writeString("city", address.city)
                            writeString("district", address.district)
                            writeString("street", address.street)
                            writeString("streetNumber", address.streetNumber)
                            writeString("poiName", address.poiName)
                        },
                    )
                }
        }

    /**
     * An empty map yields null, not "{}"; parseMetadata turns both null and blank input back into
     * an empty map, so the round trip holds.
     */
    fun metadataToJsonString(metadata: Map<String, String>): String? =
        metadata
            .takeIf { it.isNotEmpty() }
            ?.let { metadataToJson(it).toString() }

    private fun metadataToJson(metadata: Map<String, String>): JsonObject =
        JsonObject().apply { metadata.forEach { (key, value) -> addProperty(key, value) } }

    /**
     * Each event becomes one object, in input order; clientEventID is added only when a point is
     * passed, from that point's computeEventKey for the event.
     */
    fun placeEventsToJson(
        events: List<PlaceEvent>,
        point: LocationPoint? = null,
    ): JsonArray =
        JsonArray().apply {
            events.forEach { event ->
                add(
                    JsonObject().apply {
                        point?.let { addProperty("clientEventID", it.computeEventKey(event)) }
                        addProperty("kind", event.kind.rawValue)
                        addProperty("occurredAt", event.occurredAtMillis.toSeconds())
                        event.fromState?.let { addProperty("fromState", it.rawValue) }
                        event.toState?.let { addProperty("toState", it.rawValue) }
                        event.visitId?.let { addProperty("visitID", it) }
                        // The whole visit is nested through placeVisitToJson, which in turn embeds
                        // two geo samples.
                        event.visit?.let { add("visit", placeVisitToJson(it)) }
                        event.departureAtMillis?.let { addProperty("departureAt", it.toSeconds()) }
                        event.confirmedAtMillis?.let { addProperty("confirmedAt", it.toSeconds()) }
                        event.reason?.let { addProperty("reason", it) }
                        event.requiresFreshDepartureEvidence?.let {
                            addProperty("requiresFreshDepartureEvidence", it)
                        }
                    },
                )
            }
        }

    /**
     * Null stays null, while an empty list becomes "[]"; parsePlaceEvents keeps those two cases
     * apart on the way back.
     */
    fun placeEventsToJsonString(events: List<PlaceEvent>?): String? = events?.let { placeEventsToJson(it).toString() }

    fun parseMetadata(value: String?): Map<String, String> {
        if (value.isNullOrBlank()) return emptyMap()
        return try {
            val root = JsonParser.parseString(value)
            if (!root.isJsonObject) return emptyMap()
            buildMap {
                root.asJsonObject.entrySet().forEach { (key, element) ->
                    if (!element.isJsonNull && element.isJsonPrimitive) {
                        put(key, element.asString)
                    }
                }
            }
        } catch (_: RuntimeException) {
            // Malformed JSON comes out of Gson as a runtime exception, so bad input gives an empty
            // map instead of failing the caller.
            emptyMap()
        }
    }

    fun parsePlaceEvents(value: String?): List<PlaceEvent>? {
        if (value == null) return null
        return try {
            val root = JsonParser.parseString(value)
            // A valid JSON value that is not an array, such as an object, is handled like
            // unparseable input.
            if (!root.isJsonArray) return null
            // One bad element, whether not an object, missing a required field or of unknown kind,
            // throws and makes the whole result null rather than a partial list; a successful
            // result is read-only.
            Collections.unmodifiableList(root.asJsonArray.map { parsePlaceEvent(it.asJsonObject) })
        } catch (_: RuntimeException) {
            null
        }
    }

    /**
     * Throws JsonParseException when latitude, longitude, horizontalAccuracy or timestamp is
     * absent or null; altitude is read as optional even though geoSampleToJson always writes it.
     * An address is built only from an object-valued key and is dropped when its isEmpty is true.
     */
    fun parseGeoSample(json: JsonObject): GeoSample =
        GeoSample(
            latitude = json.requiredDouble("latitude"),
            longitude = json.requiredDouble("longitude"),
            altitude = json.optionalDouble("altitude"),
            horizontalAccuracy = json.requiredDouble("horizontalAccuracy"),
            verticalAccuracy = json.optionalDouble("verticalAccuracy"),
            course = json.optionalDouble("course"),
            speed = json.optionalDouble("speed"),
            timestampMillis = json.requiredDouble("timestamp").toMillis(),
            address =
                json.takeIf { it.has("address") && it["address"].isJsonObject }
                    ?.getAsJsonObject("address")
                    ?.let { addressJson ->
                        GeoAddress(
                            province = addressJson.optionalString("province"),
                            city = addressJson.optionalString("city"),
                            district = addressJson.optionalString("district"),
                            street = addressJson.optionalString("street"),
                            streetNumber = addressJson.optionalString("streetNumber"),
                            poiName = addressJson.optionalString("poiName"),
                        ).takeIf { !it.isEmpty }
                    },
        )

    /**
     * The id, both radii and both timestamps are always written; center and lastTrustedInsidePoint
     * reuse geoSampleToJson and follow its optional-field rules.
     */
    private fun placeVisitToJson(visit: PlaceVisit): JsonObject =
        JsonObject().apply {
            addProperty("id", visit.id)
            add("center", geoSampleToJson(visit.center))
            addProperty("stayRadius", visit.stayRadius)
            addProperty("exitRadius", visit.exitRadius)
            addProperty("arrivalAt", visit.arrivalAtMillis.toSeconds())
            addProperty("confirmedAt", visit.confirmedAtMillis.toSeconds())
            add("lastTrustedInsidePoint", geoSampleToJson(visit.lastTrustedInsidePoint))
        }

    /**
     * Mirrors placeVisitToJson: every scalar is required, and both nested samples go through
     * parseGeoSample.
     */
    private fun parsePlaceVisit(json: JsonObject): PlaceVisit =
        PlaceVisit(
            id = json.requiredString("id"),
            center = parseGeoSample(json.getAsJsonObject("center")),
            stayRadius = json.requiredDouble("stayRadius"),
            exitRadius = json.requiredDouble("exitRadius"),
            arrivalAtMillis = json.requiredDouble("arrivalAt").toMillis(),
            confirmedAtMillis = json.requiredDouble("confirmedAt").toMillis(),
            lastTrustedInsidePoint = parseGeoSample(json.getAsJsonObject("lastTrustedInsidePoint")),
        )

    /**
     * kind must match a known raw value or parsing stops with JsonParseException. fromState and
     * toState become null when missing. visit is parsed only when its key is present and not JSON
     * null.
     */
    private fun parsePlaceEvent(json: JsonObject): PlaceEvent =
        PlaceEvent(
            kind = parseEventKind(json.requiredString("kind"))
                ?: throw JsonParseException("Unknown place event kind"),
            occurredAtMillis = json.requiredDouble("occurredAt").toMillis(),
            fromState = parseVisitState(json.optionalString("fromState")),
            toState = parseVisitState(json.optionalString("toState")),
            visitId = json.optionalString("visitID"),
            visit = json.takeIf { it.has("visit") && !it["visit"].isJsonNull }
                ?.getAsJsonObject("visit")
                ?.let(::parsePlaceVisit),
            departureAtMillis = json.optionalDouble("departureAt")?.toMillis(),
            confirmedAtMillis = json.optionalDouble("confirmedAt")?.toMillis(),
            reason = json.optionalString("reason"),
            requiresFreshDepartureEvidence = json.optionalBoolean("requiresFreshDepartureEvidence"),
        )

    /**
     * Compares exactly, with case, against each kind's rawValue; the first match wins and no match
     * yields null.
     */
    private fun parseEventKind(value: String): PlaceEventKind? =
        PlaceEventKind.entries.firstOrNull { it.rawValue == value }

    private fun parseVisitState(value: String?): PlaceVisitState? =
        value?.let { PlaceVisitState.fromRawValue(it) }

    private fun Long.toSeconds(): Double = this / 1000.0

    /**
     * Rounds to the nearest millisecond, so seconds that lost precision as a Double still map
     * back; for example 1.2506 s gives 1250.6 and then 1251 ms.
     */
    private fun Double.toMillis(): Long = Math.round(this * 1000.0)

    private fun JsonObject.writeString(
        key: String,
        value: String?,
    ) {
        value?.let { addProperty(key, it) }
    }

    /**
     * Absent keys and explicit JSON nulls both read as null; a present value of the wrong type
     * still throws from Gson's accessor.
     */
    private fun JsonObject.optionalString(key: String): String? =
        if (has(key) && !this[key].isJsonNull) this[key].asString else null

    private fun JsonObject.optionalDouble(key: String): Double? =
        if (has(key) && !this[key].isJsonNull) this[key].asDouble else null

    private fun JsonObject.optionalBoolean(key: String): Boolean? =
        if (has(key) && !this[key].isJsonNull) this[key].asBoolean else null

    /**
     * The key name in the message shows which required field was missing or null.
     */
    private fun JsonObject.requiredString(key: String): String =
        if (has(key) && !this[key].isJsonNull) {
            this[key].asString
        } else {
            throw JsonParseException("Missing $key")
        }

    private fun JsonObject.requiredDouble(key: String): Double =
        if (has(key) && !this[key].isJsonNull) {
            this[key].asDouble
        } else {
            throw JsonParseException("Missing $key")
        }
}
