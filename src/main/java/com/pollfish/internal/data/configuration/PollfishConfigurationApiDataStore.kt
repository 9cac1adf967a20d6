/*
 * Fetches the configuration over the network in two guarded stages. The params are encoded to a
 * JSON string and sent through apiService, and a successful response is then parsed and mapped
 * into a PollfishConfiguration. Exceptions from each stage become a distinct Result.Error.
 */
package com.pollfish.internal.data.configuration

import com.pollfish.internal.core.Result
import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.data.api.schema.RegisterRequestParamsSchema
import com.pollfish.internal.data.api.schema.RegisterResponseSchema
import com.pollfish.internal.model.PollfishConfiguration
import com.pollfish.internal.model.PollfishConfigurationRequestParams

internal class PollfishConfigurationApiDataStore(
    private var apiService: ApiService,
) : PollfishConfigurationDataStore {
    override fun fetchPollfishConfiguration(
        params: PollfishConfigurationRequestParams,
    ): Result<PollfishConfiguration> {
        // Exceptions thrown by apiService.registerRequest are caught here too, so they are
        // reported as RegisterRequestEncode and not as a response error.
        val encodeResult = try {
            // encode params and make the api call
            val encodedParams = RegisterRequestParamsSchema(params)
                .toJsonObject()
                .toString(0)

            apiService.registerRequest(encodedParams)
        } catch (e: Exception) {
            // result is error
            return Result.Error.RegisterRequestEncode(e)
        }

        return try {
            // An Error returned by the api call passes through unchanged. Only parse or map
            // failures reach the catch below, which attaches the raw response text, or an empty
            // string when there was none.
            when (encodeResult) {
                is Result.Success -> {
                    // decode response
                    val decodeResult = RegisterResponseSchema.parse(encodeResult.data)

                    // map result to data model and return success
                    Result.Success(decodeResult.map(params.position))
                }

                is Result.Error -> encodeResult
            }
        } catch (e: Exception) {
            // result is error
            return Result.Error.RegisterResponseParse(
                e,
                (encodeResult as? Result.Success)?.data.orEmpty(),
            )
        }
    }
}
