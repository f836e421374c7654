package br.com.almeto.EVS;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app for a person: the back-end stand-in, then the LAUNCHER activity under Robolectric (Host does
 * the host's part), and prints the screen as text after each command. Commands come from stdin (started
 * through main(), `mvn -q test-compile exec:exec@app`) or from -Dapp.script="cmd; cmd" (under mvn test).
 */
@RunWith(RobolectricTestRunner.class)
public class AppConsole {

    public static void main(String[] args) {
        System.setProperty("app.interactive", "true");
        org.junit.runner.Result r = JUnitCore.runClasses(AppConsole.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        boolean interactive = Boolean.getBoolean("app.interactive");
        String script = System.getProperty("app.script");
        if (!interactive && script == null) return; // not a test: only runs when asked to
        Host host = Host.launch();
        System.out.print(host.screen());
        BufferedReader in = interactive
                ? new BufferedReader(new InputStreamReader(System.in))
                : new BufferedReader(new StringReader(script.replace(';', '\n')));
        if (interactive) System.out.print("> ");
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (!line.isEmpty()) {
                if (line.equals("quit")) break;
                if (!interactive) System.out.println("> " + line);
                try { System.out.print(host.run(line)); } catch (Exception e) { System.out.println("!! " + e); }
            }
            if (interactive) System.out.print("> ");
        }
    }
}
