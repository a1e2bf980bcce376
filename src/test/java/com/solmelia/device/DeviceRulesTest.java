/*
 * Unit-tests the device rules that need no game host. These are StickSession phases and countdown
 * over game time and puff count, and PowerMath watt ranges, consumption, wear and vapour. It also
 * covers WearState bands and the warning crossing reported by DeviceLogic.PuffResult. Timing
 * expectations come from VapeConfig, so they follow its values, and the other expectations come
 * from small hand-built coil specs.
 */
package com.solmelia.device;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.solmelia.config.VapeConfig;
import com.solmelia.device.PowerMath.WattRange;
import com.solmelia.device.StickSession.Phase;

import org.junit.jupiter.api.Test;

class DeviceRulesTest {
    @Test
    void stickPhasesFollowTheGameTimeAndPuffs() {
        // A stick lit at tick 100 heats until heated and stays active until end.
        long heated = 100 + VapeConfig.heatUpTicks(), end = heated + VapeConfig.sessionTicks();
        StickSession lit = StickSession.lit(100);
        // FRESH and SPENT keep their phase at any time.
        assertEquals(Phase.FRESH, StickSession.FRESH.phase(end));
        assertEquals(Phase.SPENT, StickSession.SPENT.phase(100));
        assertEquals(Phase.HEATING, lit.phase(100));
        assertEquals(VapeConfig.heatUpTicks(), lit.ticksRemaining(100));
        // The countdown reaches 1 on the last heating tick, and the boundary tick itself already
        // belongs to the next phase with a full session left.
        assertEquals(1, lit.ticksRemaining(heated - 1));
        assertEquals(Phase.ACTIVE, lit.phase(heated));
        assertEquals(VapeConfig.sessionTicks(), lit.ticksRemaining(heated));
        assertEquals(Phase.ACTIVE, lit.phase(end - 1));
        assertEquals(Phase.SPENT, lit.phase(end));
        assertEquals(0, lit.ticksRemaining(end));
        int max = VapeConfig.puffsPerStick();
        // Puffs below the configured maximum keep the session active. Reaching the maximum makes
        // it SPENT at once with 0 ticks left, even mid-session. puffsLeft clamps at 0 when the
        // count goes past the maximum.
        assertEquals(Phase.ACTIVE, new StickSession(StickSession.Stage.LIT, 100, max - 1).phase(heated));
        StickSession smoked = new StickSession(StickSession.Stage.LIT, 100, max);
        assertEquals(Phase.SPENT, smoked.phase(heated));
        assertEquals(0, smoked.ticksRemaining(heated));
        assertEquals(0, new StickSession(StickSession.Stage.LIT, 100, max + 3).puffsLeft());
    }

    @Test
    void wattRangesStayInsideTheDevice() {
        // intersect clamps the given range into the device's 5-80 W. An overlap is kept, a range
        // wholly above collapses to 80-80, and one wholly below collapses to 5-5, so the result is
        // never empty in these cases.
        WattRange device = new WattRange(5, 80);
        assertEquals(new WattRange(30, 80), device.intersect(new WattRange(30, 120)));
        assertEquals(new WattRange(10, 20), device.intersect(new WattRange(10, 20)));
        assertEquals(new WattRange(80, 80), device.intersect(new WattRange(90, 120)));
        assertEquals(new WattRange(5, 5), device.intersect(new WattRange(1, 3)));
        // The hard limits are wider than the recommended band. For N3, whose tooltip recommends
        // 20-25 W, they are 10-31, and a 1-9 W test coil gets 1-11.
        assertEquals(new WattRange(10, 31), PowerMath.hardLimits(PartSpecs.NIMBO_N3));
        assertEquals(new WattRange(1, 11), PowerMath.hardLimits(part(1, 9, 10)));
    }

