/*
 * Clears the whole asset cache only when given true; false succeeds without calling the
 * repository, and null gives WrongOrNullParameters.
 */
package com.pollfish.internal.domain.assets

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase

internal class ClearLocalCacheUseCase(
    private val assetRepository: AssetRepository
) : SyncUseCase<Boolean, Unit>() {

    override fun invoke(param: Boolean?): Result<Unit> = param?.let {
        if (it) assetRepository.clearCache() else Result.Success(Unit)
    } ?: Result.Error.WrongOrNullParameters
}
