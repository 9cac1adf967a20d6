/*
 * Builds the request params for fetching the configuration from the SDK configuration, the base
 * params, the device specs and the framework flavour. Base params are built first and device specs
 * only after they succeed; the first error is returned unchanged, and a null configuration yields
 * WrongOrNullParameters.
 */
package com.pollfish.internal.domain.configuration

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.BaseParams
import com.pollfish.internal.model.DeviceSpecs
import com.pollfish.internal.model.PollfishConfigurationRequestParams
import com.pollfish.internal.model.SdkConfiguration

internal class RetrievePollfishConfigurationRequestParamsUseCase(
    private val retrieveDeviceSpecsUseCase: SyncUseCase<*, DeviceSpecs>,
    private val retrieveBaseParamsUseCase: SyncUseCase<in SdkConfiguration, BaseParams>,
    private val frameworkInfoRepository: FrameworkInfoRepository
) : SyncUseCase<SdkConfiguration, PollfishConfigurationRequestParams>() {

    override fun invoke(param: SdkConfiguration?): Result<PollfishConfigurationRequestParams> =
        param?.let { sdkConfiguration ->
            when (val baseParamsResult = retrieveBaseParamsUseCase(sdkConfiguration)) {
                is Result.Error -> baseParamsResult
                is Result.Success -> {
                    // Held for the params object below; the device specs call does not use it.
                    val baseParams = baseParamsResult.data

                    // Called without a parameter, so device specs do not depend on the SDK
                    // configuration; it runs only after base params succeed.
                    when (val deviceSpecsResult = retrieveDeviceSpecsUseCase()) {
                        is Result.Error -> deviceSpecsResult
                        is Result.Success -> {
                            val deviceSpecs = deviceSpecsResult.data

                            // The apiKey and the mode, platform, side, reward and user property
                            // fields come straight from the configuration; only flavour is read
                            // from the framework repository, at build time.
                            val pollfishConfigurationRequestParams = PollfishConfigurationRequestParams(
                                apiKey = sdkConfiguration.apiKey,
                                deviceSpecs = deviceSpecs,
                                baseParams = baseParams,
                                offerwallMode = sdkConfiguration.offerwallMode,
                                rewardedMode = sdkConfiguration.rewardedMode,
                                platform = sdkConfiguration.platform,
                                flavour = frameworkInfoRepository.flavour,
                                indicatorSide = sdkConfiguration.indicatorSide,
                                rewardInfo = sdkConfiguration.rewardInfo,
                                userProperties = sdkConfiguration.userProperties
                            )
                            Result.Success(pollfishConfigurationRequestParams)
                        }
                    }
                }
            }
        } ?: Result.Error.WrongOrNullParameters
}
