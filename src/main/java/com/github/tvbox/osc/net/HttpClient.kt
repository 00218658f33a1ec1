package com.github.tvbox.osc.net

import androidx.base.HttpHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

object HttpClient {

    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    private val retrofit = lazy {
        Retrofit.Builder().baseUrl("http://localhost/").client(HttpHelper.getDefaultClient())
            .addConverterFactory(ScalarsConverterFactory.create()).build()
    }

    private val api = lazy { retrofit.value.create(ApiService::class.java) }

    /** Execute a Retrofit call and suspend until the server responds. */
    suspend fun <T> awaitResponse(call: Call<T>): Response<T> =
        suspendCancellableCoroutine { cont ->
            cont.invokeOnCancellation { call.cancel() }
            // The cancellation handler is installed before the request is enqueued, so it covers
            // the whole time the call is in flight.
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) = cont.resume(response)

                override fun onFailure(call: Call<T>, t: Throwable) = cont.resumeWithException(t)
            })
        }

    /** Execute an HTTP request and return the raw body; throws on non-2xx or a missing body. */
    suspend fun awaitBody(call: Call<ResponseBody>): ResponseBody {
        val r = awaitResponse(call)
        if (!r.isSuccessful) throw IOException("HTTP ${r.code()}: ${r.message()}")
        return r.body() ?: error("Empty response body")
    }

    /** Execute a String-converted call and return the body string. */
    suspend fun awaitString(call: Call<String>): String {
        val r = awaitResponse(call)
        if (!r.isSuccessful) throw IOException("HTTP ${r.code()}: ${r.message()}")
        // Unlike awaitBody, a successful response without a body yields an empty string rather
        // than an error.
        return r.body().orEmpty()
    }

    /** Download a file to destFile, replacing any existing file. */
    suspend fun downloadFile(url: String, destFile: File, headers: Map<String, String>): File {
        // awaitBody throws on a non-2xx response before the file is touched, so a failed request
        // leaves any existing file in place.
        val body = awaitBody(api.value.download(url, headers))
        // Disk writes run on Dispatchers.IO, off the caller's context.
        return withContext(Dispatchers.IO) {
            destFile.parentFile?.mkdirs()
            if (destFile.exists()) destFile.delete()
            // use closes the response body even when the copy throws, which releases the
            // connection.
            try {
                body.use { responseBody ->
                    FileOutputStream(destFile).use { fos ->
                        responseBody.byteStream().use { it.copyTo(fos) }
                        fos.flush()
                    }
                }
            } catch (e: Exception) {
                // A copy that stops midway leaves no truncated file behind.
                destFile.delete()
                throw e
            }
            destFile
        }
    }

    /** Execute an Retrofit String call and return the body (non-null). */
    suspend fun requestString(
        url: String,
        params: Map<String, String?> = emptyMap(),
        headers: Map<String, String>? = emptyMap(),
    ): String {
        // Parameters without a value are left out of the query.
        return awaitString(api.value.getString(url, params.mapNotNull { (k, v) -> v?.let { k to it } }.toMap(), headers.orEmpty()))
    }

    @JvmStatic
    fun getApi(): ApiService = api.value

    @JvmStatic
    fun getClient(): OkHttpClient? = HttpHelper.getDefaultClient() ?: run {
        error("OkGoHelper not initialized")
    }
}
