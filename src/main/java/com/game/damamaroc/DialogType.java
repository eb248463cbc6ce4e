package com.game.damamaroc;

/**
 * Dialog type to display on board all possible dialog.
 */
public enum DialogType {
    YOU_WIN,
    YOU_LOSE,
    PLAYER1_WIN,
    PLAYER2_WIN,
    NEW_GAME,
    ABANDON,
    LEFT,
    DISCONNECT,
    /**
     * An ordinary constant, distinct from a null reference.
     */
    NULL,
}
