/*
 * Replacement for MVPArms (com.jess.arms), which no registry serves: the members this app calls.
 */
package com.jess.arms.integration.lifecycle;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.Subject;

/** A screen whose lifecycle events RxLifecycle can follow. */
public interface ActivityLifecycleable {
    @NonNull
    Subject<ActivityEvent> provideLifecycleSubject();
}
