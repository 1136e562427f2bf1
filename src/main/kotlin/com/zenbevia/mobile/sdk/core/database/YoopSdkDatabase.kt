/*
 * Wraps one SQLite connection that holds a single-row auth session table and serves it through an
 * AuthSessionDao. Every read and write goes through query, which switches to the IO dispatcher and
 * holds the connection's lock. Writes also increase a version counter, and observers map each new
 * version to a fresh read. The constructor opens the file and creates the table, so close belongs
 * after the last call.
 */
package com.zenbevia.mobile.sdk.core.database

import com.zenbevia.mobile.sdk.core.database.dao.AuthSessionDao
import com.zenbevia.mobile.sdk.core.database.entity.AuthSessionEntity
import java.sql.Connection
import java.sql.DriverManager
import java.sql.ResultSet
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The SDK's SQLite database, kept in one file whose path the host gives at start.
 *
 * @param path Path of the database file; it is created with its tables when missing.
 */
class YoopSdkDatabase(path: String) {
    /**
     * Opened in the constructor and shared by every call until close.
     */
    private val connection: Connection = DriverManager.getConnection("jdbc:sqlite:$path")

    // Bumped after every write so observers query again.
    private val version = MutableStateFlow(0)

    private val authSessionDao: AuthSessionDao = SqliteAuthSessionDao()

    /**
     * Runs after the property initialisers above, so the connection already exists. CHECK (id = 0)
     * allows one row at most, and upsert always writes id 0.
     */
    init {
        connection.createStatement().use {
            it.executeUpdate(
                "CREATE TABLE IF NOT EXISTS auth_session (" +
                    "id INTEGER PRIMARY KEY CHECK (id = 0), email TEXT NOT NULL, first_name TEXT, " +
                    "last_name TEXT, auth_token TEXT NOT NULL, authenticated_at INTEGER NOT NULL)",
            )
        }
    }

    fun authSessionDao(): AuthSessionDao = authSessionDao

    fun close() {
        connection.close()
    }

    /**
     * The lock keeps statements from concurrent coroutines from interleaving on the single
     * connection. The block does not suspend, so the lock is never held across a suspension.
     */
    private suspend fun <T> query(block: (Connection) -> T): T = withContext(Dispatchers.IO) {
        synchronized(connection) { block(connection) }
    }

    private suspend fun write(block: (Connection) -> Unit) {
        query(block)
        // Runs only if the write returned without throwing. A new value is needed because a
        // StateFlow does not emit a value equal to its current one.
        version.value++
    }

    private inner class SqliteAuthSessionDao : AuthSessionDao {
        override suspend fun upsert(session: AuthSessionEntity) = write { db ->
            db.prepareStatement(
                "INSERT OR REPLACE INTO auth_session " +
                    "(id, email, first_name, last_name, auth_token, authenticated_at) VALUES (0, ?, ?, ?, ?, ?)",
            ).use {
                it.setString(1, session.email)
                it.setString(2, session.firstName)
                it.setString(3, session.lastName)
                it.setString(4, session.authToken)
                it.setLong(5, session.authenticatedAt.toEpochMilliseconds())
                it.executeUpdate()
            }
        }

        /**
         * Null when the table has no row.
         */
        override suspend fun getCurrentSession(): AuthSessionEntity? = query { db ->
            db.prepareStatement("SELECT * FROM auth_session WHERE id = 0").use { statement ->
                statement.executeQuery().use { rows -> if (rows.next()) rows.toSession() else null }
            }
        }

        /**
         * A StateFlow gives a new collector its current value, so the first read is immediate.
         * Versions that change faster than the collector can read may be skipped, but each read
         * returns the latest row.
         */
        override fun observeCurrentSession(): Flow<AuthSessionEntity?> =
            version.map { getCurrentSession() }

        /**
         * Deletes every row and increases the version, so observers then read null.
         */
        override suspend fun clearSession() = write { db ->
            db.prepareStatement("DELETE FROM auth_session").use { it.executeUpdate() }
        }
    }

    /**
     * A null first_name or last_name comes back as null from getString.
     */
    private fun ResultSet.toSession() = AuthSessionEntity(
        email = getString("email"),
        firstName = getString("first_name"),
        lastName = getString("last_name"),
        authToken = getString("auth_token"),
        authenticatedAt = Instant.fromEpochMilliseconds(getLong("authenticated_at")),
    )
}
