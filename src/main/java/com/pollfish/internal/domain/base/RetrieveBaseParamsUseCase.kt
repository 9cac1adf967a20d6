/*
 * Assembles the BaseParams for a request from the SDK configuration, the advertising info, the
 * framework info and the device's current timestamp. The advertising use case runs first and the
 * framework one only after it succeeds; the first error from either is passed back unchanged, and
 * a null configuration yields WrongOrNullParameters.
 */
package com.pollfish.internal.domain.base

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.AdvertisingInfo
import com.pollfish.internal.model.BaseParams
import com.pollfish.internal.model.FrameworkInfo
import com.pollfish.internal.model.SdkConfiguration

internal class RetrieveBaseParamsUseCase(
    private val retrieveFrameworkInfoUseCase: SyncUseCase<*, FrameworkInfo>,
    private val retrieveAdvertisingInfoUseCase: SyncUseCase<*, AdvertisingInfo>,
    private val deviceSpecsRepository: DeviceSpecsRepository
) : SyncUseCase<SdkConfiguration, BaseParams>() {

    override fun invoke(param: SdkConfiguration?): Result<BaseParams> =
        param?.let { sdkConfiguration ->
            when (val advertisingInfoResult = retrieveAdvertisingInfoUseCase()) {
                is Result.Error -> advertisingInfoResult
                is Result.Success -> {
                    val advertisingInfo = advertisingInfoResult.data
                    // Reached only once advertising info is in hand, so a failed advertising
                    // lookup never calls the framework use case.
                    when (val frameworkInfoResult = retrieveFrameworkInfoUseCase()) {
                        is Result.Error -> frameworkInfoResult
                        is Result.Success -> {
                            val frameworkInfo = frameworkInfoResult.data
                            // isDebug inverts releaseMode, so releaseMode true gives isDebug
                            // false; encryption is always the same literal, and the timestamp is
                            // read at build time, so two calls can carry different values.
                            val baseParams = BaseParams(
                                apiKey = sdkConfiguration.apiKey,
                                advertisingId = advertisingInfo.id,
                                surveyFormat = sdkConfiguration.surveyFormat,
                                surveyId = sdkConfiguration.surveyId,
                                requestUUID = sdkConfiguration.requestUUID,
                                sdkVersion = frameworkInfo.sdkVersion,
                                isDebug = !sdkConfiguration.releaseMode,
                                timestamp = deviceSpecsRepository.getCurrentTimestamp(),
                                clickId = sdkConfiguration.clickId,
                                encryption = "no_encrypt",
                                optOut = advertisingInfo.optOut
                            )
                            Result.Success(baseParams)
                        }
                    }
                }
            }
        } ?: Result.Error.WrongOrNullParameters
}
