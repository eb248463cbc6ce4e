/*
 * Holds the game options as static fields shared across the program, with built-in defaults set
 * once when the class loads. load overwrites them from stored preferences and save writes them
 * back under the same keys. When a key is missing, load falls back to fixed defaults for the
 * booleans and to the current values for the enums. Enum options are stored by their constant
 * name.
 */
package com.game.damamaroc;

import com.dalrarel.mtx.managers.SettingsManager;

public class Settings {

    public static GameType gameType = GameType.ONE_PLAYER;

    public enum GameType {ONE_PLAYER, TWO_PLAYER};

    public static boolean soundEnabled;
    public static boolean forceJump;
    public static boolean longMove;
    public static boolean backwardMove;
    public static boolean isPolishCheckers;
    public static boolean playerFirst;
    public static Level level;
    public static Mode mode;
    public static BoardSize boardSize;

    static {
        // These defaults apply until load runs, so load has to be called to pick up stored
        // choices.
        soundEnabled = true;
        forceJump = true;
        longMove = true;
        backwardMove = false;
        isPolishCheckers = true;

        playerFirst = true;
        level = Level.INTERMEDIATE;
        mode = Mode.STANDARD;
        boardSize = BoardSize.EIGHT;
    }

    public static void load () {
        soundEnabled = SettingsManager.getBooleanPrefValue("soundenabled", true);
        forceJump = SettingsManager.getBooleanPrefValue("forcejump", true);
        longMove = SettingsManager.getBooleanPrefValue("longmove", true);
        // backwardMove is stored under the key "backwardjump", and save uses the same key; the key
        // lists in load and save must stay identical.
        backwardMove = SettingsManager.getBooleanPrefValue("backwardjump", false);
        isPolishCheckers = SettingsManager.getBooleanPrefValue("polishcheckers", true);
        playerFirst = SettingsManager.getBooleanPrefValue("playerfirst", true);
        // valueOf needs the stored string to match a constant name exactly, otherwise it throws
        // IllegalArgumentException.
        level = Level.valueOf(SettingsManager.getStringPrefValue("level", level.toString()));
        mode = Mode.valueOf(SettingsManager.getStringPrefValue("mode", mode.toString()));
        boardSize = BoardSize.valueOf(SettingsManager.getStringPrefValue("boardsize", boardSize.toString()));
    }

    public static void save () {
        SettingsManager.setBooleanPrefValue("soundenabled", soundEnabled);
        SettingsManager.setBooleanPrefValue("forcejump", forceJump);
        SettingsManager.setBooleanPrefValue("longmove", longMove);
        SettingsManager.setBooleanPrefValue("backwardjump", backwardMove);
        SettingsManager.setBooleanPrefValue("polishcheckers", isPolishCheckers);
        SettingsManager.setBooleanPrefValue("playerfirst", playerFirst);
        SettingsManager.setStringPrefValue("level", level.toString());
        SettingsManager.setStringPrefValue("mode", mode.toString());
        SettingsManager.setStringPrefValue("boardsize", boardSize.toString());
    }

    public enum Level {BEGINNER, INTERMEDIATE, EXPERT}
    public enum Mode {STANDARD, GIVEAWAY}
    /**
     * Only the eight-square size exists, so the last-column check in Move resolves to column 7.
     */
    public enum BoardSize {EIGHT}
}
