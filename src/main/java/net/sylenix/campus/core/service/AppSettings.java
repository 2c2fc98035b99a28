package net.sylenix.campus.core.service;

/**
 * setError pairs a numeric code with its message; setMessage carries text only.
 */
public interface AppSettings {
    void setError(int code, String message);

    void setMessage(String message);
}
