package com.pollfish.internal.core.logger

/**
 * Data object includes stacktrace information
 *
 * @property stacktrace of exception
 */
data class ExceptionValue(
    val stacktrace: String,
)
