package com.pollfish.internal.core.logger

import com.pollfish.builder.Platform
import com.pollfish.builder.Position

/**
 * Data object includes the parameters provided when the SDK was initialized
 *
 * @property releaseMode indicates if the SDK is in release mode
 * @property rewardMode indicates if the SDK is in reward mode
 * @property offerwall indicates if the SDK is in offerwall mode
 * @property position of survey icon
 * @property padding value of survey icon
 * @property container indicates is the SDK is in inner container mode
 * @property platform used to initialize the SDK
 */
data class Params(
    val releaseMode: Boolean,
    val rewardMode: Boolean,
    val offerwall: Boolean,
    val position: Position,
    val padding: Int,
    val container: Boolean,
    val platform: Platform,
)
