/*
 * A suspending function that does no work and only returns Unit.
 */
package com.selmetix.pos

internal suspend fun onCreate5Job() = Unit
