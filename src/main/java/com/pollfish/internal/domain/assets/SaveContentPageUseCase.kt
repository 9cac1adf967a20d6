/*
 * Stores the given HTML string as the content page through the repository; a null string returns
 * WrongOrNullParameters without any repository call.
 */
package com.pollfish.internal.domain.assets

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.SyncUseCase

internal class SaveContentPageUseCase(
    private val assetRepository: AssetRepository
) : SyncUseCase<String, Unit>() {

    override fun invoke(param: String?): Result<Unit> = param?.let { content ->
        assetRepository.saveContentPage(content)
    } ?: Result.Error.WrongOrNullParameters
}
