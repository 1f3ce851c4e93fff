// Stand-in for the ad SDK's FLAC frame reader: checks a frame header as the FLAC format defines
// it.
package com.google.android.gms.internal.ads;

final class N0_2 {
    private N0_2() {
    }

    /**
     * Checks the header's marker, reserved bits, block-size and sample-rate codes, UTF-8 coded
     * frame or sample number and CRC-8. On success stores the frame's first sample in holder.a: the
     * frame number times the block size where the block size is fixed (marker bit 0 clear), else
     * the coded sample number.
     */
    static boolean c(Yb0 header, R0_2 stream, int marker, M0_2 holder) {
        byte[] data = header.m();
        int limit = header.limit;
        // Marker (2 bytes), codes (2), the shortest number (1) and the CRC (1).
        if (limit < 6 || ((data[0] & 0xff) << 8 | data[1] & 0xff) != marker
                || (data[1] & 0x02) != 0 || (data[3] & 0x01) != 0) {
            return false;
        }
        int blockSizeCode = (data[2] & 0xff) >> 4;
        int sampleRateCode = data[2] & 0x0f;
        if (blockSizeCode == 0 || sampleRateCode == 15) {
            return false;
        }
        int first = data[4] & 0xff;
        // Its leading one bits give the coded number's length: none for 1 byte, else 2 to 7.
        int ones = Integer.numberOfLeadingZeros(~first & 0xff) - 24;
        if (ones == 1 || ones > 7) {
            return false;
        }
        long number = first & (0x7f >> ones);
        int position = 5;
        for (int k = 1; k < ones; k++, position++) {
            if (position >= limit || (data[position] & 0xc0) != 0x80) {
                return false;
            }
            number = number << 6 | data[position] & 0x3f;
        }
        // Codes 6 and 7, and 12 to 14, put the block size and the sample rate after the number.
        position += blockSizeCode == 6 ? 1 : blockSizeCode == 7 ? 2 : 0;
        position += sampleRateCode == 12 ? 1 : sampleRateCode == 13 || sampleRateCode == 14 ? 2 : 0;
        if (position >= limit || crc8(data, position) != (data[position] & 0xff)) {
            return false;
        }
        holder.a = (marker & 1) == 0 ? number * stream.blockSize : number;
        return true;
    }

    /** CRC-8 of the first length bytes, polynomial x^8 + x^2 + x + 1, starting from 0. */
    private static int crc8(byte[] data, int length) {
        int crc = 0;
        for (int k = 0; k < length; k++) {
            crc ^= data[k] & 0xff;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? (crc << 1 ^ 0x07) & 0xff : crc << 1 & 0xff;
            }
        }
        return crc;
    }
}
