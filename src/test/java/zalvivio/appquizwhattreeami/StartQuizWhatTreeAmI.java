/*
 * Launches the activity as the tests do, then walks the content frame's view tree depth first and
 * prints the text of each TextView. Button extends TextView, so the question counter, the question
 * and each answer label are printed. There are no assertions, so it passes whenever the launch
 * succeeds.
 */
package zalvivio.appquizwhattreeami;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, not a test: Robolectric hosts the app, this starts the manifest's launcher
 * activity and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartQuizWhatTreeAmI {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityQuizWhatTreeAmI activity = Robolectric.buildActivity(ActivityQuizWhatTreeAmI.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.findViewById(R.id.frameLayoutContent));
    }

    /**
     * Recurses into every child of a ViewGroup, so nested layouts print in tree order.
     */
    private void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
