/*
 * Static helpers: an animation duration chosen from how many squares a piece travels, and
 * big-endian conversions between long or int values and byte arrays through ByteBuffer.
 */
package com.game.damamaroc;

import java.nio.ByteBuffer;

public class Utility {

    public static float getMotionDuration(int fromRow, int toRow, int fromCol, int toCol) {
        // The row distance is used, falling back to the column distance for a move along one row.
        // Two squares take 0.5s, three take 0.7s, and each further square adds 0.1s up to 1.4s at
        // ten squares; a distance of 0, 1 or more than 10 takes 0.4s.
        int distence = Math.abs(fromRow - toRow);
        if (distence == 0) {
            distence = Math.abs(fromCol - toCol);
        }
        switch (distence) {
            case 2:
                return 0.5f;

            case 3:
                return 0.7f;

            case 4:
                return 0.8f;

            case 5:
                return 0.9f;

            case 6:
                return 1.0f;

            case 7:
                return 1.1f;

            case 8:
                return 1.2f;

            case 9:
                return 1.3f;

            case 10:
                return 1.4f;

            default:
                return 0.4f;

        }
    }

    public static byte[] longToBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.putLong(0, x);
        return buffer.array();
    }

    public static long bytesToLong(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        // The array must be exactly Long.BYTES long. More bytes overflow the buffer, and fewer
        // leave too little for getLong. flip resets the position to 0 so that reading starts at
        // the first byte written.
        buffer.put(bytes, 0, bytes.length);
        buffer.flip();//need flip
        return buffer.getLong();
    }

    public static byte[] intToBytes(int x) {
        ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES);
        buffer.putInt(0, x);
        return buffer.array();
    }

    public static int bytesToInt(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES);
        buffer.put(bytes, 0, bytes.length);
        buffer.flip();//need flip
        return buffer.getInt();
    }
}
