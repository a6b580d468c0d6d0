package http2

class Settings {

    companion object {
        /** Id of the header table size setting. */
        const val HEADER_TABLE_SIZE = 1;

        /** Peer request to enable or disable server push. */
        const val ENABLE_PUSH = 2;

        /** Sender request limit to the number of concurrent streams. */
        const val MAX_CONCURRENT_STREAMS = 4;

        /** Id of the maximum frame size setting. */
        const val MAX_FRAME_SIZE = 5;

        /** Receiver advisory on the maximum size of header lists sent to it. */
        const val MAX_HEADER_LIST_SIZE = 6;

        /** Id of the initial window size setting. */
        const val INITIAL_WINDOW_SIZE = 7;

        /** Number of setting ids that can be stored. */
        const val COUNT = 10;

        /** Default value for INITIAL_WINDOW_SIZE. */
        const val DEFAULT_INITIAL_WINDOW_SIZE = 65535;
    }

    /** Bit i is set when values[i] holds a value. */
    var bitfield = 0;

    /**
     * An entry counts only when its bit in bitfield is set; COUNT of 10 fits easily in the Int
     * bitfield.
     */
    val values = IntArray(COUNT);

    fun clear() {
        bitfield = 0
        values.fill(0);
    }

    /**
     * Does not check bitfield, so an unset id reads as 0.
     */
    fun getValue(id: Int) : Int {
        return values[id];
    }

    /**
     * Only a stored value of exactly 1 enables push; 0 or any other value reads as disabled.
     */
    fun isPushEnabled(defaultValue: Boolean) : Boolean {
        return if ((bitfield and (1 shl ENABLE_PUSH)) != 0) {
            values[ENABLE_PUSH] == 1
        } else {
            defaultValue;
        }
    }

    /**
     * -1 means the peer sent no header table size.
     */
    fun getHeaderTableSize() : Int {
        return if ((bitfield and (1 shl HEADER_TABLE_SIZE)) != 0) {
            values[HEADER_TABLE_SIZE]
        } else {
            -1;
        };
    }

    fun getInitialWindowSize() : Int {
        return if ((bitfield and (1 shl INITIAL_WINDOW_SIZE)) != 0) {
            values[INITIAL_WINDOW_SIZE]
        } else {
            DEFAULT_INITIAL_WINDOW_SIZE;
        };
    }

    /**
     * An unset limit means no limit, reported as Int.MAX_VALUE.
     */
    fun getMaxConcurrentStreams() : Int {
        return if ((bitfield and (1 shl MAX_CONCURRENT_STREAMS)) != 0) {
            return values[MAX_CONCURRENT_STREAMS]
        } else {
            Int.MAX_VALUE;
        }
    }

    fun getMaxFrameSize(defaultValue: Int) : Int {
        return if ((bitfield and (1 shl MAX_FRAME_SIZE)) != 0) {
            values[MAX_FRAME_SIZE]
        } else {
            defaultValue;
        }
    }

    fun getMaxHeaderListSize(defaultValue: Int) : Int {
        return if ((bitfield and (1 shl MAX_HEADER_LIST_SIZE)) != 0) {
            values[MAX_HEADER_LIST_SIZE]
        } else {
            defaultValue;
        }
    }

    fun isSet(id: Int) : Boolean {
        return (bitfield and (1 shl id)) != 0;
    }

    /**
     * Copies only ids set in other, overwriting ours; ids other left unset keep their current
     * value.
     */
    fun merge(other: Settings) {
        for (i in 0..<COUNT) {
            if (other.isSet(i)) {
                set(i, other.getValue(i));
            }
        }
    }

    fun set(id: Int, value: Int) : Settings {
        // Ids outside 0 until COUNT are silently ignored; returning this allows chained calls.
        if (id < 0 || id >=  values.size) {
            return this;
        }

        val bit = 1 shl id;
        bitfield = bitfield or bit;
        values[id] = value;
        return this;
    }

    /**
     * Number of ids holding a value, e.g. 2 when only HEADER_TABLE_SIZE and INITIAL_WINDOW_SIZE
     * are set.
     */
    fun size() : Int {
        return bitfield.countOneBits();
    }
}
