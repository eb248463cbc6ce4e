/*
 * Represents one checkers move as from/to coordinates and applies or reverts it in place on a
 * shared PieceType[][] board. perform moves the piece, removes any captured piece and promotes it
 * to king when it qualifies. It records the captured square, the captured type and the promotion
 * flag on this instance. undo reads those fields back to restore the board, so it must be called
 * on the same Move after its perform, against the same board, with the static Settings rules
 * unchanged between the two calls.
 */
package com.game.damamaroc;

import java.util.ArrayList;
import java.util.List;

public class Move {

    public int fromRow, fromCol;
    public int toRow, toCol;
    public boolean isJump;
    public boolean isJustKing = false;
    public boolean isUndo = false;
    public ArrayList<Move> listOfJump = new ArrayList<Move>();
    List<EatenPiece> eatenPieces;
    /**
     * Captured piece type and its square, filled in by perform so that undo can put the piece
     * back; eatenPiece stays null until a capture is recorded.
     */
    PieceType eatenPiece;
    int jumpRow, jumpCol;

    public Move(int fromRow, int fromCol, int toRow, int toCol) {
        this.fromRow = fromRow;
        this.fromCol = fromCol;
        this.toRow   = toRow;
        this.toCol   = toCol;
        eatenPieces = new ArrayList<EatenPiece>();
    }

    /**
     * Presets isJump; perform can still set it to true when it finds a capture.
     */
    public Move(int fromRow, int fromCol, int toRow, int toCol, boolean isJump) {
        this.fromRow = fromRow;
        this.fromCol = fromCol;
        this.toRow   = toRow;
        this.toCol   = toCol;
        this.isJump  = isJump;
    }

