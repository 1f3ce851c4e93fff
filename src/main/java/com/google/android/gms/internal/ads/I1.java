package com.google.android.gms.internal.ads;

import java.io.IOException;

final class I1 implements o0_2 {

    private final M0_2 sampleNumber;

    private final R0_2 seekTable;

    private final int syncWord;

    /**
     * Peeks forward one byte at a time for a frame whose first two bytes equal syncWord and whose
     * 16-byte header N0_2.c accepts. Returns sampleNumber.a if one is found; otherwise peeks to the
     * end and returns seekTable.j.
     */
    private final long findFrame(E0_2 input) throws IOException {
        while (input.b() < input.i() - 6) {
            long framePosition = input.b();
            byte[] marker = new byte[2];
            t0_2 peekInput = (t0_2) input;
            peekInput.E(marker, 0, 2, false);
            // Only parse a header where the first two bytes match the expected marker.
            if (((marker[0] & 0xff) << 8 | marker[1] & 0xff) != syncWord) {
                input.k();
                peekInput.f((int) (framePosition - input.e()), false);
            } else {
                Yb0 header = new Yb0(16);
                System.arraycopy(marker, 0, header.m(), 0, 2);
                header.j(H0_2.a(input, header.m(), 2, 14));
                input.k();
                peekInput.f((int) (framePosition - input.e()), false);
                if (N0_2.c(header, seekTable, syncWord, sampleNumber)) {
                    break;
                }
            }
            // No match at this offset, so move one byte on and retry.
            peekInput.f(1, false);
        }
        if (input.b() < input.i() - 6) {
            return sampleNumber.a;
        }
        long positionPastLastSample = input.i() - input.b();
        ((t0_2) input).f((int) positionPastLastSample, false);
        return seekTable.j;
    }

    @Override
    public final n0_2 a(E0_2 input, long targetTimeUs) throws IOException {
        int framesPerSeekEntry = seekTable.c;
        long inputPosition = input.e();
        long leftFrameTimeUs = findFrame(input);
        long leftFramePosition = input.b();
        // Peeks at least 6 bytes past the left frame so the second search cannot land on it again.
        int skipAmount = Math.max(6, framesPerSeekEntry);
        ((t0_2) input).f(skipAmount, false);
        long rightFrameTimeUs = findFrame(input);
        long rightFramePosition = input.b();
        // The target lies between the two frames, so seek exactly to the left frame.
        if (leftFrameTimeUs <= targetTimeUs && rightFrameTimeUs > targetTimeUs) {
            return n0_2.e(leftFramePosition);
        } else if (rightFrameTimeUs <= targetTimeUs) {
            return n0_2.f(rightFrameTimeUs, rightFramePosition);
        } else {
            return n0_2.d(leftFrameTimeUs, inputPosition);
        }
    }

    @Override
    public final void c() {
        // Do nothing.
    }

    I1(R0_2 seekTable, int syncWord, H1 streamInfo) {
        this.seekTable = seekTable;
        this.syncWord = syncWord;
        this.sampleNumber = new M0_2();
    }
}
