/*
 * Registers auth data dependencies with Koin as singletons: a session DAO taken from the SDK
 * database, and the repository implementation exposed through its interface.
 */
package com.zenbevia.mobile.sdk.data.auth.di

import com.zenbevia.mobile.sdk.core.database.YoopSdkDatabase
import com.zenbevia.mobile.sdk.core.database.dao.AuthSessionDao
import com.zenbevia.mobile.sdk.data.auth.AuthRepository
import com.zenbevia.mobile.sdk.data.auth.AuthRepositoryImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val authDataModule = module {
    // Needs a YoopSdkDatabase definition in some loaded module, or resolution fails.
    single<AuthSessionDao> { get<YoopSdkDatabase>().authSessionDao() }
    // Constructor arguments are resolved from Koin, and bind lets callers request AuthRepository.
    singleOf(::AuthRepositoryImpl) { bind<AuthRepository>() }
}
