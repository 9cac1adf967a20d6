package com.pollfish.internal.core.logger

/**
 * Data object includes device information
 *
 * @property name of device
 * @property model of device
 * @property manufacturer of device
 * @property arch (instruction set) of device
 * @property orientation of device screen
 * @property simulator indicates if the report was collected from an emulator
 */
data class Device(
    val name: String,
    val model: String,
    val manufacturer: String,
    val arch: String,
    val orientation: String,
    val simulator: Boolean,
)
