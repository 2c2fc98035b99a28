package net.sylenix.campus.core.service;

/**
 * log pairs a numeric code with its message; trackScreen carries text only.
 */
public interface AppSettings {
    void log(int code, String message);

    void trackScreen(String message);
}
