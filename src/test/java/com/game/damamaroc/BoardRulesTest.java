/*
 * Plain JUnit tests of the board rules and the computer player on BoardEight, with the static
 * Settings flags switched within tests. Boards are built empty and then filled from groups of a
 * piece and its two indices, and moves are compared by their toString plus a jump mark. The
 * starting board is used only for the opening-move count.
 */
package com.game.damamaroc;

import static com.game.damamaroc.PieceType.EMPTY_SQUARE;
import static com.game.damamaroc.PieceType.PLAYER_1_KING;
import static com.game.damamaroc.PieceType.PLAYER_1_NORMAL;
import static com.game.damamaroc.PieceType.PLAYER_2_NORMAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class BoardRulesTest {

    /**
     * Settings fields are static and shared, so each test starts from these values: force jump,
     * long king moves, no backward moves, Polish checkers, standard mode and beginner level.
     */
    @Before
    public void standardRules() {
        Settings.forceJump = true;
        Settings.longMove = true;
        Settings.backwardMove = false;
        Settings.isPolishCheckers = true;
        Settings.mode = Settings.Mode.STANDARD;
        Settings.level = Settings.Level.BEGINNER;
    }

    private static Board board(Object... pieces) {
        Board board = new BoardEight();
        for (PieceType[] row : board.pieces) {
            Arrays.fill(row, EMPTY_SQUARE);
        }
        // Arguments come in threes, a PieceType then its two indices into pieces; for example
        // PLAYER_1_NORMAL, 2, 2 fills pieces[2][2].
        for (int i = 0; i < pieces.length; i += 3) {
            board.pieces[(Integer) pieces[i + 1]][(Integer) pieces[i + 2]] = (PieceType) pieces[i];
        }
        return board;
    }

    private static List<String> moves(List<Move> moves) {
        List<String> names = new ArrayList<>();
        for (Move move : moves) {
            // Appending " jump" lets one string check both the squares and the jump flag.
            names.add(move.toString() + (move.isJump ? " jump" : ""));
        }
        return names;
    }

    @Test
    public void eachSideStepsForwardFromTheStart() {
        Board board = new BoardEight();
        List<Move> player1 = board.getLegalMoves(Turn.PLAYER_1);
        List<Move> player2 = board.getLegalMoves(Turn.PLAYER_2);
        // Each side has seven opening moves; every player 1 move ends at column 3 and every player
        // 2 move at column 4.
        assertEquals(7, player1.size());
        assertEquals(7, player2.size());
        player1.forEach(m -> assertEquals(3, m.toCol));
        player2.forEach(m -> assertEquals(4, m.toCol));
    }

    @Test
    public void forceJumpLeavesOnlyTheJumpsAndWithoutItStepsToo() {
        Board board = board(PLAYER_1_NORMAL, 2, 2, PLAYER_2_NORMAL, 3, 3);
        // With forceJump on, the capture over (3,3) is the only legal move, and getJumpMoves holds
        // that single jump.
        assertEquals(Arrays.asList("from:(2,2) to:(4,4) jump"), moves(board.getLegalMoves(Turn.PLAYER_1)));
        assertEquals(1, board.getJumpMoves().size());

        Settings.forceJump = false;
        // With forceJump off the plain step is offered too, listed after the jump.
        assertEquals(Arrays.asList("from:(2,2) to:(4,4) jump", "from:(2,2) to:(1,3)"),
                moves(board.getLegalMoves(Turn.PLAYER_1)));
    }

    @Test
    public void normalPiecesJumpBackwardOnlyWithBackwardJump() {
        Board board = board(PLAYER_1_NORMAL, 3, 3, PLAYER_2_NORMAL, 2, 2, PLAYER_2_NORMAL, 7, 7);
        // With backwardMove off, the capture over (2,2) back to (1,1) is not offered.
        assertFalse(moves(board.getLegalMoves(Turn.PLAYER_1)).contains("from:(3,3) to:(1,1) jump"));

        Settings.backwardMove = true;
        // With backwardMove on, that backward capture becomes the only legal move, since forceJump
        // keeps jumps alone.
        assertEquals(Arrays.asList("from:(3,3) to:(1,1) jump"), moves(board.getLegalMoves(Turn.PLAYER_1)));
    }

    @Test
    public void kingsMoveAndCaptureAlongTheDiagonalOnlyWithLongMove() {
        Board alone = board(PLAYER_1_KING, 0, 0);
        // A lone king in the corner reaches the seven free squares of its diagonal; the set counts
        // any repeated move once.
        assertEquals(7, new java.util.HashSet<>(moves(alone.getLegalMoves(Turn.PLAYER_1))).size());

        Board board = board(PLAYER_1_KING, 0, 0, PLAYER_2_NORMAL, 4, 4);
        // The king passes over (4,4) and may land on any free square beyond it: (5,5), (6,6) or
        // (7,7).
        assertEquals(Arrays.asList("from:(0,0) to:(5,5) jump", "from:(0,0) to:(6,6) jump", "from:(0,0) to:(7,7) jump"),
                moves(board.getLegalMoves(Turn.PLAYER_1)));
        Move capture = board.getMove(0, 0, 6, 6);
        // Landing on (6,6) still removes the piece at (4,4), which is not next to the landing
        // square.
        board.makeMove(capture, false);
        assertEquals(EMPTY_SQUARE, board.pieces[4][4]);
        assertEquals(PLAYER_1_KING, board.pieces[6][6]);

        Settings.longMove = false;
        Board shortKing = board(PLAYER_1_KING, 0, 0, PLAYER_2_NORMAL, 4, 4);
        // With longMove off the king moves one square only, and the distant capture is not
        // offered.
        assertEquals(Arrays.asList("from:(0,0) to:(1,1)"), moves(shortKing.getLegalMoves(Turn.PLAYER_1)));
    }

    @Test
    public void jumpChainGoesOnFromTheLandingSquareUntilNoJumpIsLeft() {
        Board board = board(PLAYER_1_NORMAL, 0, 0, PLAYER_2_NORMAL, 1, 1, PLAYER_2_NORMAL, 3, 3);
        // The only legal move is the forced jump over (1,1) to (2,2).
        Move first = board.getLegalMoves(Turn.PLAYER_1).get(0);
        board.makeMove(first, false);
        // The chain goes on from the landing square of the last move: from (2,2) over (3,3) to
        // (4,4).
        List<Move> next = board.getLegalJumpsFrom(Turn.PLAYER_1, first);
        assertEquals(Arrays.asList("from:(2,2) to:(4,4) jump"), moves(next));

        board.makeMove(next.get(0), false);
        // Null, not an empty list, marks the end of the chain.
        assertNull(board.getLegalJumpsFrom(Turn.PLAYER_1, next.get(0)));
        // Both captured pieces are gone, and the jumping piece lands on (4,4) without being
        // crowned.
        assertEquals(1, board.getTotalPiece(PLAYER_1_NORMAL));
        assertEquals(0, board.getTotalPiece(PLAYER_2_NORMAL));
    }

    @Test
    public void undoRestoresTheCapturedPieceAndTakesBackTheCrown() {
        Board board = board(PLAYER_1_NORMAL, 2, 2, PLAYER_2_NORMAL, 3, 3, PLAYER_1_NORMAL, 1, 6);
        PieceType[][] start = board.copyBoard();
        board.getLegalMoves(Turn.PLAYER_1);
        board.makeMove(board.getMove(2, 2, 4, 4), false);
        assertEquals(EMPTY_SQUARE, board.pieces[3][3]);
        // undo returns true and puts back both the moved piece and the captured one, so the board
        // matches the copied start exactly.
        assertTrue(board.undo(Turn.PLAYER_1));
        assertTrue(Arrays.deepEquals(start, board.pieces));

        Move crown = new Move(1, 6, 0, 7, false);
        // Moving to (0,7) crowns the piece, and the undo that follows must also take the crown
        // back.
        board.makeMove(crown, false);
        assertEquals(PLAYER_1_KING, board.pieces[0][7]);
        board.undo(Turn.PLAYER_1);
        assertTrue(Arrays.deepEquals(start, board.pieces));

        Board capture = board(PLAYER_1_NORMAL, 1, 5, PLAYER_2_NORMAL, 2, 6);
        // A capture that lands on (3,7), away from the crowning edge, leaves the piece a normal
        // one.
        capture.makeMove(new Move(1, 5, 3, 7, true), false);
        assertEquals(PLAYER_1_NORMAL, capture.pieces[3][7]);
    }

    @Test
    public void sideWithoutLegalMoveIsGameOver() {
        Board board = board(PLAYER_1_NORMAL, 7, 7, PLAYER_2_NORMAL, 0, 6);
        // Player 1's only piece at (7,7) has no move, so getLegalMoves returns null rather than an
        // empty list.
        assertNull(board.getLegalMoves(Turn.PLAYER_1));
        // The argument changes the answer on this board: false reports the game over, true does
        // not.
        assertTrue(board.isGameOver(false));
        assertFalse(board.isGameOver(true));
    }

    @Test
    public void cpuTakesAnOpenCaptureInStandardAndAvoidsItInGiveaway() {
        Settings.forceJump = false;
        Board board = board(PLAYER_2_NORMAL, 5, 5, PLAYER_1_NORMAL, 4, 4);
        // forceJump is off, so capturing is a choice; in standard mode the computer takes the
        // piece at (4,4).
        Move standard = new AlfaBeta(board).getMove(true);
        assertEquals("from:(5,5) to:(3,3)", standard.toString());

        Settings.mode = Settings.Mode.GIVEAWAY;
        Move giveaway = new AlfaBeta(board).getMove(true);
        // In giveaway mode it avoids that capture, and the search leaves the board as it was, as
        // the comparison with a fresh board shows.
        assertFalse(giveaway.toString().equals("from:(5,5) to:(3,3)"));
        assertTrue(Arrays.deepEquals(board(PLAYER_2_NORMAL, 5, 5, PLAYER_1_NORMAL, 4, 4).pieces, board.pieces));
    }
}
