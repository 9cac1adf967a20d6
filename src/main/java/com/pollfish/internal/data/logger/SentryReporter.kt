/*
 * Turns an error result into a JSON crash report and sends it through the API service. report
 * first gathers framework info and device specs once. buildReport then combines them with the
 * params snapshot of the SDK settings, the current timestamp, the advertising id and a text
 * rendering of the error's stack traces. Nullable device and app strings become "unknown", and a
 * null error sends nothing.
 */
package com.pollfish.internal.data.logger

import com.pollfish.internal.core.Result
import com.pollfish.internal.core.logger.App
import com.pollfish.internal.core.logger.Device
import com.pollfish.internal.core.logger.Environment
import com.pollfish.internal.core.logger.ExceptionValue
import com.pollfish.internal.core.logger.OperatingSystem
import com.pollfish.internal.core.logger.Params
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.core.logger.Reporter
import com.pollfish.internal.core.logger.Tags
import com.pollfish.internal.core.logger.User
import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.data.api.schema.ReportSchema
import com.pollfish.internal.domain.advertising.AdvertisingRepository
import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.model.DeviceSpecs
import com.pollfish.internal.model.FrameworkInfo
import com.pollfish.internal.model.SdkConfiguration
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Implementation of [Reporter] that uses Sentry to report errors to the server.
 *
 * @property sdkConfiguration [SdkConfiguration] with the given developer settings.
 * @property environment [Environment] of the application that was built.
 * @property deviceSpecsRepository [DeviceSpecsRepository] instance that exposes a [getCurrentUtcTimestamp] and
 * [retrieveDeviceSpecs] methods.
 * @property frameworkInfoRepository [FrameworkInfoRepository] instance that exposes a [retrieveFrameworkInfo]
 * method.
 * @property advertisingRepository [AdvertisingRepository] instance that exposes a [retrieveAdvertisingId] method.
 * @property apiService [ApiService] instance that exposes a [reportError] method.
 */
