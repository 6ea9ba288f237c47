package com.fangge.banner;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the launcher under Robolectric: installs the apps named on the command line (defaults:
 * Video Music Games), starts MainActivity and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        String apps = System.getProperty("start.apps", "Video,Music,Games");
        for (String app : apps.split(",")) {
            Host.install(app.trim());
        }
        MainActivity activity = Host.start();
        System.out.println("clock: " + activity.binding.clockText.getText());
        System.out.println("rows: " + Host.rows(activity));
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
