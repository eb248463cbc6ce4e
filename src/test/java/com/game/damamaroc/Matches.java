/*
 * Drives a device into a match and reads its state back. open and start tap a menu button and wait
 * for the game screen. keepOnly edits the live Board, reached through private fields by
 * reflection. shown, at and count parse the board grid that Device.describe prints from the
 * visible piece sprites. Settings changes must go through open's callback, because building a
 * Device resets the Settings fields.
 */
package com.game.damamaroc;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.damamaroc.screens.GameScreen;
import com.game.damamaroc.world.WorldGameLayer;

import host.Device;

import java.lang.reflect.Field;

/** Starts matches on the device and reads the match's board and sprites. */
final class Matches {

    /**
     * Waits 1.5 s for the menu before running the callback. The loop that waits for GameScreen has
     * no time limit.
     */
    static Device open(String button, Runnable settings) {
        Device device = new Device();
        device.waitSeconds(1.5);
        settings.run();
        device.tapOn(button);
        while (!(device.screen() instanceof GameScreen)) {
            device.waitSeconds(0.02);
        }
        return device;
    }

    static Device start(String button) {
        Device device = open(button, () -> { });
        dismissTip(device);
        return device;
    }

    /**
     * The tip shows only until it is first dismissed, so Ok is tapped only if it is on the screen.
     */
    static void dismissTip(Device device) {
        device.waitSeconds(0.6);
        if (device.describe().contains("button \"Ok\"")) {
            device.tapOn("button \"Ok\"");
            device.waitSeconds(0.5);
        }
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, so a field declared in a
     * superclass ends up as IllegalStateException, like any other reflection failure.
     */
    static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Throws ClassCastException unless a GameScreen is current.
     */
    static WorldGameLayer layer(Device device) {
        return (WorldGameLayer) field(((GameScreen) device.screen()).gameManager, "gameWorld");
    }

    static Board board(Device device) {
        return (Board) field(layer(device), "board");
    }

    /** Empties the match's board but for the given pieces: type, row, col, type, row, col, ... */
    static void keepOnly(Device device, Object... pieces) {
        Board board = board(device);
        for (PieceType[] row : board.pieces) {
            java.util.Arrays.fill(row, PieceType.EMPTY_SQUARE);
        }
        // A wrong type in a triple throws ClassCastException, and a trailing partial triple throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pieces.length; i += 3) {
            board.pieces[(Integer) pieces[i + 1]][(Integer) pieces[i + 2]] = (PieceType) pieces[i];
        }
        board.getLegalMoves(Turn.PLAYER_1);
    }

    /** The board as the screen shows it: one line a column from the top, e.g. " c c c c". */
    static String shown(Device device) {
        StringBuilder rows = new StringBuilder();
        for (String line : device.describe().split("\n")) {
            // Each board line is printed as col N (y Y): followed by eight cells, each with a
            // trailing space. Only the cells are kept, so no label text can count as a piece. With
            // no visible pieces Device prints no board, and this returns an empty string.
            if (line.trim().startsWith("col ")) {
                rows.append(line.substring(line.indexOf("): ") + 3)).append('\n');
            }
        }
        return rows.toString();
    }

    static char at(Device device, int row, int col) {
        return shown(device).split("\n")[7 - col].charAt(row * 2);
    }

    static long count(Device device, char piece) {
        return shown(device).chars().filter(c -> c == piece).count();
    }

    static PieceSprite sprite(Device device, int row, int col) {
        // Searches only the layer's direct, visible children; returns null when no sprite sits on
        // the square.
        for (Actor actor : layer(device).getChildren()) {
            if (actor instanceof PieceSprite && actor.isVisible() && ((PieceSprite) actor).getRow() == row
                    && ((PieceSprite) actor).getCol() == col) {
                return (PieceSprite) actor;
            }
        }
        return null;
    }

    static void waitFor(Device device, java.util.function.BooleanSupplier condition, double seconds) {
        // Checks once per 0.05 s of frames and returns silently when time runs out, so callers
        // must assert afterwards.
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            device.waitSeconds(0.05);
        }
    }

    private Matches() {
    }
}
