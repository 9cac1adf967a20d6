package com.pollfish.internal.core

import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel

import java.io.PrintWriter
import java.io.StringWriter

/**
 * An interceptor for uncaught exceptions
 *
 * @property oldHandler the previously installed handler, if any
 * @property viewModel the view model [PollfishViewModel]
 */
internal class PollfishExceptionHandler(
    private val oldHandler: Thread.UncaughtExceptionHandler?,
    private val viewModel: PollfishViewModel,
) : Thread.UncaughtExceptionHandler {

    /**
     * Will handle the exception caught
     *
     * @param t the thread
     * @param e the exception thrown
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        // firstOrNull: a stack trace can be empty, and then this check is false.
        val topElement = e.stackTrace.firstOrNull()
        val firstElemSpecific = topElement?.className?.contains("com.pollfish", false) ?: false
        val topCauseElement = e.cause?.stackTrace?.firstOrNull()

        val causeSpecific =
            topCauseElement?.className?.contains("com.pollfish", false) ?: false

        // The printed trace includes causes and suppressed exceptions, so a package frame at any
        // depth is matched.
        val errorMessage = StringWriter().apply {
            val writer = PrintWriter(this)
            e.printStackTrace(writer)
            writer.flush()
        }.toString()
        val stackTraceContainsPackageName = errorMessage.contains("com.pollfish", false)

        // Only crashes that involve com.pollfish are reported; every crash is still forwarded
        // below.
        if (firstElemSpecific || causeSpecific || stackTraceContainsPackageName) {
            // Reported before forwarding, since the previous handler may end the process.
            viewModel.reportError(
                type = Report.Type.FATAL,
                error = Result.Error.UncaughtException(e)
            )
        }

        // hand the exception on to the previous handler
        oldHandler?.uncaughtException(t, e)
    }

}
