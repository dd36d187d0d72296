/*
 * Stores values through SPUtils and reads them back with defaults. A value put with chat_data as
 * an extra first argument is not seen by the two-argument get of the same key, which still returns
 * "[]". Trial keys are per file type: using FormatConversionActivity1 leaves
 * FormatConversionActivity2 untouched.
 */
package com.ixleno.aigwxz.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void valuesKeepTheirTypeAndTheFormatTrialIsUsedOnce() {
        SPUtils.put("version", 7);
        assertEquals(7, (int) SPUtils.get("version", 0));
        SPUtils.put("chat_data", "title", "[1]");
        assertEquals("[1]", SPUtils.get("chat_data", "title", "[]"));
        assertEquals("[]", SPUtils.get("title", "[]"));

        // The format conversion lets a non-VIP through once per file type.
        String key = "FormatConversionActivity" + 1;
        assertTrue(SPUtils.judgeTrialTimes(key));
        SPUtils.useTrialTimes(key);
        assertFalse(SPUtils.judgeTrialTimes(key));
        assertTrue(SPUtils.judgeTrialTimes("FormatConversionActivity" + 2));
    }
}
