/*
 * Checks that morales trims and splits an eight-field comma list into six numbers and two strings,
 * and that a short, non-numeric or empty list gives zeros and empty strings.
 */
package com.home.wallpaper.homedulalwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoralesTest {
    @Test
    public void parsesTheEightFieldsWithMinDAtLeastOneAndTheNetworkInLowerCase() {
        morales parsed = new morales(" 5, 2000 ,3,0,0,101, AdMob ,unit-1");
        assertEquals(5, parsed.limitA);
        assertEquals(2000, parsed.waitMs);
        assertEquals(3, parsed.limitB);
        assertEquals(0, parsed.minC);
        // The fifth field, given as 0, is raised to 1.
        assertEquals(1, parsed.minD);
        assertEquals(101, parsed.limitE);
        assertEquals("admob", parsed.votingKey);
        assertEquals("unit-1", parsed.extraValue);
    }

    @Test
    public void aShortOrNonNumericListGivesZerosAndEmptyStrings() {
        for (String list : new String[]{"5,2000,3,0,1,101,admob", "5,x,3,0,1,101,admob,unit-1", "5,2000,3,x,1,101,admob,unit-1",
                "5,2000,3,0,1,x,admob,unit-1", ""}) {
            morales parsed = new morales(list);
            // One sum covers all six numeric fields.
            assertEquals(0, parsed.limitA + parsed.waitMs + parsed.limitB + parsed.minC + parsed.minD + parsed.limitE);
            assertEquals("", parsed.votingKey + parsed.extraValue);
        }
    }
}
