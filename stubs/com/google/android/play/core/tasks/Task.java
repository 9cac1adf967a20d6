// Stand-in for Play Core's Task: an already finished result that hands itself to its listeners.
package com.google.android.play.core.tasks;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        // Calls the listener at once, on this thread; Play Core posts it to the main thread.
        listener.onSuccess(result);
        return this;
    }
}
