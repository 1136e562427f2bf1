package ralverio.sdk.feature.transaction.auction_enter_price.generated.resources

import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

/**
 * This object gives access to raw resource files of this module.
 *
 * To access these resources, you can use the following approaches:
 *
 * 1. Using the `Res.readBytes` function:
 *    ```
 *    val byteArray = Res.readBytes("files/file.bin")
 *    ```
 *    This function returns the content of the resource file as a `ByteArray`.
 *
 * 2. Using the `Res.getUri` function:
 *    ```
 *    val uri: String = Res.getUri("files/file.txt")
 *    ```
 *    This function returns the URI of the resource file.
 */
public object Res {
  /**
   * The path is appended to the module prefix as given, so it should be relative with no leading
   * slash.
   */
  public suspend fun readBytes(path: kotlin.String): kotlin.ByteArray =
      readResourceBytes("composeResources/ralverio.sdk.feature.transaction.auction_enter_price.generated.resources/$path")

  /**
   * Uses the same prefix as readBytes, so one relative path works with both functions.
   */
  public fun getUri(path: kotlin.String): kotlin.String = getResourceUri("composeResources/ralverio.sdk.feature.transaction.auction_enter_price.generated.resources/$path")

  /**
   * These accessor objects have no members because the module declares no resources of any kind.
   */
  public object drawable

  public object string

  public object array

  public object plurals

  public object font
}