internal class SentryReporter(
    private val sdkConfiguration: SdkConfiguration,
    private val environment: Environment,
    private val deviceSpecsRepository: DeviceSpecsRepository,
    private val frameworkInfoRepository: FrameworkInfoRepository,
    private val advertisingRepository: AdvertisingRepository,
    private val apiService: ApiService,
) : Reporter {

    /**
     * Built once when the reporter is constructed, so every report carries these settings;
     * container is the inverse of isOverlay.
     */
    private val params: Params = Params(
        releaseMode = sdkConfiguration.releaseMode,
        rewardMode = sdkConfiguration.rewardedMode,
        offerwall = sdkConfiguration.offerwallMode,
        position = sdkConfiguration.indicatorPosition,
        padding = sdkConfiguration.indicatorPadding,
        container = !sdkConfiguration.isOverlay,
        platform = sdkConfiguration.platform,
    )

    /**
     * Each nullable application field falls back to "unknown" on its own, so one missing value
     * does not blank the others.
     */
    private fun buildAppReport(deviceSpecs: DeviceSpecs): App = App(
        name = deviceSpecs.applicationName ?: "unknown",
        identifier = deviceSpecs.applicationId ?: "unknown",
        version = deviceSpecs.applicationVersion ?: "unknown",
        build = deviceSpecs.applicationBuild ?: "unknown",
    )

    /**
     * Produces "fileName:lineNumber:methodName", for example "Foo.kt:42:load". Any exception while
     * building it yields an empty culprit instead of failing the report.
     */
    private fun buildCulprit(e: Result.Error): String = try {
        // Index 3 skips the first three frames of the trace. A trace with fewer than four frames
        // throws here, which gives an empty culprit.
        val traceElement = e.exception.stackTrace[3]
        "${traceElement.fileName}:${traceElement.lineNumber}:${traceElement.methodName}"
    } catch (exception: Exception) {
        ""
    }

    /**
     * Only board (the device's name here) and architecture may be null; the other device fields
     * are passed through as-is.
     */
    private fun buildDeviceReport(deviceSpecs: DeviceSpecs): Device = Device(
        name = deviceSpecs.board ?: "unknown",
        model = deviceSpecs.deviceDescription,
        manufacturer = deviceSpecs.manufacturer,
        arch = deviceSpecs.architecture ?: "unknown",
        orientation = deviceSpecs.orientation,
        simulator = deviceSpecs.isEmulator,
    )

    /**
     * Recurses through GroupError, so nested groups are flattened. Every leaf error's trace is
     * appended in list order, and the group itself adds no trace.
     */
    private fun buildExceptionValue(e: Result.Error): String = buildString {
        when (e) {
            is Result.Error.GroupError ->
                e.errors.forEach {
                    append(buildExceptionValue(it))
                }
            else -> {
                val stringWriter = StringWriter()
                // printStackTrace writes the full trace, including any cause chain, into the
                // in-memory writer.
                e.exception.printStackTrace(PrintWriter(stringWriter))
                val stackTrace = stringWriter.toString()
                // Each tab becomes a single space, so indented frame lines are spaced rather than
                // tabbed in the report.
                val spaceFixedStackTrace = stackTrace.replace("\t", " ")
                append(spaceFixedStackTrace)
                // The trailing newline keeps consecutive traces from a group apart.
                append("\n")
            }
        }
    }

    /**
     * The OS name is fixed, and the numeric version is sent as its string form.
     */
    private fun buildOsReport(deviceSpecs: DeviceSpecs): OperatingSystem = OperatingSystem(
        name = "Android",
        version = deviceSpecs.operatingSystemVersion.toString(),
    )

    /**
     * The timestamp is read and the advertising id is retrieved while the report is built, so each
     * report carries fresh values. params is the snapshot made at construction.
     */
    private fun buildReport(
        message: String,
        type: Report.Type,
        frameworkInfo: FrameworkInfo,
        deviceSpecs: DeviceSpecs,
        e: Result.Error,
    ): Report = Report(
        culprit = buildCulprit(e),
        message = message,
        environment = environment,
        type = type,
        sdkName = frameworkInfo.sdkName,
        sdkVersion = frameworkInfo.sdkVersionName,
        timestamp = deviceSpecsRepository.currentUtcTimestamp,
        device = buildDeviceReport(deviceSpecs),
        operatingSystem = buildOsReport(deviceSpecs),
        app = buildAppReport(deviceSpecs),
        params = params,
        exception = ExceptionValue(buildExceptionValue(e)),
        tags = buildTagsReport(frameworkInfo),
        user = buildUserReport(),
    )

    private fun buildTagsReport(frameworkInfo: FrameworkInfo): Tags = Tags(
        apiKey = sdkConfiguration.apiKey,
        sdkVersion = frameworkInfo.sdkVersion.toString(),
        sdkFlavour = frameworkInfo.flavour,
    )

    /**
     * Only a Result.Success supplies the advertising id. Any other result, or null data, gives
     * "unknown".
     */
    private fun buildUserReport(): User = User(
        advertising = (advertisingRepository.retrieveAdvertisingId() as? Result.Success)?.data ?: "unknown",
        id = "{{auto}}",
    )

    override fun report(
        type: Report.Type,
        message: String,
        e: Result.Error?,
    ) {
        // With a null error nothing happens. No repository is queried and nothing is sent.
        e?.let {
            val frameworkInfo = frameworkInfoRepository.retrieveFrameworkInfo()
            val deviceSpecs = deviceSpecsRepository.retrieveDeviceSpecs()
            val report = buildReport(
                message = message,
                type = type,
                frameworkInfo = frameworkInfo,
                deviceSpecs = deviceSpecs,
                e = it,
            )
            // The report is serialized to JSON text before sending, and ReportSchema decides the
            // field layout.
            val reportJson = ReportSchema(report)
                .toJsonObject()
                .toString()
            apiService.reportError(reportJson)
        }
    }
}
