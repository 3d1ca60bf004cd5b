/*
 * Stand-in for the app's HTTP back end: a refused call, answered with status 0 and this message.
 */
package com.soltefen.backend;

public final class ApiException extends RuntimeException {
    public ApiException(String message) {
        super(message);
    }
}
