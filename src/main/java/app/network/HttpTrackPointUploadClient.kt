/*
 * Uploads a batch of location points to an HTTP backend and turns the reply into an UploadReceipt.
 * upload deduplicates the points, encodes them as one protobuf LocationBatchReportRequest, POSTs
 * it with a bearer token and reads the reply text from the success or error stream. The private
 * helpers each parse that same body on their own with the shared Gson instance: one extracts an
 * error message, one detects a rejection flag, and two check for and read receipt counts. A
 * non-200 status, a rejection flag or a receipt failing isComplete ends in ApiException, and the
 * connection is disconnected on every path.
 */
package app.network

import app.location.track.LocationPoint
import app.protocol.removeDuplicateTrackPoints
import app.protocol.toCoordinate
import com.example.locationtracking.protocol.BaseRequest
import com.example.locationtracking.protocol.LocationBatchReportRequest
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class HttpTrackPointUploadClient @JvmOverloads constructor(
    private val endpoint: URL,
    private val token: String,
    private val userId: Long,
    private val gson: Gson = Gson(),
) : TrackPointUploader {
    @Throws(IOException::class)
    override fun upload(points: List<LocationPoint>): UploadReceipt {
        // The expected receipt counts are based on this deduplicated list, not on the caller's
        // points.
        val uniquePoints = points.removeDuplicateTrackPoints()
        val connection = endpoint.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = CONNECT_TIMEOUT_MS
            connection.readTimeout = READ_TIMEOUT_MS
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-protobuf")
            connection.setRequestProperty("Accept", "application/json")
            connection.setRequestProperty("Authorization", "Bearer $token")

            val request = LocationBatchReportRequest.newBuilder()
                .setBase(BaseRequest.newBuilder().setUserId(userId).build())
                .addAllPoints(uniquePoints.map { point -> point.toCoordinate() })
                .build()
                .toByteArray()
            // Fixed-length mode must be set before the output stream is opened, so the body is
            // streamed with its exact byte count instead of being buffered.
            connection.setFixedLengthStreamingMode(request.size)
            connection.outputStream.use { output ->
                output.write(request)
            }

            // Reading the status completes the request. For non-200 codes getInputStream throws,
            // so the error stream is read instead, and a null error stream yields an empty body.
            val responseCode = connection.responseCode
            val responseBody = readBody(
                if (responseCode == HttpURLConnection.HTTP_OK) connection.inputStream else connection.errorStream,
            )
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw ApiException("Location backend returned HTTP $responseCode: ${parseErrorMessage(responseBody)}", responseCode)
            }
            // Without an "accepted" field the whole batch is assumed to have been stored.
            val receipt = if (hasAcceptedField(responseBody)) {
                parseUploadReceipt(responseBody)
            } else {
                UploadReceipt(
                    accepted = uniquePoints.size,
                    inserted = uniquePoints.size,
                    duplicates = 0,
                )
            }
            // The rejection check runs after receipt parsing, so a malformed "accepted" count
            // fails as invalid receipt JSON first. A 200 reply can still be rejected here.
            if (isRejectedResponse(responseBody)) {
                throw ApiException("Location backend rejected batch: ${parseErrorMessage(responseBody)}", responseCode)
            }
            // isComplete is checked against the deduplicated size. With no "accepted" field, the
            // synthesized receipt uses that same size.
            if (!receipt.isComplete(uniquePoints.size)) {
                throw ApiException(
                    "Invalid upload receipt: expected=${uniquePoints.size} accepted=${receipt.accepted} inserted=${receipt.inserted} duplicates=${receipt.duplicates}",
                )
            }
            return receipt
        } finally {
            // Runs on success and on every exception, including the ApiExceptions thrown above.
            connection.disconnect()
        }
    }

    /**
     * Falls back to fixed text when the body is not a JSON object, has no object-valued "error",
     * or its "message" is absent or null. Anything that throws while reading it falls back too.
     */
    private fun parseErrorMessage(responseBody: String): String = try {
        val response = gson.fromJson(responseBody, JsonObject::class.java)
        response
            ?.takeIf { it.has("error") && it["error"].isJsonObject }
            ?.getAsJsonObject("error")
            ?.takeIf { it.has("message") && !it["message"].isJsonNull }
            ?.get("message")
            ?.asString
            ?: "No backend error message"
    } catch (_: RuntimeException) {
        "No backend error message"
    }

    @Throws(ApiException::class)
    private fun parseUploadReceipt(responseBody: String): UploadReceipt {
        return try {
            val response = gson.fromJson(responseBody, JsonObject::class.java)
            UploadReceipt(
                accepted = response.readField("accepted"),
                inserted = response.readField("inserted"),
                duplicates = response.readField("duplicates"),
            )
        } catch (cause: RuntimeException) {
            // JsonParseException from readField is a RuntimeException, so missing or non-integral
            // counts end up here as well.
            throw ApiException("Invalid upload receipt JSON", cause = cause)
        }
    }

    private fun isRejectedResponse(responseBody: String): Boolean {
        return try {
            val response = gson.fromJson(responseBody, JsonObject::class.java) ?: return false
            // Checks run in order. A present, false "success" rejects; otherwise any non-null
            // "error" rejects; otherwise a numeric "code" rejects unless it is 0 or 200. So
            // {"code":404} rejects, while {"code":200} passes.
            when {
                response.has("success") && !response["success"].isJsonNull && response["success"].isJsonPrimitive && !response["success"].asBoolean -> true
                response.has("error") && !response["error"].isJsonNull -> true
                response.has("code") && response["code"].isJsonPrimitive && response["code"].asJsonPrimitive.isNumber -> {
                    val code = response["code"].asInt
                    code != 0 && code != 200
                }
                else -> false
            }
        } catch (_: RuntimeException) {
            // Unparseable bodies count as not rejected, which leaves the decision to the status
            // and receipt checks.
            false
        }
    }

    private fun hasAcceptedField(responseBody: String): Boolean = try {
        val response = gson.fromJson(responseBody, JsonObject::class.java)
        // A key with a null value still counts here; that null then fails in readField.
        response?.has("accepted") == true
    } catch (_: RuntimeException) {
        false
    }

    // Receipt counts must be whole numbers within the Int range.
    private fun JsonObject?.readField(name: String): Int {
        val value = this?.get(name)
        if (value == null || value.isJsonNull || !value.isJsonPrimitive || !value.asJsonPrimitive.isNumber) {
            throw JsonParseException("Missing receipt field $name")
        }
        val number = value.asDouble
        // Example: 5.0 returns 5, 5.5 fails the rint comparison, and 3e9 exceeds Int.MAX_VALUE.
        if (!number.isFinite() || number != Math.rint(number) || number < Int.MIN_VALUE || number > Int.MAX_VALUE) {
            throw JsonParseException("Invalid receipt field $name")
        }
        return number.toInt()
    }

    private companion object {
        /**
         * Timeouts are in milliseconds: 30 s to connect and 60 s for each read.
         */
        private const val CONNECT_TIMEOUT_MS = 30_000
        private const val READ_TIMEOUT_MS = 60_000

        @Throws(IOException::class)
        private fun readBody(stream: InputStream?): String {
            // Reads the whole stream into memory, decodes it as UTF-8 and closes it. A null stream
            // gives an empty string.
            return stream?.use { value ->
                ByteArrayOutputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    while (true) {
                        val read = value.read(buffer)
                        if (read == -1) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                    output.toByteArray().toString(Charsets.UTF_8)
                }
            }.orEmpty()
        }
    }
}
