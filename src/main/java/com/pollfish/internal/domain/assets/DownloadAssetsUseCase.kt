/*
 * Fetches each asset in the list through the handler, then, only if that combined result succeeds,
 * cleans the cache down to that same list.
 */
package com.pollfish.internal.domain.assets

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.domain.usecase.UseCaseHandler
import com.pollfish.internal.model.Asset
import java.util.concurrent.Callable

internal class DownloadAssetsUseCase(
    private val assetRepository: AssetRepository,
    private val cleanInvalidAssetsUseCase: SyncUseCase<in List<Asset>, Unit>,
    private val useCaseHandler: UseCaseHandler
) : SyncUseCase<List<Asset>, Unit>() {

    override fun invoke(param: List<Asset>?): Result<Unit> =
        param?.let { assetsList ->
            val callables = assetsList.map { asset ->
                Callable<Result<Unit>> { assetRepository.fetch(asset) }
            }
            // The fetches are only wrapped as callables above and run here; an error from this
            // batch is returned as is and skips the cleanup, so nothing is removed from cache
            // after a failed download.
            when (val result = useCaseHandler.executeMultiple(callables)) {
                is Result.Success<*> -> cleanInvalidAssetsUseCase(param)
                is Result.Error -> result
            }
        } ?: Result.Error.WrongOrNullParameters
}
