/*
 * Sends the given message to analytics as a tracked screen name.
 */
package net.sylenix.campus.sync.notify;

import net.sylenix.campus.core.ComponentHolder;

public class MessageSender {
    public static void send(String message) {
        ComponentHolder.getComponent().getAnalytics().trackScreen(message);
    }
}
