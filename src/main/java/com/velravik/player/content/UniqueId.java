/*
 * Names what a player window shows, with one subclass per kind of source, each wrapping a String,
 * int[] or int[][] id. Equality, hashing and both text forms wrap the id in a one-element array
 * and pass it to the deep Arrays helpers. Array ids therefore compare by content, and subclasses
 * only supply getId.
 */
package com.velravik.player.content;

import java.util.Arrays;

/**
 * What a player window shows: a device, channels of a device, a cloud / SD / local record.
 */
public abstract class UniqueId {

    public abstract Object getId();

    /** The id as text. */
    public String getUniqueId() {
        // The deep string of the wrapped id loses its outer brackets: DeviceId "abc" gives "abc",
        // ChannelNumber(1, 2) gives "[1, 2]", and a null id gives "null".
        return Arrays.deepToString(new Object[]{getId()}).replaceAll("^\\[|\\]$", "");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes keeps a DeviceId and a CloudId with the same text apart.
        if (o == null || getClass() != o.getClass()) return false;
        return Arrays.deepEquals(new Object[]{getId()}, new Object[]{((UniqueId) o).getId()});
    }

    @Override
    public int hashCode() {
        return Arrays.deepHashCode(new Object[]{getId()});
    }

    @Override
    public String toString() {
        // Prints, for example, ChannelNumber[[1, 2]].
        return getClass().getSimpleName() + Arrays.deepToString(new Object[]{getId()});
    }

    public static class DeviceId extends UniqueId {
        private final String id;

        public DeviceId(String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }
    }

    public static class ChannelNumber extends UniqueId {
        private final int[] channels;

        public ChannelNumber(int... channels) {
            // The varargs array is stored as passed, so later changes to it change equality and
            // hash.
            this.channels = channels;
        }

        @Override
        public int[] getId() {
            return channels;
        }
    }

    /** Channels laid out as a matrix on a multi-channel device's screen. */
    public static class MultiChannelNumber extends UniqueId {
        private final int[][] matrix;

        public MultiChannelNumber(int[][] matrix) {
            this.matrix = matrix;
        }

        @Override
        public int[][] getId() {
            return matrix;
        }
    }

    public static class CloudId extends UniqueId {
        private final String id;

        public CloudId(String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }
    }

    public static class SdId extends UniqueId {
        private final String id;

        public SdId(String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }
    }

    public static class LocalRecordId extends UniqueId {
        private final String id;

        public LocalRecordId(String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }
    }
}
