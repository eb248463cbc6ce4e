/*
 * Square contents: empty, a normal or king piece for each player, or NULL.
 */
package com.game.damamaroc;

public enum PieceType {
    EMPTY_SQUARE, PLAYER_1_NORMAL, PLAYER_2_NORMAL, PLAYER_1_KING, PLAYER_2_KING, NULL
}
