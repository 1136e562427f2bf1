/*
 * Res resolves resource paths under one fixed composeResources folder and passes them to the
 * library's byte reader and URI lookup. Its nested objects give each resource kind a separate
 * namespace.
 */
package ralverio.sdk.feature.transaction.exchange_listings.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

@OptIn(InternalResourceApi::class)
internal object Res {
  /**
   * Suspends while the bytes are read. The path is appended verbatim after the folder prefix, so
   * it is taken as relative to that folder.
   */
  @OptIn(InternalResourceApi::class)
  internal suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/ralverio.sdk.feature.transaction.exchange_listings.generated.resources/$path")

  /**
   * Uses the same prefix as readBytes, so both functions resolve a given path to the same
   * location.
   */
  @OptIn(InternalResourceApi::class)
  internal fun getUri(path: String): String =
      getResourceUri("composeResources/ralverio.sdk.feature.transaction.exchange_listings.generated.resources/$path")

  internal object drawable

  internal object string

  internal object array

  internal object plurals

  @OptIn(InternalResourceApi::class)
  internal object font
}
