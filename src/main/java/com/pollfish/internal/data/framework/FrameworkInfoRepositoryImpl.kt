/*
 * Supplies fixed identity details (name, numeric and display version, flavour) for this build.
 */
package com.pollfish.internal.data.framework

import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.model.FrameworkInfo

/**
 * Implementation of [FrameworkInfoRepository].
 */
internal class FrameworkInfoRepositoryImpl : FrameworkInfoRepository {

    override val flavour: String = "googleplay"

    override val sdkVersion: Int = 109

    /**
     * A new FrameworkInfo is built on each call, reusing the flavour and sdkVersion properties so
     * they match the values exposed separately.
     */
    override fun retrieveFrameworkInfo(): FrameworkInfo =
        FrameworkInfo(
            sdkName = "pollfish-android",
            sdkVersion = sdkVersion,
            sdkVersionName = "6.1.4",
            flavour = flavour,
        )
}
