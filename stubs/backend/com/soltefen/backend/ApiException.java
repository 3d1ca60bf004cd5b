/*
 * Stand-in for the app's HTTP back end: a refused call, answered with this status (0 unless the
 * app reads another, e.g. -1 for a gift the balance can't pay) and this message.
 */
package com.soltefen.backend;

public final class ApiException extends RuntimeException {
    private final int status;

    public ApiException(String message) {
        this(0, message);
    }

    public ApiException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int status() {
        return status;
    }
}
