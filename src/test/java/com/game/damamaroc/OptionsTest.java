/*
 * Drives the options screen on a fresh device. Checkboxes and buttons are tapped by the names
 * Device.describe gives them. Each change is checked both in the static Settings fields and in the
 * [x] or [ ] marks on screen. The tests cover saving through the menu button and reloading on a
 * new launch, Giveaway forcing Force Jump on, the two first-move boxes acting as one choice, the
 * help panel, and back.
 */
package com.game.damamaroc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.damamaroc.screens.MainMenuScreen;
import com.game.damamaroc.screens.OptionScreen;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    /**
     * Every test starts here, with a new Device and so with default Settings.
     */
    private static Device openOptions() {
        Device device = new Device();
        device.waitSeconds(1.5);
        device.tapOn("button options");
        device.waitSeconds(1.2);
        assertTrue(device.screen() instanceof OptionScreen);
        return device;
    }

    @Test
    public void menuButtonSavesEverySettingAndNextLaunchLoadsAndShowsThem() {
        Device device = openOptions();
        // Starting from Device's defaults, these taps give expert level, giveaway mode, long move
        // off, backward jump on and the computer moving first.
        device.tapOn("checkbox \"Hard\"");
        device.tapOn("checkbox \"Giveaway\"");
        device.tapOn("checkbox \"Long Move\"");
        device.tapOn("checkbox \"Backward Jump\"");
        device.tapOn("checkbox \"androidfirst\"");
        device.tapOn("button menu");
        device.waitSeconds(1.2);
        assertTrue(device.screen() instanceof MainMenuScreen);

        // The second Device resets Settings to its defaults first, so any value here that differs
        // from them was loaded from what the menu button saved.
        Device relaunched = openOptions();
        assertEquals(Settings.Level.EXPERT, Settings.level);
        assertEquals(Settings.Mode.GIVEAWAY, Settings.mode);
        assertTrue(Settings.forceJump);
        assertFalse(Settings.longMove);
        assertTrue(Settings.backwardMove);
        assertTrue(Settings.isPolishCheckers);
        assertFalse(Settings.playerFirst);
        String shown = relaunched.describe();
        // The playerfirst and androidfirst names are image region names, which describe uses for
        // boxes with no text label beside them.
        for (String box : new String[] {"\"Standard\" [ ]", "\"Giveaway\" [x]", "\"Easy\" [ ]", "\"Normal\" [ ]",
                "\"Hard\" [x]", "\"Force Jump\" [x]", "\"Long Move\" [ ]", "\"Backward Jump\" [x]",
                "\"playerfirst\" [ ]", "\"androidfirst\" [x]"}) {
            assertTrue(box + " in\n" + shown, shown.contains("checkbox " + box));
        }
    }

    @Test
    public void giveawayTurnsForceJumpOnAndKeepsItOn() {
        Device device = openOptions();
        // Force Jump starts on, so this tap turns it off before Giveaway is picked.
        device.tapOn("checkbox \"Force Jump\"");
        assertFalse(Settings.forceJump);

        device.tapOn("checkbox \"Giveaway\"");
        assertEquals(Settings.Mode.GIVEAWAY, Settings.mode);
        assertTrue(Settings.forceJump);

        // In Giveaway this tap is refused: the box stays checked and a toast gives the reason.
        device.tapOn("checkbox \"Force Jump\"");
        assertTrue(Settings.forceJump);
        assertTrue(device.describe().contains("checkbox \"Force Jump\" [x]"));
        assertEquals("Force Jump is compulsory in Giveaway mode.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstMovePairFlipsTogetherAndIgnoresTheSelectedSide() {
        Device device = openOptions();
        // playerFirst is already true by default, so tapping its own box keeps it chosen rather
        // than clearing it.
        device.tapOn("checkbox \"playerfirst\"");
        assertTrue(Settings.playerFirst);
        assertTrue(device.describe().contains("checkbox \"androidfirst\" [ ]"));

        device.tapOn("checkbox \"androidfirst\"");
        assertFalse(Settings.playerFirst);
        String shown = device.describe();
        assertTrue(shown.contains("checkbox \"playerfirst\" [ ]"));
        assertTrue(shown.contains("checkbox \"androidfirst\" [x]"));
    }

    @Test
    public void infoIconSlidesHelpInAndCloseSlidesItOut() {
        Device device = openOptions();
        device.tapOn("button infobutton");
        device.waitSeconds(0.6);
        // describe skips actors that lie off the stage, so the help text and close button are
        // listed only while the panel is on screen.
        assertTrue(device.describe().contains("text \"Game Mode\""));

        device.tapOn("button closebutton");
        device.waitSeconds(0.6);
        String shown = device.describe();
        assertFalse(shown.contains("text \"Game Mode\""));
        assertFalse(shown.contains("closebutton"));
    }

    @Test
    public void backReturnsToTheMenu() {
        Device device = openOptions();
        device.back();
        device.waitSeconds(1.2);
        assertTrue(device.screen() instanceof MainMenuScreen);
    }
}
