/*
 * Picks the logging environment; it currently always returns DEVELOPMENT.
 */
package com.pollfish.internal.logger

import com.pollfish.internal.core.logger.Environment

internal fun Environment.Companion.current(): Environment =
    Environment.DEVELOPMENT
