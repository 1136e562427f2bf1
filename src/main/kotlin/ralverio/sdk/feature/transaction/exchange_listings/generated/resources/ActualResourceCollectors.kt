/*
 * Exposes five lookup tables on Res, keyed by string, one per resource kind. Each table is built
 * lazily on first read and holds no entries here, so any lookup by name finds nothing.
 */
package ralverio.sdk.feature.transaction.exchange_listings.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The lazy delegate builds the map once and reuses it afterwards. Callers see it only as a
 * read-only Map, so they cannot add entries.
 */
internal val Res.allDrawableResources: Map<String, DrawableResource> by
    lazy { mutableMapOf<String, DrawableResource>(
    ) }

internal val Res.allStringResources: Map<String, StringResource> by
    lazy { mutableMapOf<String, StringResource>(
    ) }

/**
 * String arrays get their own table, separate from single strings, so a name lookup must use the
 * table for the right kind.
 */
internal val Res.allStringArrayResources: Map<String, StringArrayResource> by
    lazy { mutableMapOf<String, StringArrayResource>(
    ) }

internal val Res.allPluralStringResources: Map<String, PluralStringResource> by
    lazy { mutableMapOf<String, PluralStringResource>(
    ) }

/**
 * The opt-in is needed because FontResource is used here under the library's internal API marker.
 */
@OptIn(InternalResourceApi::class)
internal val Res.allFontResources: Map<String, FontResource> by
    lazy { mutableMapOf<String, FontResource>(
    ) }
