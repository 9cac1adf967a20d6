/*
 * Each round runs the tasks due on Robolectric's main looper and then checks the condition, so
 * callbacks posted there from other threads are run before the check. Rounds are 10 ms apart.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, as answers from the stand-in server arrive. */
public final class Wait {
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // This test comes after the condition, so the round that passes the deadline still
            // gets its check.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
