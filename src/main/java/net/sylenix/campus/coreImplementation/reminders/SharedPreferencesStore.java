/*
 * Implements the preference store over one private SharedPreferences file. Longs, strings and
 * booleans have plain getters and putters; dates are kept as epoch milliseconds, and objects as
 * Java serialization encoded in Base64 text. Every write goes through commit, which writes
 * synchronously, so a value is persisted before the put returns. Putting null for a string, date
 * or object removes the key rather than storing a value.
 */
package net.sylenix.campus.coreImplementation.reminders;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import net.sylenix.campus.android.App;
import net.sylenix.campus.core.service.PreferenceStore;

public class SharedPreferencesStore implements PreferenceStore {
    private final SharedPreferences sharedPreferences = App.getAppContext().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);

    @Override
    public long getLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    @Override
    public Object getObject(String key, Object defaultValue) {
        // A missing key reads as {}, which stands for no value and yields defaultValue; the same
        // happens if {} itself was stored as the string.
        String encoded = getString(key, "{}");
        Object result = defaultValue;
        if (!encoded.equals("{}")) {
            byte[] bytes = encoded.getBytes();
            if (bytes.length != 0) {
                // Reverses putObject: the Base64 text is decoded while being read, and the bytes
                // are deserialized into one object.
                ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
                Base64InputStream base64Stream = new Base64InputStream(byteStream, Base64.DEFAULT);
                try {
                    ObjectInputStream objectStream = new ObjectInputStream(base64Stream);
                    result = objectStream.readObject();
                } catch (IOException | ClassNotFoundException e) {
                    // Unreadable data, or a class that cannot be found, falls back to defaultValue
                    // rather than throwing.
                    return defaultValue;
                }
            }
        }
        return result;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    @Override
    public Date getDate(String key, Date defaultValue) {
        // -1 stands for no date in both directions. A null default maps to -1, so a missing key
        // returns null, and a date stored as -1 milliseconds also reads back as null. With no key
        // and a default of 5000 ms, the result is a Date of 5000 ms.
        long defaultEpoch = defaultValue == null ? -1L : defaultValue.getTime();
        long epoch = sharedPreferences.getLong(key, defaultEpoch);
        return epoch == -1L ? null : new Date(epoch);
    }

    public void clear() {
        // Removes every key stored in this preferences file in one commit.
        sharedPreferences.edit().clear().commit();
    }

    @Override
    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public void remove(String key) {
        sharedPreferences.edit().remove(key).commit();
    }

    @Override
    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    @Override
    public void putObject(String key, Object value) {
        if (value == null) {
            remove(key);
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            ObjectOutputStream objectStream;
            try {
                objectStream = new ObjectOutputStream(byteStream);
                objectStream.writeObject(value);
                // The serialized bytes are Base64-encoded in a second pass, so the stored value is
                // plain text that getObject can decode.
                byte[] objectBytes = byteStream.toByteArray();
                objectStream.close();
                byteStream.close();
                ByteArrayOutputStream encodedStream = new ByteArrayOutputStream();
                Base64OutputStream base64Stream = new Base64OutputStream(encodedStream, Base64.DEFAULT);
                base64Stream.write(objectBytes);
                base64Stream.close();
                encodedStream.close();
                editor.putString(key, new String(encodedStream.toByteArray()));
                editor.commit();
            } catch (IOException e) {
                // If serialization fails, nothing is written and any previous value under the key
                // stays.
                return;
            }
        }
    }

    @Override
    public void putString(String key, String value) {
        if (value == null) {
            remove(key);
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    @Override
    public void putDate(String key, Date value) {
        if (value == null) {
            remove(key);
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(key, value.getTime());
            editor.commit();
        }
    }

    @Override
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
