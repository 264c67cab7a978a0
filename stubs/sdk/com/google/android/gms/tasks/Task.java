// Stand-in for Google Play services tasks: the outcome of an operation, either a result or an
// exception. The stand-in's operations finish at once, so every Task is already complete.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public final class Task<T> {

    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(@Nullable T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(@NonNull Exception exception) {
        return new Task<>(null, exception);
    }

    /**
     * Returns the result, or throws the task's exception if it is of the given type. Any other
     * failure is thrown wrapped in an IllegalStateException.
     */
    public <X extends Throwable> T getResult(@NonNull Class<X> exceptionType) throws X {
        if (exception == null) {
            return result;
        }
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        throw new IllegalStateException("task failed", exception);
    }

    /** Runs the listener on the given executor; the task is already complete. */
    @NonNull
    public Task<T> addOnCompleteListener(@NonNull Executor executor, @NonNull OnCompleteListener<T> listener) {
        executor.execute(() -> listener.onComplete(this));
        return this;
    }
}
