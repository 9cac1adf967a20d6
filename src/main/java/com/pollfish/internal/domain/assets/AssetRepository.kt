package com.pollfish.internal.domain.assets

import com.pollfish.internal.core.Result
import com.pollfish.internal.model.Asset

/**
 * Cache operations behind the asset use cases. Each reports its outcome as a Result.
 * CleanInvalidAssetsUseCase always adds the content page to the keep list, so a page stored by
 * saveContentPage survives a clean. That holds only when the clean goes through that use case.
 */
internal interface AssetRepository {

    /**
     * Method which fetches the asset and stores it to local cache for later usage.
     * This method runs synchronously, so beware of appropriate threads usage.
     * @param asset value object which identifies the asset to be fetched and stored into cache
     * @return Returns [Result.Success] when the asset has been fetched and stored into cache,
     * otherwise an error is returned
     */
    fun fetch(asset: Asset): Result<Unit>

    /**
     * Method which is responsible to clean invalid assets from cache
     * @param assets that needs to remain in cache
     * @return Returns [Result.Success] when the invalid assets have been removed,
     * otherwise an error is returned
     */
    fun cleanInvalidAssets(assets: List<Asset>): Result<Unit>

    /**
     * Method which clears whole cache
     * @return [Result.Success] on successful cache clearance, otherwise an error is returned
     */
    fun clearCache(): Result<Unit>

    /**
     * Method which stores the HTML content in local cache
     * @param content the given HTML content to be stored
     * @return [Result.Success] when the HTML content has been stored successfully,
     * otherwise an error is returned
     */
    fun saveContentPage(content: String): Result<Unit>
}
