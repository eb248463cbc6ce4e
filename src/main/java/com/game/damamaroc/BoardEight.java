/*
 * Sets up the starting position for the smaller board. Pieces go on squares where row and column
 * parity match. Player 1 takes the first three columns, player 2 every column past index 4, and
 * the middle stays empty.
 */
package com.game.damamaroc;

import java.util.ArrayList;

public class BoardEight extends Board {


    public BoardEight(){
        pieces = new PieceType[COLS][ROWS];
        createBoard();
    }

    @Override
    public void createBoard() {

        gameOver = false;
        hasPieceSelected = false;
        moveHistory = new ArrayList<Move>();

        //color of each piece
        if(Settings.mode == Settings.Mode.STANDARD || Settings.mode == Settings.Mode.GIVEAWAY) {
            for (int i = 0; i < ROWS; i++) {
                for (int j = 0; j < COLS; j++) {
                    if (i % 2 == j % 2) {
                        if (j < 3) {
                            pieces[i][j] = PieceType.PLAYER_1_NORMAL;
                        } else if (j > 4) {
                            pieces[i][j] = PieceType.PLAYER_2_NORMAL;
                        } else {
                            pieces[i][j] = PieceType.EMPTY_SQUARE;
                        }
                    } else {
                        pieces[i][j] = PieceType.EMPTY_SQUARE;
                    }
                }
            }
        }
    }

    @Override
    public int getPositionValue(int x, int y) {
        return 1;
    }
}
