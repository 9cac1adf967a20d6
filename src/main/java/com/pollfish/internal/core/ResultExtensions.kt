@file:JvmName("ResultKt")

package com.pollfish.internal.core

/**
 * Indicates whether [Result] is [Result.Error].
 */
val Result<*>.failed: Boolean get() = this is Result.Error

/**
 * Indicates whether [Result] is [Result.Success] with non-null data.
 */
val Result<*>.succeeded: Boolean get() = this is Result.Success && data != null
