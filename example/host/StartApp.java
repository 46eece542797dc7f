package host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric and plays a script of steps, one after another, printing the
 * app's log:
 *   wait:MS        let the game run for MS milliseconds
 *   tap:X,Y        touch the screen at pixels X,Y (1280x720, y down)
 *   back           press BACK
 * Example: java host.StartApp "wait:2000 tap:640,360 wait:500 back"
 */
public class StartApp {

    public static void main(String[] args) {
        System.setProperty("app.script", String.join(" ", args));
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {

        @Test
        public void run() {
            ShadowLog.stream = System.out;
            AppHost host = new AppHost();
            host.run(1500);
            for (String step : System.getProperty("app.script", "").trim().split("\\s+")) {
                if (step.startsWith("wait:")) {
                    host.play(Long.parseLong(step.substring(5)));
                } else if (step.startsWith("tap:")) {
                    String[] xy = step.substring(4).split(",");
                    host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                } else if (step.equals("back")) {
                    host.back();
                }
                System.out.println("after " + step + ": screen " + host.game().getScreen().getClass().getSimpleName()
                        + ", coins " + host.game().state.score);
            }
            host.finish();
        }
    }
}
