/*
 * Returns wall-clock time in milliseconds since the Unix epoch.
 */
package com.zenbevia.mobile.sdk.core.cache

fun currentTimeMillis(): Long = System.currentTimeMillis()
