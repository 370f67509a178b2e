/*
 * Volley request that hands the raw response body to a listener as a byte array, with response
 * caching turned off in init; parseNetworkResponse keeps the headers and wraps the bytes, and
 * Volley then passes them to deliverResponse, which forwards them to mListener.
 */
package com.dravovel.high5.helper

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

class InputStreamVolleyRequest(
    method: Int,
    mUrl: String?,
    private val mListener: Response.Listener<ByteArray>,
    errorListener: Response.ErrorListener?
) : Request<ByteArray>(method, mUrl, errorListener) {
    private var responseHeaders: MutableMap<String, String>? = null

    init { setShouldCache(false) }

    override fun deliverResponse(response: ByteArray) { mListener.onResponse(response) }

    override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> {
        responseHeaders = response.headers
        return Response.success(
            response.data,
            HttpHeaderParser.parseCacheHeaders(response)
        )
    }
}
