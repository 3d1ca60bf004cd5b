/*
 * Replacement for MVPArms (com.jess.arms), which no registry serves: the members this app calls.
 */
package com.jess.arms.integration;

import androidx.annotation.NonNull;

public interface IRepositoryManager {
    /** The Retrofit implementation of the given service interface. */
    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);
}
