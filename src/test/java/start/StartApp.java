package start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvono.timebuckssurveys.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Starts the app's launcher screen under Robolectric with the stand-in server and prints what it
 * shows. Not a test: the README's start command runs it (mvn -q test-compile exec:exec@start).
 */
public class StartApp {

    public static void main(String[] args) {
        // Retrofit and OkHttp take their Android ways, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        // Failures come back in the Result rather than as thrown exceptions, so their traces are
        // printed on the next line.
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exit code 1 for any failure; System.exit ends the JVM even while other threads are
        // alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launcherScreen() throws Exception {
            StandInServer server = StandInServer.shared();
            System.out.println("stand-in server: " + server.url("app"));
            // setup() runs create, start and resume until the activity is visible, so its layout
            // is inflated before printing.
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            System.out.println("launcher screen: " + activity.getClass().getSimpleName()
                    + " (" + activity.getTitle() + ")");
            print(activity.getWindow().getDecorView());
            server.stop();
        }

        private static void print(View view) {
            // A view that is hidden or gone ends the walk for its whole subtree.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // For example, AppCompatEditText prints as EditText and MaterialButton as Button.
                String kind = view.getClass().getSimpleName().replace("AppCompat", "").replace("Material", "");
                if (text.getText().length() > 0) {
                    System.out.println("  " + kind + ": " + text.getText());
                } else if (text.getHint() != null) {
                    System.out.println("  " + kind + " (hint): " + text.getHint());
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
