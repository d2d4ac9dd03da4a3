/*
 * Unit tests of Utility's date helpers: how many ISO weeks a year has, stepping one week forward
 * or back across a year end, the Monday and Sunday of a week, and yyyy-MM-dd strings.
 */
package com.rallalia.struqtur.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.joda.time.IllegalFieldValueException;
import org.junit.Test;

/**
 * The date rules the attest screen rests on: ISO weeks and yyyy-MM-dd labels.
 */
public class UtilityTest {
    @Test
    public void weekStepsCrossYearEndsAndWeek53() throws Exception {
        assertEquals(53, Utility.getNoOfWeekDateTime(2026));
        assertEquals(52, Utility.getNoOfWeekDateTime(2025));
        // 2025-12-29 is the Monday of week 1, so 1 January 2026 is a Thursday and 2026 has 53
        // weeks. Stepping on from 53 then reaches week 1 of 2027.
        assertArrayEquals(new int[]{53, 2026}, Utility.getWeekAndYear(52, 2026, 1));
        assertArrayEquals(new int[]{1, 2027}, Utility.getWeekAndYear(53, 2026, 1));
        assertArrayEquals(new int[]{52, 2025}, Utility.getWeekAndYear(1, 2026, -1));
        // Week 53 of 2025 does not exist, and stepping forward from it gives the same result as
        // stepping from week 1 of 2026.
        assertArrayEquals(new int[]{2, 2026}, Utility.getWeekAndYear(53, 2025, 1));
        assertArrayEquals(new String[]{"2025-12-29", "2026-01-04"}, Utility.getWeekStartEndDay(1, 2026));
        assertArrayEquals(new String[]{"2026-12-28", "2027-01-03"}, Utility.getWeekStartEndDay(53, 2026));
    }

    @Test(expected = IllegalFieldValueException.class)
    public void aWeekTheYearLacksIsRefused() {
        Utility.getWeekStartEndDay(53, 2025);
    }

    @Test
    public void dateLabels() throws Exception {
        assertEquals("2026-03-05", Utility.getDateYYYYMMDD("2026-3-5"));
        assertEquals(3, Utility.getMonth("2026-03-05"));
        // Text that is not a date, such as Startdatum, gives 0.
        assertEquals(0, Utility.getTimeOfDate("Startdatum"));
        // Two consecutive dates differ by 86,400,000 ms, which is 24 hours.
        assertEquals(86400000L, Utility.getTimeOfDate("2026-03-06") - Utility.getTimeOfDate("2026-03-05"));
    }
}
