/*
 * Kinds of action for a piece: move, undo, seized, or none.
 */
package com.game.damamaroc;

public enum MoveAction {
    MOVE, UNDO, SEIZED, NULL;
}
