/*
 * Host stand-in: plays a script of a user's actions on the device and prints what the screen
 * holds after each wait and at the end. Lines: tap X Y, drag X1 Y1 X2 Y2, back, wait SECONDS
 * (screen pixels, y down); # starts a comment.
 */
package host;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        String script = System.getProperty("script");
        if (script == null) {
            throw new IllegalArgumentException("give the script file with -Dscript=FILE");
        }
        Device device = new Device();
        for (String line : Files.readAllLines(Paths.get(script))) {
            String[] w = line.replaceFirst("#.*", "").trim().split("\\s+");
            switch (w[0]) {
                case "":
                    break;
                case "tap":
                    device.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                    break;
                case "drag":
                    device.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]),
                            Float.parseFloat(w[4]));
                    break;
                case "back":
                    device.back();
                    break;
                case "wait":
                    device.waitSeconds(Double.parseDouble(w[1]));
                    System.out.print("--- after " + line.trim() + "\n" + device.describe());
                    break;
                default:
                    throw new IllegalArgumentException("unknown line: " + line);
            }
        }
        System.out.print("--- end\n" + device.describe());
    }
}
