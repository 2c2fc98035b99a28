package net.sylenix.campus.core.model;

/**
 * Parameters are raw Objects; implementers cast result and error themselves.
 */
public interface Callback {
    void onSuccess(Object result);

    void onError(Object error);
}
