/*
 * Configures a 10×10 board and its on-screen geometry, then lays out the opening position. The
 * margins scale with the screen ratios from AppSettings. The playable area is the screen minus
 * those margins, and each square is that area divided by 10.
 */
package com.game.damamaroc;

import com.dalrarel.mtx.settings.AppSettings;

import java.util.ArrayList;

public class BoardTen extends Board {

    public BoardTen(){

        // Must be set before pieces is allocated and before createBoard, since both size
        // themselves from COLS and ROWS.
        COLS = 10;
        ROWS = 10;

        MARGIN_X_LEFT 	= AppSettings.getWorldPositionXRatio() * 18.0f;
        MARGIN_X_RIGHT  = AppSettings.getWorldPositionXRatio() * 24.0f;
        MARGIN_Y_BOTTOM = AppSettings.getWorldPositionYRatio() * 188.0f;
        MARGIN_Y_TOP    = AppSettings.getWorldPositionYRatio() * 182.0f;

        BOARD_SIZE_X = AppSettings.SCREEN_W - MARGIN_X_LEFT - MARGIN_X_RIGHT;
        BOARD_SIZE_Y =  AppSettings.SCREEN_H - MARGIN_Y_BOTTOM - MARGIN_Y_TOP;

        // Each square is a tenth of the board, so width and height may differ on non-square
        // screens.
        SQUARE_SIZE_X = BOARD_SIZE_X / ROWS;
        SQUARE_SIZE_Y = BOARD_SIZE_Y / COLS;

        pieces = new PieceType[COLS][ROWS];
        createBoard();
    }

    @Override
    public void createBoard() {

        gameOver = false;
        hasPieceSelected = false;
        moveHistory = new ArrayList<Move>();

        //color of each piece
        for(int i = 0; i < ROWS; i++)
        {
            for(int j = 0; j < COLS; j++){
                // Each column has five dark squares. Columns 0–3 give player 1 twenty pieces,
                // columns 6–9 give player 2 twenty, and columns 4 and 5 stay empty.
                if(i % 2 != j % 2){

                    pieces[i][j] = PieceType.EMPTY_SQUARE;

                }else{
                    if(j < 4){
                        pieces[i][j] =  PieceType.PLAYER_1_NORMAL;
                    }else if(j > 5){
                        pieces[i][j] = PieceType.PLAYER_2_NORMAL;
                    }else{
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