    /**
     * The piece is copied to the target first, so every later capture and promotion check reads
     * the moving piece at toRow,toCol.
     */
    void perform (PieceType[][] board) {
        board[toRow][toCol] = board[fromRow][fromCol];
        board[fromRow][fromCol] = PieceType.EMPTY_SQUARE;

        //Check if long move is happened - long move: king can jump over other pieces
        if (Settings.longMove && board[toRow][toCol] != PieceType.PLAYER_1_NORMAL && board[toRow][toCol] != PieceType.PLAYER_2_NORMAL) {
            // Only kings reach this branch under the long-move rule. A slide of two or more rows
            // scans the diagonal from the origin toward the target and captures the first occupied
            // square, so a king sliding from (0,0) to (4,4) over a piece at (2,2) removes (2,2).
            // The origin was just emptied, so the scan never stops on the moving piece.
            if (fromRow-toRow >= 2 || fromRow - toRow <= -2) {
                if (fromRow > toRow && fromCol > toCol){
                    for (int row = fromRow, col = fromCol; row > toRow && col > toCol; row--, col--) {
                        if (board[row][col] != PieceType.EMPTY_SQUARE) {
                            jumpRow = row;
                            jumpCol = col;
                            isJump = true;
                            eatenPiece = board[jumpRow][jumpCol];
                            board[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;
                            break;
                        }
                    }
                }
                else if (fromRow > toRow && fromCol < toCol){
                    for (int row = fromRow, col = fromCol; row > toRow && col < toCol; row--, col++) {
                        if (board[row][col] != PieceType.EMPTY_SQUARE) {
                            jumpRow = row;
                            jumpCol = col;
                            isJump = true;
                            eatenPiece = board[jumpRow][jumpCol];
                            board[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;
                            break;
                        }
                    }
                }
                else if (fromRow < toRow && fromCol < toCol){
                    for (int row = fromRow, col = fromCol; row < toRow && col < toCol; row++, col++) {
                        if (board[row][col] != PieceType.EMPTY_SQUARE)
                        {
                            jumpRow = row;
                            jumpCol = col;
                            isJump = true;
                            eatenPiece = board[jumpRow][jumpCol];
                            board[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;
                            break;
                        }
                    }
                }
                else if (fromRow< toRow && fromCol > toCol){
                    for (int row = fromRow, col = fromCol; row < toRow && col > toCol; row++, col--) {
                        if (board[row][col] != PieceType.EMPTY_SQUARE) {
                            jumpRow = row;
                            jumpCol = col;
                            isJump = true;
                            eatenPiece = board[jumpRow][jumpCol];
                            board[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;
                            break;
                        }
                    }
                }
            }
        } else {
            // Normal pieces, or every piece when long moves are off, capture only by a two-row
            // hop, and the captured square is the midpoint: (2,3) to (4,5) removes (3,4).
            if (fromRow- toRow == 2 || fromRow - toRow == -2) {
                jumpRow = (fromRow + toRow) / 2;
                jumpCol = (fromCol + toCol) / 2;
                eatenPiece = board[jumpRow][jumpCol];

                board[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;
                isJump = true;
            }
        }

        // Player 2 promotes on column 0 and player 1 on the last column. Under Polish rules a
        // capturing move does not promote; under other rules any arrival promotes.
        if (toCol == 0){
            if (board[toRow][toCol] == PieceType.PLAYER_2_NORMAL)
                if (!Settings.isPolishCheckers || !isJump) {
                    board[toRow][toCol] = PieceType.PLAYER_2_KING;
                    isJustKing = true;
                }
        }
        // Column 7 on the eight-square board, otherwise 9.
        int lastCol = Settings.boardSize == Settings.BoardSize.EIGHT ? 7 : 9;
        if (toCol == lastCol){
            if (board[toRow][toCol] == PieceType.PLAYER_1_NORMAL)
                if (!Settings.isPolishCheckers || !isJump) {
                    board[toRow][toCol] = PieceType.PLAYER_1_KING;
                    isJustKing = true;
                }
        }

    }

    /**
     * Reverses perform in the opposite order: move the piece back, then restore the capture, then
     * demote. It clears isJump and isJustKing so the same Move can be performed again.
     */
    void undo (PieceType[][] board) {
        board[fromRow][fromCol] = board[toRow][toCol];
        board[toRow][toCol] = PieceType.EMPTY_SQUARE;

        if (Settings.longMove && board[fromRow][fromCol] != PieceType.PLAYER_1_NORMAL && board[fromRow][fromCol] != PieceType.PLAYER_2_NORMAL) {
            if (fromRow - toRow >= 2 || fromRow - toRow <= -2) {
                // The null check skips a king slide that captured nothing, which leaves the path
                // empty.
                if (eatenPiece != null) {
                    board[jumpRow][jumpCol] = eatenPiece;
                    eatenPiece = null;
                    isJump = false;
                }
            }
        } else {
            if (fromRow - toRow == 2 || fromRow - toRow == -2) {
                board[jumpRow][jumpCol] = eatenPiece;
                eatenPiece = null;
                isJump = false;
            }
        }

        // isJustKing tells a piece promoted by this move apart from one that was already a king,
        // so only the former is demoted.
        if (isJustKing) {
            isJustKing = false;
            if (toCol == 0){
                if (board[fromRow][fromCol] == PieceType.PLAYER_2_KING)
                    board[fromRow][fromCol] = PieceType.PLAYER_2_NORMAL;
            }
            int lastCol = Settings.boardSize == Settings.BoardSize.EIGHT ? 7 : 9;
            if (toCol == lastCol){
                if (board[fromRow][fromCol] == PieceType.PLAYER_1_KING)
                    board[fromRow][fromCol] = PieceType.PLAYER_1_NORMAL;
            }
        }
    }

    @Override
    public String toString() {
        return "from:(" + fromRow + "," + fromCol + ") to:(" + toRow + "," + toCol + ")";
    }

    /**
     * Pairs a square with a piece type so that one capture can be put back with restore or removed
     * again with clear.
     */
    class EatenPiece {
        int row, col;
        PieceType type;

        EatenPiece(int row, int col, PieceType type){
            this.row = row;
            this.col = col;
            this.type = type;
        }

        void restore(PieceType[][] board){
            board[row][col] = type;
        }

        void clear(PieceType[][] board){
            board[row][col] = PieceType.EMPTY_SQUARE;
        }
    }
}
