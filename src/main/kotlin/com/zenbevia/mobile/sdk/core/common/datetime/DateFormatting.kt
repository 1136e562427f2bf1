package com.zenbevia.mobile.sdk.core.common.datetime

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.time.Instant
import kotlin.time.toJavaInstant

/**
 * Locale.US keeps English day and month names on any system. DateTimeFormatter is immutable, so
 * one shared instance serves every call.
 */
private val dayOfWeekFormat = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US)

/**
 * Formats a moment as its day in the system's time zone, e.g. "Fri, Feb 16"; [fallback] when the
 * moment is unknown.
 */
fun formatDateWithDayOfWeek(instant: Instant?, fallback: String?): String? =
    instant?.let { dayOfWeekFormat.format(it.toJavaInstant().atZone(ZoneId.systemDefault())) } ?: fallback
