// Stands for Play's Task: already completed with success; h() isSuccessful, f() getResult.
package com.google.android.play.core.tasks;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return this;
    }

    public boolean h() {
        return true;
    }

    public T f() {
        return result;
    }
}
