/*
 * Typed key-value store in which each getter also takes a fallback value. SettingsStore builds its
 * reminder keys and global flags on top of it, using only the long, boolean and remove methods.
 */
package net.sylenix.campus.core.service;

import java.util.Date;

public interface PreferenceStore {
    long getLong(String key, long defaultValue);

    Object getObject(String key, Object defaultValue);

    String getString(String key, String defaultValue);

    Date getDate(String key, Date defaultValue);

    boolean contains(String key);

    boolean getBoolean(String key, boolean defaultValue);

    void remove(String key);

    void putLong(String key, long value);

    void putObject(String key, Object value);

    void putString(String key, String value);

    void putDate(String key, Date value);

    void putBoolean(String key, boolean value);
}
