/*
 * Checks the main menu on freshly built devices. Each match button opens the game screen with the
 * matching Settings.gameType and shows the move tip. Once dismissed, the tip stays away even on a
 * new launch. A back press closes the app only when it comes a second time, half a second after
 * the first.
 */
package com.game.damamaroc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.damamaroc.screens.GameScreen;
import com.game.damamaroc.screens.MainMenuScreen;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static final String TIP = "Slide diagonally to move!";

    /**
     * 1.5 s of frames gives the launch time to reach the menu.
     */
    private static Device startAtMenu() {
        Device device = new Device();
        device.waitSeconds(1.5);
        return device;
    }

    @Test
    public void onePlayerOpensMatchAgainstCpuAndTipShowsUntilOkEvenAfterRestart() {
        Device device = startAtMenu();
        device.tapOn("button oneplayer");
        device.waitSeconds(1.2);
        assertTrue(device.screen() instanceof GameScreen);
        assertEquals(Settings.GameType.ONE_PLAYER, Settings.gameType);
        assertTrue(device.describe().contains(TIP));

        device.tapOn("button \"Ok\"");
        device.waitSeconds(0.5);
        assertFalse(device.describe().contains(TIP));

        // A new Device resets the Settings fields, so a missing tip here shows that its dismissal
        // is kept somewhere those fields don't reach.
        Device restarted = startAtMenu();
        restarted.tapOn("button oneplayer");
        restarted.waitSeconds(1.2);
        assertTrue(restarted.screen() instanceof GameScreen);
        assertFalse(restarted.describe().contains(TIP));
    }

    @Test
    public void twoPlayerOpensMatchForTwoWithTheTip() {
        Device device = startAtMenu();
        device.tapOn("button twoplayer");
        device.waitSeconds(1.2);
        assertTrue(device.screen() instanceof GameScreen);
        assertEquals(Settings.GameType.TWO_PLAYER, Settings.gameType);
        assertTrue(device.describe().contains(TIP));
    }

    @Test
    public void backOnMenuClosesTheAppOnlyAfterHalfASecond() {
        Device device = new Device();
        // Waits 1.1 s, less than startAtMenu does, and requires the menu to be up already.
        device.waitSeconds(1.1);
        assertTrue(device.screen() instanceof MainMenuScreen);
        // The first press leaves the activity running; the second, half a second later, finishes
        // it.
        device.back();
        assertFalse(device.activity.isFinishing());

        device.waitSeconds(0.5);
        device.back();
        assertTrue(device.activity.isFinishing());
    }
}
