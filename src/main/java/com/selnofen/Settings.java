/*
 * Stores the settings a peer sent, keyed by setting id; set and merge overwrite any earlier value
 * for the same id.
 */
package com.selnofen;

import java.util.HashMap;
import java.util.Map;

/** SPDY/3 settings a peer sent: id -> value. */
final class Settings
{
    /** SETTINGS_INITIAL_WINDOW_SIZE. */
    static final int INITIAL_WINDOW_SIZE = 7;

    private final Map<Integer, Integer> values = new HashMap<Integer, Integer>();

    void set(int id, int value)
    {
        values.put(id, value);
    }

    int get(int id, int defaultValue)
    {
        Integer value = values.get(id);
        // An id that was never set returns defaultValue rather than unboxing null.
        return value==null ? defaultValue : value;
    }

    /** Copies the ids set in other over these. */
    void merge(Settings other)
    {
        values.putAll(other.values);
    }
}
