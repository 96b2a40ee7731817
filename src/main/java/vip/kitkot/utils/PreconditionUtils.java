/*
 * Fails fast on null: checkNotNull throws a NullPointerException carrying String.valueOf of the
 * message, and otherwise returns the reference so it can be used inline.
 */
package vip.kitkot.utils;

import io.reactivex.annotations.NonNull;

public final class PreconditionUtils {
    @NonNull
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return reference;
        }
    }
}
