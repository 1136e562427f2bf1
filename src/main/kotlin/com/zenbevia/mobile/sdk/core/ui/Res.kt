/*
 * Defines drawable accessors by hand for the SDK's shared images. The opt-in is needed because
 * DrawableResource and ResourceItem are marked InternalResourceApi.
 */
@file:OptIn(InternalResourceApi::class)

package com.zenbevia.mobile.sdk.core.ui

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * The SDK's shared drawables. The files under composeResources/com.zenbevia.mobile.sdk.core.ui
 * are placeholder art: one solid shape each, in its own colour.
 */
object Res {
    object drawable
}

/**
 * Builds one resource with the id "drawable:" plus the name, and one item with no qualifiers,
 * whose path must match the file's name.
 */
private fun drawable(name: String) = DrawableResource(
    "drawable:$name",
    setOf(ResourceItem(emptySet(), "composeResources/com.zenbevia.mobile.sdk.core.ui/drawable/$name.xml", -1, -1)),
)

/**
 * Each accessor builds its resource lazily on first read and then keeps it.
 */
val Res.drawable.ic_auction: DrawableResource by lazy { drawable("ic_auction") }
val Res.drawable.ic_chart: DrawableResource by lazy { drawable("ic_chart") }
val Res.drawable.ic_check: DrawableResource by lazy { drawable("ic_check") }
val Res.drawable.ic_marketplace: DrawableResource by lazy { drawable("ic_marketplace") }
val Res.drawable.ic_person: DrawableResource by lazy { drawable("ic_person") }
val Res.drawable.ic_yoop_logo: DrawableResource by lazy { drawable("ic_yoop_logo") }
