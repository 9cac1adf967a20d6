/*
 * Sends endpoint parameters to the server by encoding them as JSON text and handing that, with the
 * endpoint, to the API service.
 */
package com.pollfish.internal.data.endpoint

import com.pollfish.internal.core.Result
import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.data.api.schema.EndpointRequestSchema
import com.pollfish.internal.domain.endpoint.Endpoint
import com.pollfish.internal.model.EndpointParams

/**
 * Implementation of [Endpoint].
 *
 * @param apiService [ApiService] instance that exposes a [sendToServer] method.
 */
internal class EndpointImpl(
    private val apiService: ApiService,
) : Endpoint {
    /**
     * On success, the API service's own result is returned unchanged.
     */
    override fun sendToServer(endpointParams: EndpointParams): Result<Unit> = try {
        apiService.sendToServer(
            endpointParams.endpoint,
            EndpointRequestSchema(endpointParams).toJsonObject().toString(),
        )
    } catch (e: Exception) {
        // The try covers both the JSON encoding and the API call, so an exception from either one
        // becomes this encode error.
        Result.Error.EndpointRequestEncode(endpointParams.endpoint, endpointParams.params)
    }
}
