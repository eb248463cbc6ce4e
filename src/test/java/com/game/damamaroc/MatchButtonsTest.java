/*
 * Robolectric tests of the match buttons: undo against the computer, each level's undo allowance
 * and the video offer, the reset and back confirmations, and the sound toggle with its saved
 * setting. Matches opens a match with the level set beforehand, and dismissTip runs before any
 * tap. shown gives the board as text, so boards are compared as strings, while describe reports
 * buttons, counters and dialogs.
 */
package com.game.damamaroc;

import static com.game.damamaroc.Matches.shown;
import static com.game.damamaroc.Matches.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Sound;
import com.dalrarel.mtx.managers.AudioManager;
import com.dalrarel.mtx.managers.SettingsManager;
import com.game.damamaroc.screens.GameScreen;
import com.game.damamaroc.screens.MainMenuScreen;
import com.game.damamaroc.screens.helper.GameScreenButtons;

import host.Device;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchButtonsTest {

    /**
     * Badge text checked to know that the turn has come back to the side that opened the match.
     */
    private static final String PLAYER_TURN = "turn badge: on\n  text \"vs\"\n  turn badge: off";
    private static final String VIDEO_OFFER = "Watch video ads and get / three extra undo !";

    private static Device startAt(Settings.Level level, String button) {
        Device device = Matches.open(button, () -> Settings.level = level);
        Matches.dismissTip(device);
        return device;
    }

    @Test
    public void undoAgainstCpuTakesBackItsReplyAndThePlayersMove() {
        Device device = startAt(Settings.Level.BEGINNER, "button oneplayer");
        String start = shown(device);
        device.dragSquare(2, 2, 3, 3);
        // Waits, with a limit of 8, until the board's fourth line contains "c" and the turn is
        // back, which means the computer has replied.
        waitFor(device, () -> shown(device).split("\n")[3].contains("c") && device.describe().contains(PLAYER_TURN), 8);
        assertFalse(shown(device).equals(start));

        // One undo takes back both the computer's reply and the player's move, restoring the
        // start, and the beginner counter drops from 3 to 2.
        device.tapOn("button undo");
        waitFor(device, () -> shown(device).equals(start) && device.describe().contains(PLAYER_TURN), 4);
        assertEquals(start, shown(device));
        assertTrue(device.describe().contains(PLAYER_TURN));
        assertTrue(device.describe().contains("undo counter: 2"));
    }

    private static String counter(Device device) {
        String shown = device.describe();
        // Keeps only the word after "undo counter: "; the (?s) flag lets .* span the description's
        // lines, and with no counter an empty string is returned.
        return shown.contains("undo counter: ") ? shown.replaceAll("(?s).*undo counter: (\\S+).*", "$1") : "";
    }

    private static String undoTimes(Settings.Level level, String button, int times) {
        Device device = startAt(level, button);
        String counters = counter(device);
        for (int i = 0; i < times; i++) {
            // The offer must not show before any of the planned taps.
            assertFalse(device.describe().contains(VIDEO_OFFER));
            device.tapOn("button undo");
            device.waitSeconds(0.3);
            counters += counter(device);
        }
        // The result joins every counter read, starting before the first tap, then adds " offer"
        // if the video offer shows at the end.
        return counters + (device.describe().contains(VIDEO_OFFER) ? " offer" : "");
    }

    @Test
    public void eachLevelAllowsItsUndosThenOffersTheVideo() {
        // Beginner reads 3, 2, 1 and 0, stays at 0 on the fourth tap and offers the video;
        // intermediate starts at 1 and expert at 0. Two-player matches show no counter and never
        // the offer.
        assertEquals("32100 offer", undoTimes(Settings.Level.BEGINNER, "button oneplayer", 4));
        assertEquals("100 offer", undoTimes(Settings.Level.INTERMEDIATE, "button oneplayer", 2));
        assertEquals("00 offer", undoTimes(Settings.Level.EXPERT, "button oneplayer", 1));
        assertEquals("", undoTimes(Settings.Level.INTERMEDIATE, "button twoplayer", 5));
    }

    @Test
    public void resetAsksThenRestoresTheStartAndTheCounter() {
        Device device = startAt(Settings.Level.BEGINNER, "button oneplayer");
        String start = shown(device);
        // An undo before any move still spends one, so the counter reads 2 once the player has
        // moved.
        device.tapOn("button undo");
        device.waitSeconds(0.3);
        device.dragSquare(2, 2, 3, 3);
        waitFor(device, () -> shown(device).split("\n")[3].contains("c") && device.describe().contains(PLAYER_TURN), 8);
        String moved = shown(device);
        assertTrue(device.describe().contains("undo counter: 2"));

        device.tapOn("button reset");
        device.waitSeconds(0.3);
        assertTrue(device.describe().contains("reset current match?"));
        // Answering No keeps the board as it was after the move.
        device.tapOn("button \"No\"");
        device.waitSeconds(1.5);
        assertEquals(moved, shown(device));

        device.tapOn("button reset");
        device.waitSeconds(0.3);
        device.tapOn("button \"Yes\"");
        device.waitSeconds(2);
        assertEquals(start, shown(device));
        // Yes restores the starting board and the full beginner allowance of 3.
        assertTrue(device.describe().contains("undo counter: 3"));
    }

    @Test
    public void soundButtonTogglesMusicClicksAndIconAndIsRemembered() {
        Device device = Matches.start("button twoplayer");
        // Music plays in a two-player match while sound is on.
        assertTrue(GameScreenButtons.player.isPlaying());
        device.tapOn("button soundon (on)");
        assertTrue(device.describe().contains("button soundoff at"));
        assertFalse(GameScreenButtons.player.isPlaying());
        // One tap stops the music, swaps the icon to soundoff and saves sound as off through
        // SettingsManager.
        assertFalse(SettingsManager.isSoundOn());

        AtomicInteger plays = new AtomicInteger();
        // A proxy Sound counts calls to play, returning the running count as the sound id.
        Sound sound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
                (proxy, method, args) -> method.getName().equals("play") ? (long) plays.incrementAndGet() : null);
        new AudioManager().playSound(sound, 1);
        // With sound off, AudioManager never reaches the sound's play.
        assertEquals(0, plays.get());

        Device relaunched = Matches.start("button twoplayer");
        // After a relaunch the saved sound-off is read into Settings, and the icon starts as
        // soundoff.
        assertFalse(Settings.soundEnabled);
        assertTrue(relaunched.describe().contains("button soundoff at"));
        relaunched.tapOn("button soundoff");
        assertTrue(relaunched.describe().contains("button soundon (on)"));
        assertTrue(GameScreenButtons.player.isPlaying());
        new AudioManager().playSound(sound, 1);
        // Turning sound back on restarts the music and lets playSound reach play once.
        assertEquals(1, plays.get());
    }

    @Test
    public void backInAMatchAsksToAbandonIt() {
        Device device = Matches.start("button twoplayer");
        // The back key in a match opens the abandon dialog; No stays on the GameScreen and Yes
        // returns to the main menu.
        device.back();
        assertTrue(device.describe().contains("abandon current match?"));
        device.tapOn("button \"No\"");
        device.waitSeconds(1);
        assertTrue(device.screen() instanceof GameScreen);

        device.back();
        device.tapOn("button \"Yes\"");
        device.waitSeconds(1.2);
        assertTrue(device.screen() instanceof MainMenuScreen);
    }
}
