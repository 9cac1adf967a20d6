/*
 * Routes log calls by severity. Debug and info go only to the local reporter, while error, warning
 * and fatal go to the local reporter and then the remote one. Warning and fatal are sent with the
 * ERROR report type, so reporters receive all three the same way.
 */
package com.pollfish.internal.logger

import com.pollfish.internal.core.Result
import com.pollfish.internal.core.logger.PollfishLogger
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.core.logger.Reporter

internal class PollfishLoggerImpl(
    private val localReporter: Reporter,
    private val remoteReporter: Reporter
): PollfishLogger {
    override fun debug(message: String, e: Result.Error?) = localReporter.report(Report.Type.DEBUG, message, e)
    override fun info(message: String, e: Result.Error?) = localReporter.report(Report.Type.INFO, message, e)
    /**
     * The local report runs first, so console output happens even if the remote report throws.
     */
    override fun error(message: String, e: Result.Error?) {
        localReporter.report(Report.Type.ERROR, message, e)
        remoteReporter.report(Report.Type.ERROR, message, e)
    }
    override fun warning(message: String, e: Result.Error?) {
        localReporter.report(Report.Type.ERROR, message, e)
        remoteReporter.report(Report.Type.ERROR, message, e)
    }
    override fun fatal(message: String, e: Result.Error?) {
        localReporter.report(Report.Type.ERROR, message, e)
        remoteReporter.report(Report.Type.ERROR, message, e)
    }
}
