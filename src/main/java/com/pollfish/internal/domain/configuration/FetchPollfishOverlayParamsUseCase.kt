/*
 * Produces the overlay params by chaining four steps: advertising info, the request params built
 * from the SDK configuration, the remote configuration fetched with those params, and device info.
 * Each step runs only if the one before succeeded, and the first error is returned unchanged; a
 * null configuration yields WrongOrNullParameters.
 */
package com.pollfish.internal.domain.configuration

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.AdvertisingInfo
import com.pollfish.internal.model.DeviceInfo
import com.pollfish.internal.model.PollfishConfigurationRequestParams
import com.pollfish.internal.model.PollfishOverlayParams
import com.pollfish.internal.model.SdkConfiguration

internal class FetchPollfishOverlayParamsUseCase(
    private val pollfishConfigurationRepository: PollfishConfigurationRepository,
    private val retrieveDeviceInfoUseCase: SyncUseCase<in SdkConfiguration, DeviceInfo>,
    private val retrieveAdvertisingInfoUseCase: SyncUseCase<*, AdvertisingInfo>,
    private val retrievePollfishConfigurationRequestParamsUseCase: SyncUseCase<in SdkConfiguration, PollfishConfigurationRequestParams>
) : SyncUseCase<SdkConfiguration, PollfishOverlayParams>() {

    /**
     * The advertising info result only gates the chain; its data is not read here, so its sole
     * effect is to stop early when it fails.
     */
    override fun invoke(param: SdkConfiguration?): Result<PollfishOverlayParams> =
        param?.let { sdkConfiguration ->

            when (val advertisingInfoResult = retrieveAdvertisingInfoUseCase()) {
                is Result.Error -> advertisingInfoResult
                is Result.Success -> {

                    when (val retrieveConfigParamsResult = retrievePollfishConfigurationRequestParamsUseCase(sdkConfiguration)) {
                        is Result.Error -> retrieveConfigParamsResult
                        is Result.Success -> {

                            val pollfishConfigParams = retrieveConfigParamsResult.data
                            // The repository fetch happens only after the request params are
                            // built, so a failure there avoids the fetch entirely.
                            when (val fetchPollfishConfigurationResult = pollfishConfigurationRepository.fetchPollfishConfiguration(pollfishConfigParams)) {

                                is Result.Error -> fetchPollfishConfigurationResult

                                is Result.Success -> {

                                    val pollfishConfig = fetchPollfishConfigurationResult.data

                                    // Device info is read last, after the configuration fetch, so
                                    // a device info failure discards an already fetched
                                    // configuration.
                                    when (val retrieveDeviceInfoResult = retrieveDeviceInfoUseCase(sdkConfiguration)) {

                                        is Result.Error -> retrieveDeviceInfoResult

                                        is Result.Success -> {

                                            val deviceInfo = retrieveDeviceInfoResult.data
                                            // Combines only the fetched configuration and the
                                            // device info; the request params are not kept in the
                                            // result.
                                            val pollfishOverlayParams = PollfishOverlayParams(
                                                pollfishConfig,
                                                deviceInfo
                                            )
                                            Result.Success(pollfishOverlayParams)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } ?: Result.Error.WrongOrNullParameters
}
