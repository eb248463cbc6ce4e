package com.game.damamaroc;

/**
 *
 * Basic interface of algorithm, every algorithm
 * must implement this interface containing
 * one method getMove that returns the best Move according to
 * the algorithm logic.
 */
public interface Algorithm {
    /**
     * True means PLAYER_2 moves in AlfaBeta. The result may be null.
     */
    public Move getMove(boolean maximizingPlayer);
}
