package app.sdk.support;

import com.hyprmx.android.sdk.utility.HyprMXLog;

/** Wraps the result of an operation.
 *
 * An operation either succeeds with a value or fails. A failure carries
 * a message, a code and an optional cause.
 */
public abstract class LoadResult<T> {

    public final static class Success<T> extends LoadResult<T>{
        public final T value;
        public Success(T value){
            this.value = value;
        }
    }

    /**
     * Failure extends the raw LoadResult type, so one class can stand in for a failure of any
     * value type.
     */
    public final static class Failure extends LoadResult {
        public final String message;
        public final Throwable cause;
        public final int code;

        /**
         * cause may be null when there is no underlying exception.
         */
        public Failure(String message, int code, Throwable cause) {
            this.message = message;
            this.code = code;
            this.cause = cause;
            // Constructing a Failure logs it at debug level as a side effect.
            HyprMXLog.d("Failure( code = " + code + ", message = " + this.message + " )");
        }
    }
}
