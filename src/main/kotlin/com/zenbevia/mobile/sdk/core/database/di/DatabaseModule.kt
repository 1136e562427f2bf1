package com.zenbevia.mobile.sdk.core.database.di

import com.zenbevia.mobile.sdk.core.database.YoopSdkDatabase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The SDK database, kept in the file at [databasePath].
 */
fun databaseModule(databasePath: String): Module = module {
    // There is one database, and so one connection, per container, opened at its first lookup.
    single { YoopSdkDatabase(databasePath) }
}
