/*
 * Replacement for RxCache (io.rx_cache2), which no registry serves: the members this app calls.
 * The app builds no cache service, so the builder takes its option and needs none.
 */
package io.rx_cache2.internal;

public final class RxCache {
    private RxCache() {
    }

    public static final class Builder {
        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            return this;
        }
    }
}
