package net.sylenix.campus.core.model;

/**
 * The result arrives typed; the error is a raw Object that implementers cast themselves.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onError(Object error);
}
