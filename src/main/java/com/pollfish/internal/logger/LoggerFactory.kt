/*
 * Builds PollfishLogger instances that pair a console reporter with a SentryReporter. inject
 * stores the dependencies in lateinit fields, and it must run before provideLogger, because
 * provideRemoteReporter reads those fields and would throw UninitializedPropertyAccessException
 * otherwise. Each provideLogger call creates new reporters.
 */
package com.pollfish.internal.logger

import com.pollfish.internal.core.logger.ConsoleReporter
import com.pollfish.internal.core.logger.Environment
import com.pollfish.internal.core.logger.PollfishLogger
import com.pollfish.internal.core.logger.Reporter
import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.data.logger.SentryReporter
import com.pollfish.internal.domain.advertising.AdvertisingRepository
import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.model.SdkConfiguration

internal object LoggerFactory {

    /**
     * Set only by inject and read when a remote reporter is built.
     */
    private lateinit var sdkConfiguration: SdkConfiguration
    private lateinit var frameworkInfoRepository: FrameworkInfoRepository
    private lateinit var deviceSpecsRepository: DeviceSpecsRepository
    private lateinit var advertisingRepository: AdvertisingRepository
    private lateinit var apiService: ApiService

    private fun provideLocalReporter(): Reporter = ConsoleReporter()
    private fun provideRemoteReporter(): Reporter {
        // Resolves through the EnvironmentExt extension, so this is DEVELOPMENT.
        val environment: Environment = Environment.current()
        return SentryReporter(sdkConfiguration, environment, deviceSpecsRepository, frameworkInfoRepository, advertisingRepository, apiService)
    }

    fun provideLogger(): PollfishLogger = PollfishLoggerImpl(provideLocalReporter(), provideRemoteReporter())

    /**
     * A later call replaces the stored values; loggers built earlier keep the reporters they were
     * given.
     */
    fun inject(
        sdkConfiguration: SdkConfiguration,
        frameworkInfoRepository: FrameworkInfoRepository,
        deviceSpecsRepository: DeviceSpecsRepository,
        advertisingRepository: AdvertisingRepository,
        apiService: ApiService
    ) {
        this.sdkConfiguration = sdkConfiguration
        this.frameworkInfoRepository = frameworkInfoRepository
        this.deviceSpecsRepository = deviceSpecsRepository
        this.advertisingRepository = advertisingRepository
        this.apiService = apiService
    }
}
