@file:OptIn(InternalResourceApi::class)

package com.zenbevia.mobile.sdk.core.localization

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The SDK's user-facing strings, in English. Each accessor's comment gives its text; the texts
 * themselves live in the compose resource file at [STRINGS_PATH], one `string|key|base64` record
 * a line, which is the form the resources runtime reads.
 */
object Res {
    /**
     * This object holds nothing itself; the accessors below are extension properties on it, read
     * as Res.string.key.
     */
    object string
}

/**
 * The file is looked up on the class path. If no resource sits at this path, the first string
 * lookup fails on the null stream.
 */
private const val STRINGS_PATH = "composeResources/com.zenbevia.mobile.sdk.core.localization/values/strings.commonMain.cvr"

/**
 * Byte offset and size of every record of the strings file, by key.
 */
private val records: Map<String, Pair<Long, Long>> by lazy {
    // The map is lazy, so the file is read once, on the first lookup of any string.
    val bytes = Res::class.java.classLoader.getResourceAsStream(STRINGS_PATH)!!.use { it.readBytes() }
    buildMap {
        var start = 0
        while (start < bytes.size) {
            // Every record, the last one included, must end with '\n'; otherwise first throws
            // NoSuchElementException.
            val end = (start until bytes.size).first { bytes[it] == '\n'.code.toByte() }
            // The key is the second '|' field, and a record with fewer fields throws. Offset and
            // size count bytes and leave out the newline. A 10-byte first line gives (0, 10), and
            // the next record starts at byte 11. A repeated key keeps its last record.
            put(bytes.decodeToString(start, end).split('|')[1], start.toLong() to (end - start).toLong())
            start = end + 1
        }
    }
}

private fun string(key: String): StringResource {
    // A key with no record throws NoSuchElementException the first time its accessor is read.
    val (offset, size) = records.getValue(key)
    // The item has no qualifiers, so it serves every locale. The runtime reads exactly size bytes
    // at offset in the file.
    return StringResource("string:$key", key, setOf(ResourceItem(emptySet(), STRINGS_PATH, offset, size)))
}

/** "Email" */
val Res.string.auth_email: StringResource by lazy { string("auth_email") }

/** "Password" */
val Res.string.auth_password: StringResource by lazy { string("auth_password") }

/** "Sign in" */
val Res.string.auth_submit: StringResource by lazy { string("auth_submit") }

/** "Sign in to place your bid" */
val Res.string.auth_title: StringResource by lazy { string("auth_title") }

/** "Back" */
val Res.string.button_back: StringResource by lazy { string("button_back") }

/** "Qty %1$d" */
val Res.string.button_quantity_qty: StringResource by lazy { string("button_quantity_qty") }

/** "Got it" */
val Res.string.button_tutorial_close: StringResource by lazy { string("button_tutorial_close") }

/** "Good chance" */
val Res.string.chance_good: StringResource by lazy { string("chance_good") }

/** "Great chance" */
val Res.string.chance_great: StringResource by lazy { string("chance_great") }

/** "Minimum %1$s" */
val Res.string.chance_minimum: StringResource by lazy { string("chance_minimum") }

/** "Too low to qualify" */
val Res.string.chance_negligible: StringResource by lazy { string("chance_negligible") }

/** "OK chance" */
val Res.string.chance_ok: StringResource by lazy { string("chance_ok") }

/** "Poor chance" */
val Res.string.chance_poor: StringResource by lazy { string("chance_poor") }

/** "Edit bid" */
val Res.string.checkout_edit: StringResource by lazy { string("checkout_edit") }

/** "Place bid" */
val Res.string.checkout_placeBid: StringResource by lazy { string("checkout_placeBid") }

/** "Price per ticket" */
val Res.string.checkout_pricePerTicket: StringResource by lazy { string("checkout_pricePerTicket") }

/** "Tickets" */
val Res.string.checkout_quantity: StringResource by lazy { string("checkout_quantity") }

/** "Review your bid" */
val Res.string.checkout_title: StringResource by lazy { string("checkout_title") }

/** "Total" */
val Res.string.checkout_total: StringResource by lazy { string("checkout_total") }

/** "Demand exceeds supply" */
val Res.string.demand_demandExceedsSupply: StringResource by lazy { string("demand_demandExceedsSupply") }

/** "High demand" */
val Res.string.demand_high: StringResource by lazy { string("demand_high") }

/** "You can raise your bid or add tickets " */
val Res.string.eventLanding_tutorial_onSale_edit1: StringResource by lazy { string("eventLanding_tutorial_onSale_edit1") }

/** "until %1$s" */
val Res.string.eventLanding_tutorial_onSale_edit2: StringResource by lazy { string("eventLanding_tutorial_onSale_edit2") }

/** "." */
val Res.string.eventLanding_tutorial_onSale_edit3: StringResource by lazy { string("eventLanding_tutorial_onSale_edit3") }

