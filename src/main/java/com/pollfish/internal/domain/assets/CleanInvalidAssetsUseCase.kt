/*
 * Passes the caller's asset list, plus the content page asset, to the repository as the set of
 * assets to keep in cache; a null list yields WrongOrNullParameters.
 */
package com.pollfish.internal.domain.assets

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.model.Asset
import com.pollfish.internal.model.AssetType

internal class CleanInvalidAssetsUseCase(
    private val assetRepository: AssetRepository
) : SyncUseCase<List<Asset>, Unit>() {

    override fun invoke(param: List<Asset>?): Result<Unit> =
        param?.let {
            // Copied into a new list so the caller's list is not changed; an empty input leaves
            // only the content page asset to keep.
            val assets = mutableListOf<Asset>()
            assets.addAll(it)

            // The content page must always remain in cache
            assets.add(Asset("/index.html", "", AssetType.WEB_ASSET))

            assetRepository.cleanInvalidAssets(assets)
        } ?: Result.Error.WrongOrNullParameters
}
