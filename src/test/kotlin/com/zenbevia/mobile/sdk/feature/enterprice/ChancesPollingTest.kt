/*
 * Checks ChancesPoller's timing and the enter-price view model's chance level, both on the virtual
 * clock of runTest. The first test scripts three failures and then successes, and records the
 * virtual time of each emitted result. The second test builds an AuctionEnterPriceViewModel from
 * fake event, offer-group and auction repositories. They share one StandardTestDispatcher on the
 * test scheduler, so advancing time drives loading and polling together. It then types a price and
 * checks that the level is recomputed when the polled thresholds change. Dispatchers.Main is
 * swapped for a test dispatcher only in the second test, and tearDown restores it after every
 * test.
 */
package com.zenbevia.mobile.sdk.feature.enterprice

import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.event.Event
import com.zenbevia.mobile.sdk.core.model.offer.AuctionChances
import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel
import com.zenbevia.mobile.sdk.core.model.offer.ChanceThresholds
import com.zenbevia.mobile.sdk.core.model.offer.Offer
import com.zenbevia.mobile.sdk.core.model.offer.OfferGroup
import com.zenbevia.mobile.sdk.data.event.EventRepository
import com.zenbevia.mobile.sdk.data.offergroup.OfferGroupRepository
import com.zenbevia.mobile.sdk.data.transaction.AuctionRepository
import com.zenbevia.mobile.sdk.feature.transaction.core.domain.CalculateMaxQuantityUseCase
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.EnterPriceConfig
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.util.PriceInputHandler
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain.ChancesPoller
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain.LoadInitialDataUseCase
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain.ValidatePriceInputUseCase
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceParams
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.AuctionEnterPriceViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class ChancesPollingTest {
    /**
     * Only the good threshold varies; poor, low and great stay at 50, 65 and 100. A typed 85 is
     * GOOD when good is 80, and it drops to OK when good is 90, because 85 is still at least the
     * low of 65.
     */
    private fun chances(good: Double) = AuctionChances(null, null, ChanceThresholds(50.0, 65.0, good, 100.0), "t", null)

    /** Answers each chances call with the next scripted result, then keeps repeating the last. */
    private class ScriptedAuctions(vararg script: SdkResult<AuctionChances>) : AuctionRepository {
        // The vararg is copied into a deque that getChances consumes from the front.
        private val queue = ArrayDeque(script.toList())
        // It pops while more than one entry is left, so the last result repeats forever. With an
        // empty script, the first call throws, because first() on an empty deque throws.
        override suspend fun getChances(offerGroupId: String) = if (queue.size > 1) queue.removeFirst() else queue.first()
        // Always an error result, since neither test bids.
        override suspend fun placeBid(offerGroupId: String, amount: Double, quantity: Int, chancesToken: String?, currency: String) =
            SdkResult.error("not used")
    }

    /**
     * Needed because the second test replaces Dispatchers.Main, and a leftover test dispatcher
     * would leak into later tests.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `polls at the interval and backs off on errors up to the cap`() = runTest {
        val failure = SdkResult.error("down")
        // The interval is 1 s and the backoff multiplier is capped at 4. So the three failures
        // wait 1, 2 and 4 s, and the next wait stays at 4 s instead of reaching 8.
        val poller = ChancesPoller(
            ScriptedAuctions(failure, failure, failure, SdkResult.success(chances(80.0)), SdkResult.success(chances(90.0))),
            StandardTestDispatcher(testScheduler),
            intervalMs = 1_000,
            maxBackoffMultiplier = 4,
        )
        // Holds one virtual timestamp per emitted success; failures emit nothing, so only two
        // entries are expected.
        val emittedAt = mutableListOf<Long>()
        // Launched in backgroundScope so that runTest cancels the endless polling when the body
        // ends, instead of waiting on it.
        poller.poll("og").onEach { emittedAt += currentTime }.launchIn(backgroundScope)
        // The waits add to 1+2+4+4 = 11 s for the first success, and 1 s more gives 12 s.
        // Advancing by 12,001 ms runs the task due at 12,000 but stops before the next poll at
        // 13,000.
        advanceTimeBy(12_001)
        // Waits: 1 s (fails), 2 s (fails), 4 s (fails), 4 s at the cap (succeeds), then 1 s again.
        assertEquals(listOf(11_000L, 12_000L), emittedAt)
    }

    @Test
    fun `the chance level follows the polled thresholds`() = runTest {
        // viewModelScope dispatches on Main, so Main must run on this test's scheduler for
        // advanceTimeBy to reach the view model's coroutines.
        Dispatchers.setMain(StandardTestDispatcher(testScheduler))
        val group = OfferGroup(id = "og", marketplaceId = "mp", description = "Floor", reservePrice = 40.0)
        val events = object : EventRepository {
            override suspend fun getEventDetail(eventId: String) = SdkResult.success(Event(id = eventId, globalEventId = "g", name = "Show"))
            override suspend fun invalidateCache(key: String?) = Unit
        }
        val offerGroups = object : OfferGroupRepository {
            override suspend fun getOfferGroup(offerGroupId: String) = SdkResult.success(group)
        }
        // The initial load and the poller read from this one instance, so they consume a single
        // shared script. After the two 80 results, every call returns the 90 thresholds.
        val auctions = ScriptedAuctions(SdkResult.success(chances(80.0)), SdkResult.success(chances(80.0)), SdkResult.success(chances(90.0)))
        // Passed to both the poller and the loader so that all their work is queued on
        // testScheduler.
        val dispatcher = StandardTestDispatcher(testScheduler)
        val params = AuctionEnterPriceParams("og", "evt", "mp", config = EnterPriceConfig(pollingIntervalMs = 1_000))
        val viewModel = AuctionEnterPriceViewModel(
            params, PriceInputHandler(), CalculateMaxQuantityUseCase(), ChancesPoller(auctions, dispatcher, 1_000, 8),
            LoadInitialDataUseCase(events, offerGroups, auctions, dispatcher), ValidatePriceInputUseCase(),
        )
        // Runs everything queued at virtual time zero, such as work started by constructing the
        // view model, before any key is typed.
        runCurrent()
        // Keys 8 then 5 give a price of 85, which is at least good 80 and below great 100, hence
        // GOOD.
        viewModel.onKeyboardKeyPressed("8")
        viewModel.onKeyboardKeyPressed("5")
        assertEquals(ChanceLevel.GOOD, viewModel.state.value.auction.currentChanceLevel)

        // Moves past two 1 s intervals, by which time the 90 thresholds have been polled. 85 is
        // now under good but still at least low 65, so the level becomes OK.
        advanceTimeBy(2_001)
        assertEquals(ChanceLevel.OK, viewModel.state.value.auction.currentChanceLevel)
        // Cancels the view model's coroutines so that no polling is left scheduled when runTest
        // finishes the body.
        viewModel.viewModelScope.cancel()
    }
}
