/*
 * Writes reports to Android's log under one fixed tag. The log level is chosen from the report
 * type.
 */
package com.pollfish.internal.core.logger

import android.util.Log

import com.pollfish.internal.core.Result

class ConsoleReporter() : Reporter {
    companion object {
        private const val TAG = "Pollfish"
    }

    override fun report(type: Report.Type, message: String, error: Result.Error?) {
        when (type) {
            Report.Type.INFO -> Log.i(TAG, message)
            Report.Type.DEBUG -> Log.d(TAG, message)
            Report.Type.ERROR -> Log.e(TAG, message)
            // Log.wtf is the most severe level, and depending on system settings it can do more
            // than write a log line.
            Report.Type.FATAL -> Log.wtf(TAG, message)
            Report.Type.WARNING -> Log.w(TAG, message)
        }
    }
}
