/*
 * Identifies which of the two players moves.
 */
package com.game.damamaroc;

public enum Turn {
    PLAYER_1, PLAYER_2
}
