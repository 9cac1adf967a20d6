package com.pollfish.internal.core.logger

/**
 * Operating system object
 *
 * @property name of operating system
 * @property version of operating system
 */
data class OperatingSystem(
    val name: String,
    val version: String,
)
