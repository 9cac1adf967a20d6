/*
 * Builds an AdvertisingInfo from two repository reads, the advertising id first and then the
 * opt-out flag, and returns the first error it meets unchanged.
 */
package com.pollfish.internal.domain.advertising

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.AdvertisingInfo

internal class RetrieveAdvertisingInfoUseCase(
    private val advertisingRepository: AdvertisingRepository
) : SyncUseCase<Void, AdvertisingInfo>() {

    /**
     * The parameter is ignored.
     */
    override fun invoke(param: Void?): Result<AdvertisingInfo> {
        val advertisingId = advertisingRepository.retrieveAdvertisingId()
        return when (advertisingId) {
            is Result.Success -> {
                // Read only after the id lookup succeeded, so a failed id lookup skips the opt-out
                // read.
                val optOutFlag = advertisingRepository.retrieveOptOutFlag()
                when (optOutFlag) {
                    is Result.Success -> Result.Success(AdvertisingInfo(advertisingId.data, optOutFlag.data))
                    is Result.Error -> optOutFlag
                }
            }
            is Result.Error -> advertisingId
        }
    }
}