/** "Name the price you would pay per ticket. " */
val Res.string.eventLanding_tutorial_onSale_offer1: StringResource by lazy { string("eventLanding_tutorial_onSale_offer1") }

/** "The auction is live now." */
val Res.string.eventLanding_tutorial_onSale_offer2_live: StringResource by lazy { string("eventLanding_tutorial_onSale_offer2_live") }

/** "How the auction works" */
val Res.string.eventLanding_tutorial_onSale_title: StringResource by lazy { string("eventLanding_tutorial_onSale_title") }

/** "Winners are announced: " */
val Res.string.eventLanding_tutorial_onSale_winner1: StringResource by lazy { string("eventLanding_tutorial_onSale_winner1") }

/** "%1$s." */
val Res.string.eventLanding_tutorial_onSale_winner2: StringResource by lazy { string("eventLanding_tutorial_onSale_winner2") }

/** "View receipt" */
val Res.string.keyboard_receipt: StringResource by lazy { string("keyboard_receipt") }

/** "Submit bid" */
val Res.string.keyboard_submit: StringResource by lazy { string("keyboard_submit") }

/** "Quantity" */
val Res.string.labels_quantity: StringResource by lazy { string("labels_quantity") }

/** "Choose your tickets" */
val Res.string.transaction_marketOffers_categoryListings_offerTitle: StringResource by lazy { string("transaction_marketOffers_categoryListings_offerTitle") }

/** "No listings right now" */
val Res.string.transaction_noListings: StringResource by lazy { string("transaction_noListings") }

/** "Avg. offer" */
val Res.string.transaction_price_averageOfferShort: StringResource by lazy { string("transaction_price_averageOfferShort") }

/** "Good" */
val Res.string.transaction_price_chance_tutorial_table_offer_good: StringResource by lazy { string("transaction_price_chance_tutorial_table_offer_good") }

/** "Great" */
val Res.string.transaction_price_chance_tutorial_table_offer_great: StringResource by lazy { string("transaction_price_chance_tutorial_table_offer_great") }

/** "OK" */
val Res.string.transaction_price_chance_tutorial_table_offer_ok: StringResource by lazy { string("transaction_price_chance_tutorial_table_offer_ok") }

/** "Poor" */
val Res.string.transaction_price_chance_tutorial_table_offer_poor: StringResource by lazy { string("transaction_price_chance_tutorial_table_offer_poor") }

/** "Level" */
val Res.string.transaction_price_chances_header_level: StringResource by lazy { string("transaction_price_chances_header_level") }

/** "Likelihood" */
val Res.string.transaction_price_chances_header_meaning: StringResource by lazy { string("transaction_price_chances_header_meaning") }

/** "Likely" */
val Res.string.transaction_price_chances_meaning_good: StringResource by lazy { string("transaction_price_chances_meaning_good") }

/** "Very likely" */
val Res.string.transaction_price_chances_meaning_great: StringResource by lazy { string("transaction_price_chances_meaning_great") }

/** "Below the minimum" */
val Res.string.transaction_price_chances_meaning_negligible: StringResource by lazy { string("transaction_price_chances_meaning_negligible") }

/** "Possible" */
val Res.string.transaction_price_chances_meaning_ok: StringResource by lazy { string("transaction_price_chances_meaning_ok") }

/** "Unlikely" */
val Res.string.transaction_price_chances_meaning_poor: StringResource by lazy { string("transaction_price_chances_meaning_poor") }

/** "Your chances" */
val Res.string.transaction_price_chances_title: StringResource by lazy { string("transaction_price_chances_title") }

/** "Min. ask" */
val Res.string.transaction_price_minimumAskShort: StringResource by lazy { string("transaction_price_minimumAskShort") }

/** "Min. offer" */
val Res.string.transaction_price_minimumOfferShort: StringResource by lazy { string("transaction_price_minimumOfferShort") }

/** "Price per ticket" */
val Res.string.transaction_price_perItem_yoop: StringResource by lazy { string("transaction_price_perItem_yoop") }

/** "Name your price" */
val Res.string.transaction_price_title: StringResource by lazy { string("transaction_price_title") }

/** "The higher your bid, the better your chance of getting in." */
val Res.string.transaction_price_tutorial_subtitle_ga: StringResource by lazy { string("transaction_price_tutorial_subtitle_ga") }

/** "The higher your bid, the better your chance of getting in and of getting good seats." */
val Res.string.transaction_price_tutorial_subtitle_seated: StringResource by lazy { string("transaction_price_tutorial_subtitle_seated") }

/** "Higher bids, better chances" */
val Res.string.transaction_price_tutorial_title: StringResource by lazy { string("transaction_price_tutorial_title") }

/** "Sold out" */
val Res.string.transaction_soldOut: StringResource by lazy { string("transaction_soldOut") }
