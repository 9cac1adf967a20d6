package com.pollfish.internal.core.logger

/**
 * Data object includes app information
 *
 * @property name of app
 * @property identifier of app
 * @property version of app
 * @property build of app
 */
data class App(
    val name: String,
    val identifier: String,
    val version: String,
    val build: String,
)
