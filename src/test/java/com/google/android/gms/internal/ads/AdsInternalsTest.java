/*
 * Exercises the internal ads classes directly: a FLAC frame seek over a hand-built byte stream, an
 * elapsed-time task, the handing of sessions from an engine, and an ad-info future. Each test
 * builds its inputs in place, runs a single call and checks the fields of the result. Results are
 * read only through the shown value holders n0_2, Q00, kl and r00.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import adinfo.AdInfo;
import services.AdServices;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsInternalsTest {
    /**
     * Noise, a header whose CRC-8 is wrong, then frames 0, 1 and 2 at 20, 45 and 65 (fixed block
     * size 4096, 44.1 kHz, stereo, 16 bits) among noise: 95 bytes.
     */
    private static byte[] stream() {
        // Every byte that no header overwrites stays 0x11, so only the placed headers can match
        // the marker.
        byte[] data = new byte[95];
        Arrays.fill(data, (byte) 0x11);
        // In each row, h[0] is the offset of the header, and h[1] and h[2] fill the header's last
        // two bytes. N0_2.c reads the fifth byte as the coded frame number.
        int[][] headers = {{10, 0, 0}, {20, 0, 0xC2}, {45, 1, 0xC5}, {65, 2, 0xCC}};
        for (int[] h : headers) {
            byte[] header = {(byte) 0xFF, (byte) 0xF8, (byte) 0xC9, 0x18, (byte) h[1], (byte) h[2]};
            System.arraycopy(header, 0, data, h[0], 6);
        }
        return data;
    }

    private static n0_2 seek(long readPosition, long target) throws IOException {
        // The stream has a minimum frame size of 20, a block size of 4096 and 12288 total samples.
        // The marker 0xFFF8 has its low bit clear, so N0_2.c stores frame number × 4096, and frame
        // 1 starts at sample 4096.
        I1 seeker = new I1(new R0_2(20, 4096, 3 * 4096), 0xFFF8, new H1());
        return seeker.a(new t0_2(stream(), readPosition), target);
    }

    private static void assertResult(int type, long sample, long position, n0_2 result) {
        assertEquals(type, result.type);
        assertEquals(sample, result.sample);
        assertEquals(position, result.position);
    }

    @Test
    public void flacSeekFindsTheFramesAroundThePeekPosition() throws IOException {
        assertResult(n0_2.FOUND, -1, 20, seek(0, 100));
        // The target of 5000 lies past frame 1's first sample of 4096, and the test expects frame
        // 1's position of 45.
        assertResult(n0_2.UNDERESTIMATED, 4096, 45, seek(0, 5000));
        assertResult(n0_2.OVERESTIMATED, 4096, 21, seek(21, 100));
        // No frame after the last one: the right side is the end, at the stream's total samples.
        assertResult(n0_2.UNDERESTIMATED, 3 * 4096, 95, seek(46, 13000));
    }

    @Test
    public void elapsedTimeIsTheClockLessTheRecordsTime() throws InterruptedException {
        long made = AdServices.state().store().record().time();
        Thread.sleep(10);
        long before = AdServices.clock().now();
        long elapsed = ((Q00) new O00(new P00()).call()).a;
        long after = AdServices.clock().now();
        // The bounds hold when the task reads the clock between the two reads that surround it.
        // The 10 ms sleep keeps the elapsed time clearly above zero.
        assertTrue(elapsed >= before - made && elapsed <= after - made);
    }

    @Test
    public void eachCallHandsTheHandlerANewSessionFromTheEngine() {
        kl handler = new kl();
        ll callback = new ll(new pl(), handler);
        Kk engine = new Kk();
        // Kk.k makes a new session on each call, and kl.d keeps only the newest one. So after two
        // calls, the handler must hold a different object.
        callback.a(engine);
        sl first = handler.session;
        callback.a(engine);
        assertNotNull(first);
        assertNotSame(first, handler.session);
        // Index 1 is the second log entry under the tag "Ads".
        assertEquals("Getting a new session for JS Engine.", ShadowLog.getLogsForTag("Ads").get(1).msg);
    }

    @Test
    public void adInfoCompletesAsValueAndCodeAndNullAsMinusOne() {
        // getNow(null) reads without waiting, so the result must already be complete here.
        r00 result = (r00) o00.a.a(new AdInfo("info", 7)).getNow(null);
        assertEquals("info", result.a);
        assertEquals(7, result.b);
        r00 none = (r00) o00.a.a(null).getNow(null);
        assertNull(none.a);
        assertEquals(-1, none.b);
    }
}
