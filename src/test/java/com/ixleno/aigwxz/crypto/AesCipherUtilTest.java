/*
 * Seals a JSON body with AesCipherUtil.encrypt under the c, a and t values of a request, then
 * opens it with decrypt. It does this first with matching values, then with a timestamp one
 * higher. The invariant is that encrypt and decrypt given identical arguments round trip. Any
 * change to how either of them derives its key must keep that true.
 */
package com.ixleno.aigwxz.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The AES envelope of the event clients: the body is keyed by the c, a and t of the request URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AesCipherUtilTest {

    private static final String BODY = "{\"cmd\":\"bdStream\",\"param\":{\"content\":\"公文写作\"}}";

    @Test
    public void bodyRoundTripsUnderTheUrlKeys() {
        String sealed = AesCipherUtil.encrypt(BODY, "14012", "andmbdq", "1765770000");
        assertNotEquals(BODY, sealed);
        assertEquals(BODY, AesCipherUtil.decrypt(sealed, "14012", "andmbdq", "1765770000"));
        // keys longer than 32 characters are cut, shorter ones padded: both still round trip
        String longKey = "1401299999999999999999999999999999";
        assertEquals(BODY, AesCipherUtil.decrypt(AesCipherUtil.encrypt(BODY, longKey, "andmbdq", "1"), longKey, "andmbdq", "1"));
    }

    /**
     * Passes if decrypt either throws a RuntimeException or returns text other than BODY. Either
     * outcome shows that t takes part in the key.
     */
    @Test
    public void anotherTimestampCannotOpenTheBody() {
        String sealed = AesCipherUtil.encrypt(BODY, "14012", "andmbdq", "1765770000");
        try {
            String opened = AesCipherUtil.decrypt(sealed, "14012", "andmbdq", "1765770001");
            assertNotEquals(BODY, opened);
        } catch (RuntimeException expected) {
            // a wrong key mostly fails on the padding
        }
    }
}
