/*
 * Pins down rules held by the plain model types. These cover chance level thresholds, parsing of
 * backend strings with per-type fallbacks, event flags and media lookups, and pagination
 * arithmetic. They also cover checkout totals, money and discount formatting, and card expiry and
 * display text. Every test builds values directly, with no backend or dependency injection.
 */
package com.zenbevia.mobile.sdk.core.model

import com.zenbevia.mobile.sdk.core.model.checkout.CheckoutPricing
import com.zenbevia.mobile.sdk.core.model.checkout.DiscountValidation
import com.zenbevia.mobile.sdk.core.model.checkout.formatCurrency
import com.zenbevia.mobile.sdk.core.model.common.Pagination
import com.zenbevia.mobile.sdk.core.model.event.Event
import com.zenbevia.mobile.sdk.core.model.event.EventState
import com.zenbevia.mobile.sdk.core.model.media.Media
import com.zenbevia.mobile.sdk.core.model.media.MediaType
import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel
import com.zenbevia.mobile.sdk.core.model.offer.ChanceThresholds
import com.zenbevia.mobile.sdk.core.model.offer.Demand
import com.zenbevia.mobile.sdk.core.model.offer.OfferStatus
import com.zenbevia.mobile.sdk.core.model.offer.SeatConfigurationType
import com.zenbevia.mobile.sdk.core.model.payment.PaymentMethod
import com.zenbevia.mobile.sdk.core.model.payment.PaymentMethodType
import com.zenbevia.mobile.sdk.core.model.price.ValueType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ModelRulesTest {
    @Test
    fun `chance thresholds map amounts to levels from the highest met`() {
        // The thresholds rise from poor 50 through low 65 and good 80 to great 100. Each bound is
        // inclusive, and an amount takes the level of the highest bound it meets.
        val thresholds = ChanceThresholds(poor = 50.0, low = 65.0, good = 80.0, great = 100.0)
        assertEquals(ChanceLevel.GREAT, thresholds.getChanceLevelForAmount(100.0))
        // 99.99 falls just short of great 100, so it gets GOOD. The next lines show that low 65
        // maps to OK, poor 50 to POOR, and anything under poor to NEGLIGIBLE.
        assertEquals(ChanceLevel.GOOD, thresholds.getChanceLevelForAmount(99.99))
        assertEquals(ChanceLevel.OK, thresholds.getChanceLevelForAmount(65.0))
        assertEquals(ChanceLevel.POOR, thresholds.getChanceLevelForAmount(50.0))
        assertEquals(ChanceLevel.NEGLIGIBLE, thresholds.getChanceLevelForAmount(49.0))
        // Null thresholds are skipped. With only low set to 10, even 1000 gives OK, not GREAT.
        assertEquals(ChanceLevel.OK, ChanceThresholds(null, 10.0, null, null).getChanceLevelForAmount(1_000.0))
    }

    @Test
    fun `backend strings parse ignoring case and fall back per type`() {
        assertEquals(Demand.DEMAND_EXCEEDS_SUPPLY, Demand.fromString("demandExceedsSupply"))
        // An unknown value falls back to NORMAL, and a null status to DEFAULT.
        assertEquals(Demand.NORMAL, Demand.fromString("surge"))
        assertEquals(OfferStatus.DEFAULT, OfferStatus.fromString(null))
        assertEquals(SeatConfigurationType.GENERAL_ADMISSION, SeatConfigurationType.fromString("ga"))
        // ChanceLevel has no fallback: an unknown string gives null, so callers must handle a
        // missing level.
        assertNull(ChanceLevel.fromString("unknown"))
        // An empty string gives AMOUNT. The payment lines show a short brand code and a spaced
        // card number both resolving to a card type.
        assertEquals(ValueType.AMOUNT, ValueType.fromString(""))
        assertEquals(PaymentMethodType.MASTERCARD, PaymentMethodType.fromString("mc"))
        assertEquals(PaymentMethodType.AMEX, PaymentMethodType.fromCardNumber("3782 822463 10005"))
    }

    @Test
    fun `event flags follow its state and media`() {
        val event = Event(
            id = "e", globalEventId = "g", name = "n", state = EventState.fromString("postponed"),
            media = listOf(Media("1", "seat.png", MediaType.SEATMAP), Media("2", "img.png", MediaType.IMAGE)),
        )
        assertTrue(event.isPostponed())
        assertFalse(event.isCancelled())
        // The primary image is the IMAGE media, not the first item in the list, which is the seat
        // map.
        assertEquals("2", event.getPrimaryImage()?.id)
        assertEquals("1", event.getSeatmap()?.id)
    }

    @Test
    fun `pagination derives pages by ceiling division`() {
        // 25 items at 10 per page need ceil(25/10) = 3 pages, so page 1 still has more.
        val page = Pagination.fromTotal(page = 1, pageSize = 10, totalItems = 25)
        assertEquals(3, page.totalPages)
        assertTrue(page.hasMore)
        // With no items there are no further pages.
        assertFalse(Pagination.fromTotal(0, 10, 0).hasMore)
    }

    @Test
    fun `prices and discounts add up and format`() {
        // A negative subtotal is clamped, so the total is 0.0, not -5.0.
        assertEquals(0.0, CheckoutPricing.create(subtotal = -5.0).total, 0.0)
        assertEquals(40.0, CheckoutPricing.create(subtotal = 40.0).total, 0.0)
        // Money formats to two decimals with halves rounded up, and -1.996 rounds to "-2.00".
        assertEquals("2.35", 2.345.formatCurrency())
        assertEquals("-2.00", (-1.996).formatCurrency())
        // When a percentage is given, it wins over the amount and is shown with its fraction cut
        // off: 12.9 becomes "12% off".
        assertEquals("12% off", DiscountValidation.valid(discountAmount = 5.0, discountPercentage = 12.9).getFormattedDiscount())
        assertEquals("$5.50 off", DiscountValidation.valid(discountAmount = 5.5).getFormattedDiscount())
    }

    @Test
    fun `a card stays valid through its expiry month`() {
        val card = PaymentMethod(id = "c", type = PaymentMethodType.VISA, lastFour = "4242", expiryMonth = 3, expiryYear = 2025)
        // A card still counts as valid during its own expiry month and expires the month after.
        assertFalse(card.isExpired(currentMonth = 3, currentYear = 2025))
        assertTrue(card.isExpired(currentMonth = 4, currentYear = 2025))
        // The expiry shows as a two-digit month and a two-digit year; the display text is the
        // brand name and the last four digits.
        assertEquals("03/25", card.formattedExpiry)
        assertEquals("Visa 4242", card.formattedDisplay)
    }
}