    @Test
    void consumptionWearAndVapour() {
        // 40 W over 60 gives 100, a multiplier of 2.0 doubles it, and 0 W consumes nothing.
        assertEquals(100, PowerMath.consumption(40, 60, 1.0));
        assertEquals(200, PowerMath.consumption(40, 60, 2.0));
        assertEquals(0, PowerMath.consumption(0, 60, 1.0));
        // The test coil recommends 20-40 W and wears 30 per puff. At 40 W, wear grows with the
        // third argument: 30 for 20 and 90 for 60. At 60 W, above the band, it becomes 60. The
        // flag doubles the result (120 and 60), and a zero multiplier gives 0.
        PartSpec part = part(20, 40, 30);
        assertEquals(30, PowerMath.wear(part, 40, 20, false, 1.0));
        assertEquals(90, PowerMath.wear(part, 40, 60, false, 1.0));
        assertEquals(60, PowerMath.wear(part, 60, 20, false, 1.0));
        assertEquals(120, PowerMath.wear(part, 60, 20, true, 1.0));
        assertEquals(60, PowerMath.wear(part, 40, 20, true, 1.0));
        assertEquals(0, PowerMath.wear(part, 60, 60, true, 0.0));
        // At factor 1, output is linear in watts from 20 to 60 W (0.8, 1.6, 2.4), but 10 W gives
        // 0.2, under the linear 0.4. Factor 0 cuts 40 W to 0.56, which is 35% of 1.6.
        assertEquals(1.6F, PowerMath.vapor(40, 20, 50, 1F), 1e-5F);
        assertEquals(0.56F, PowerMath.vapor(40, 20, 50, 0F), 1e-5F);
        assertEquals(0.8F, PowerMath.vapor(20, 20, 50, 1F), 1e-5F);
        assertEquals(0.2F, PowerMath.vapor(10, 20, 50, 1F), 1e-5F);
        assertEquals(2.4F, PowerMath.vapor(60, 20, 50, 1F), 1e-5F);
    }

    @Test
    void wearStatesAndWarnings() {
        // Bands on the 0-10000 durability scale: 7000 and above is GOOD, 1000-6999 is WORN and
        // below 1000 is CRITICAL. percent truncates, so 9999 shows 99%.
        assertEquals(WearState.GOOD, WearState.of(10000));
        assertEquals(WearState.GOOD, WearState.of(7000));
        assertEquals(WearState.WORN, WearState.of(6999));
        assertEquals(WearState.WORN, WearState.of(1000));
        assertEquals(WearState.CRITICAL, WearState.of(999));
        assertEquals(WearState.CRITICAL, WearState.of(0));
        assertEquals("70%", WearState.percent(7000));
        assertEquals("99%", WearState.percent(9999));
        // Reports the warning level passed from before to after, or -1. 1200→1000 counts because
        // the level is reached. 1000→900 does not count, because it starts on the level. 1200→50
        // reports 1000 rather than 500 or 100, but 1200→0 reports 0, so reaching zero takes
        // priority.
        assertEquals(1000, crossing(1200, 1000));
        assertEquals(-1, crossing(1000, 900));
        assertEquals(500, crossing(600, 400));
        assertEquals(100, crossing(101, 1));
        assertEquals(1000, crossing(1200, 50));
        assertEquals(0, crossing(1200, 0));
        assertEquals(-1, crossing(9000, 8000));
        // A failed puff (no part) reports -1.
        assertEquals(-1, DeviceLogic.PuffResult.failed(DeviceStatus.NO_PART).crossedThreshold());
    }

    /**
     * Builds a READY coil puff result in which only the before and after durabilities vary.
     */
    private static int crossing(int before, int after) {
        return new DeviceLogic.PuffResult(DeviceStatus.READY, 0, 1F, 10, before, after, PartType.COIL).crossedThreshold();
    }

    /**
     * Test coil spec: the Nimbo N family and mesh type are fixed, and the watt band and wear per
     * puff vary per call.
     */
    private static PartSpec part(int min, int max, int wearPerPuff) {
        return new CoilSpec("test", PartFamily.NIMBO_N, 300, CoilType.MESH, min, max, min, wearPerPuff);
    }
}
