package com.game.damamaroc;

import com.game.damamaroc.interfaces.GameListener;

/**
 * Runs the CPU search on its own thread.
 */
public class Android extends Thread {

    Board board;

    GameListener gameListener;

    public Android(GameListener gameListener,Board board){
        this.board = board;
        this.gameListener = gameListener;

    }

    public void run() {
        // The search performs and undoes moves on the copy, not on the board shown.
        Board _board = board.copyBoard(board);
        AlfaBeta alfaBeta = new AlfaBeta(_board);
        Move m = alfaBeta.getMove(true);
        if(m == null){
            return;
        }
        // If the listener no longer reports thinking, the result is discarded.
        if(gameListener.isThinking()) {
            board.makeMove(m, false);
            gameListener.cpuMove(m);
        }
    }

}
