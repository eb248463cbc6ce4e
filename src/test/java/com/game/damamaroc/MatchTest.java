/*
 * Plays checkers matches end to end on a simulated device. Each test starts a match from the menu
 * through Matches, drags pieces between squares and lets frames run in real time so animations and
 * the computer's reply can finish. It then checks the board read back from the screen description,
 * the latest toast and the two turn badges. The cases cover refused moves, turn passing, forced
 * and chained captures, the computer's replies, who wins in standard and giveaway modes, and the
 * rematch dialog. In these tests player 1 moves toward higher columns and player 2 toward lower
 * ones.
 */
package com.game.damamaroc;

import static com.game.damamaroc.Matches.at;
import static com.game.damamaroc.Matches.count;
import static com.game.damamaroc.Matches.keepOnly;
import static com.game.damamaroc.Matches.shown;
import static com.game.damamaroc.Matches.sprite;
import static com.game.damamaroc.Matches.waitFor;
import static com.game.damamaroc.PieceType.PLAYER_1_NORMAL;
import static com.game.damamaroc.PieceType.PLAYER_2_NORMAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.game.damamaroc.screens.MainMenuScreen;
import com.google.android.gms.ads.InterstitialAd;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    @Test
    public void twoPlayersMoveTakeTurnsAndCaptureWithIllegalSquaresAndForcedJumpsRefused() {
        Device device = Matches.start("button twoplayer");
        // Tapping a player 1 piece makes its sprite grow past the 1.15 scale that Device lists as
        // a touched piece.
        device.tap(device.square(2, 2)[0], device.square(2, 2)[1]);
        assertTrue(device.describe().contains("touched piece (row, col): (2, 2)"));

        // Two columns along the same row is not a diagonal step, so the move is refused with a
        // toast and the piece stays put.
        device.dragSquare(2, 2, 2, 4);
        assertEquals("Opps! illegal move!", ShadowToast.getTextOfLatestToast());
        assertEquals('p', at(device, 2, 2));

        device.dragSquare(2, 2, 3, 3);
        // Waits out the slide before reading the board; the badges then show that player 2 has the
        // turn.
        device.waitSeconds(0.6);
        assertEquals('p', at(device, 3, 3));
        assertEquals('.', at(device, 2, 2));
        assertTrue(device.describe().contains("turn badge: off\n  text \"vs\"\n  turn badge: on"));

        // Player 2 steps next to player 1's piece at (3, 3) and leaves (5, 5) empty behind it,
        // which gives player 1 a capture.
        device.dragSquare(5, 5, 4, 4);
        device.waitSeconds(0.6);
        assertEquals('c', at(device, 4, 4));

        // Forced jumps are on by default, so touching another piece shakes the one that must
        // capture. Its x is sampled before the tap and must move by more than half a pixel during
        // the tap's frames.
        float shakeFrom = sprite(device, 3, 3).getX();
        device.tap(device.square(1, 1)[0], device.square(1, 1)[1]);
        assertNotEquals(shakeFrom, sprite(device, 3, 3).getX(), 0.5f);
        assertEquals(ShadowToast.getTextOfLatestToast(), "الأكل الإجباري مفعل فالإعدادت! ");
        // Lets the shake finish before the capture is dragged.
        device.waitSeconds(0.6);

        // Jumping from (3, 3) over (4, 4) to (5, 5) takes one of player 2's twelve pieces, which
        // leaves 11.
        device.dragSquare(3, 3, 5, 5);
        device.waitSeconds(0.8);
        assertEquals('p', at(device, 5, 5));
        assertEquals('.', at(device, 4, 4));
        assertEquals(11, count(device, 'c'));
    }

    @Test
    public void jumpChainMustBeCompleted() {
        Device device = Matches.start("button twoplayer");
        // Player 1 at (2, 2) can jump (3, 3) to land on (4, 4), then jump (5, 5) to land on (6,
        // 6). The piece at (7, 7) leaves player 2 with a piece after both captures, and (0, 0) is
        // a second player 1 piece to tap.
        keepOnly(device, PLAYER_1_NORMAL, 2, 2, PLAYER_1_NORMAL, 0, 0, PLAYER_2_NORMAL, 3, 3,
                PLAYER_2_NORMAL, 5, 5, PLAYER_2_NORMAL, 7, 7);
        device.dragSquare(2, 2, 4, 4);
        device.waitSeconds(0.8);

        // Partway through the chain, touching any other piece is refused with a toast and leaves
        // that piece where it was.
        device.tap(device.square(0, 0)[0], device.square(0, 0)[1]);
        assertEquals("You must complete the jump !", ShadowToast.getTextOfLatestToast());
        device.waitSeconds(0.8);
        assertEquals('p', at(device, 0, 0));

        device.dragSquare(4, 4, 6, 6);
        device.waitSeconds(0.8);
        assertEquals('p', at(device, 6, 6));
        // The second capture is checked on the Board model rather than on the screen.
        assertEquals(PieceType.EMPTY_SQUARE, Matches.board(device).pieces[5][5]);
    }

    @Test
    public void cpuRepliesWithItsMoveOnScreenAndGivesTheTurnBack() {
        Device device = Matches.start("button oneplayer");
        // Set only after the Device constructor has reset the Settings fields, so the reset does
        // not overwrite it.
        Settings.level = Settings.Level.BEGINNER;
        device.dragSquare(2, 2, 3, 3);
        waitFor(device, () -> shown(device).split("\n")[3].contains("c")
                && device.describe().contains("turn badge: on\n  text \"vs\"\n  turn badge: off"), 8);

        // Player 1's piece is still at (3, 3) and player 2 still has all 12 pieces.
        assertEquals('p', at(device, 3, 3));
        assertEquals(12, count(device, 'c'));
        assertTrue(shown(device).split("\n")[3].contains("c"));
        assertTrue(device.describe().contains("turn badge: on\n  text \"vs\"\n  turn badge: off"));
    }

    @Test
    public void cpuPlaysItsWholeJumpChainOnScreen() {
        Device device = Matches.start("button oneplayer");
        // After player 1 moves from (6, 2) to (7, 3), player 2 at (5, 5) can jump (4, 4) to (3, 3)
        // and then jump (2, 2) to (1, 1). That leaves player 1 only the piece at (7, 3).
        keepOnly(device, PLAYER_1_NORMAL, 6, 2, PLAYER_1_NORMAL, 2, 2, PLAYER_1_NORMAL, 4, 4,
                PLAYER_2_NORMAL, 5, 5, PLAYER_2_NORMAL, 6, 6);
        device.dragSquare(6, 2, 7, 3);
        // Waits for the chain's last landing square, then half a second more so the animation can
        // finish.
        waitFor(device, () -> at(device, 1, 1) == 'c', 8);
        device.waitSeconds(0.5);

        assertEquals('c', at(device, 1, 1));
        assertEquals('.', at(device, 2, 2));
        assertEquals('.', at(device, 5, 5));
        assertEquals(1, count(device, 'p'));
        assertTrue(device.describe().contains("turn badge: on\n  text \"vs\"\n  turn badge: off"));
    }

    /**
     * The mode and first side are applied after Device has reset Settings and before the menu
     * button is tapped. When playerFirst is true, player 1 moves from (2, 2); otherwise no drag is
     * made. The screen description is returned once rematch text appears, or after 5 seconds.
     */
    private static String gameOver(String button, Settings.Mode mode, boolean playerFirst, Object... pieces) {
        Device device = Matches.open(button, () -> {
            Settings.mode = mode;
            Settings.playerFirst = playerFirst;
        });
        keepOnly(device, pieces);
        // Unlike start, open leaves the tip dialog up, so it is dismissed here after the board is
        // edited.
        Matches.dismissTip(device);
        if (playerFirst) {
            device.dragSquare(2, 2, 3, 3);
        }
        // If this times out the description is still returned, and the caller's contains check
        // then fails.
        waitFor(device, () -> device.describe().contains("rematch"), 5);
        return device.describe();
    }

    @Test
    public void sideLeftWithoutMoveLosesInStandardAndWinsInGiveaway() {
        // Each case leaves one side with no piece. In standard mode that side loses and in
        // giveaway it wins. For example, one-player giveaway where the human empties the
        // computer's side ends in You Lose!.
        assertTrue(gameOver("button twoplayer", Settings.Mode.STANDARD, true, PLAYER_1_NORMAL, 2, 2)
                .contains("Player 1 Win!"));
        assertTrue(gameOver("button twoplayer", Settings.Mode.GIVEAWAY, true, PLAYER_1_NORMAL, 2, 2)
                .contains("Player 2 Win!"));
        assertTrue(gameOver("button oneplayer", Settings.Mode.STANDARD, true, PLAYER_1_NORMAL, 2, 2)
                .contains("You Win!"));
        assertTrue(gameOver("button oneplayer", Settings.Mode.GIVEAWAY, true, PLAYER_1_NORMAL, 2, 2)
                .contains("You Lose!"));
        // With no drag and only the computer's piece on the board, player 1 is the side without a
        // move.
        assertTrue(gameOver("button oneplayer", Settings.Mode.STANDARD, false, PLAYER_2_NORMAL, 7, 7)
                .contains("You Lose!"));
        assertTrue(gameOver("button oneplayer", Settings.Mode.GIVEAWAY, false, PLAYER_2_NORMAL, 7, 7)
                .contains("You Win!"));
    }

    @Test
    public void gameOverYesRestartsTheMatchAndNoReturnsToMenuWithAnInterstitial() {
        Device device = Matches.start("button twoplayer");
        // One player 1 piece alone, so after its move player 2 has nothing and the match ends.
        keepOnly(device, PLAYER_1_NORMAL, 2, 2);
        device.dragSquare(2, 2, 3, 3);
        waitFor(device, () -> device.describe().contains("rematch"), 3);
        // Yes starts a fresh match with 12 pieces a side and the starting position back at (2, 2).
        device.tapOn("button \"Yes\"");
        device.waitSeconds(2.5);
        assertEquals(12, count(device, 'p'));
        assertEquals(12, count(device, 'c'));
        assertEquals('p', at(device, 2, 2));

        keepOnly(device, PLAYER_1_NORMAL, 2, 2);
        device.dragSquare(2, 2, 3, 3);
        waitFor(device, () -> device.describe().contains("rematch"), 3);
        // The launcher's private interstitial field is read by reflection before No is tapped, so
        // the ad shown on the way back to the menu can be counted.
        InterstitialAd interstitial = (InterstitialAd) Matches.field(device.activity, "interstitial");
        device.tapOn("button \"No\"");
        device.waitSeconds(1.2);
        assertTrue(device.screen() instanceof MainMenuScreen);
        assertEquals(1, interstitial.getShownCount());
    }
}
