/*
 * A singleton whose uploadFile sends one multipart POST with the given headers and runs it
 * synchronously on the shared client. It returns the parsed object, or null when the reply is not
 * 2xx or any exception occurs. Because the call blocks, Android refuses it on the main thread.
 */
package lib.scan.core.net

import app.net.HttpClient
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Uploads one file as a multipart form ("file") and parses the JSON reply; blocks the caller.
 */
class OrcClient private constructor() {

    fun <T> uploadFile(url: String, file: File, headers: HashMap<String, String>, type: Class<T>): T? {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
            .build()
        val builder = Request.Builder().url(url).post(body)
        // header replaces, so duplicate names cannot reach the request.
        headers.forEach { (key, value) -> builder.header(key, value) }
        return try {
            (HttpClient.Companion as HttpClient.Companion).instance.client.newCall(builder.build()).execute().use { response ->
                if (response.isSuccessful) Gson().fromJson(response.body?.string(), type) else null
            }
        } catch (e: Exception) {
            // Network, HTTP and parse failures all end up as this one null, so callers cannot tell
            // them apart.
            null
        }
    }

    companion object {
        private val instance = OrcClient()

        fun getInstance(): OrcClient = instance
    }
}
