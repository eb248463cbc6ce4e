package com.game.damamaroc;

import com.badlogic.gdx.Gdx;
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
        // Played on the render thread, after the frame that started the search has finished with
        // the board. If the listener no longer reports thinking, the result is discarded.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if(gameListener.isThinking()) {
                    board.makeMove(m, false);
                    gameListener.cpuMove(m);
                }
            }
        });
    }

}
