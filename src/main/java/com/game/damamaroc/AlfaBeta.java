/*
 * Picks the computer's move with a depth-limited negamax search using alpha-beta pruning on the
 * shared board. getMove stamps the start time and runs alfaBeta from the root. alfaBeta plays each
 * legal move directly on board.pieces, extends captures through performJump, recurses with the
 * sides swapped, then reverts with undoJump and Move.undo, so the board is back to its starting
 * state after every branch. Only the root records bestMove and its capture chain, and leaves are
 * scored by evaluate for the side to move.
 */
package com.game.damamaroc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class AlfaBeta implements Algorithm {
    /**
     * Bound larger than any score evaluate returns; it opens the first search window.
     */
    final int INFINITY = 100000;
    int maxDepth = 6;
    Move bestMove;
    Board board;
    /**
     * Once this many milliseconds have passed since getMove started, every node visited is scored
     * statically, so the search unwinds quickly.
     */
    final long MAX_TIME = 10000; //ms
    long startTime = 0;

    public AlfaBeta(Board board){
        this.board = board;
        // Depth in plies is 4 for beginner, 7 for intermediate and 8 otherwise. The upper levels
        // drop to 4 and 5 when neither forced jumps nor long moves are on, the case where evaluate
        // also counts mobility.
        if(Settings.level == Settings.Level.BEGINNER){
            maxDepth = 4;
        }else if(Settings.level == Settings.Level.INTERMEDIATE){
            maxDepth = 7;
            if(!Settings.forceJump && !Settings.longMove) {
                maxDepth = 4;
            }
        }else{
            maxDepth = 8;
            if(!Settings.forceJump && !Settings.longMove) {
                maxDepth = 5;
            }
        }

    }

    @Override
    public Move getMove(boolean maximizingPlayer) {

        // The timeout in alfaBeta is measured from startTime, so it must be reset before each
        // search.
        startTime = System.currentTimeMillis();
        alfaBeta(maximizingPlayer, -INFINITY, INFINITY, maxDepth);
        // bestMove is written only at the root and holds the highest-scoring root move.
        return bestMove;

    }

    /**
     * Negamax: the result is the score for the side to move, and a true maximizingPlayer means
     * player 2 moves.
     */
    private int alfaBeta(boolean maximizingPlayer, int alpha, int beta, int depth) {
        long now = System.currentTimeMillis() - startTime;
        if(depth == 0 || board.isGameOver(maximizingPlayer) || now > MAX_TIME){
            return evaluate(maximizingPlayer);
        }
        int best = -INFINITY;
        Turn player = maximizingPlayer? Turn.PLAYER_2 : Turn.PLAYER_1;
        ArrayList<Move> moves = board.getLegalMoves(player);

        // The search replaces the best move only when a later move scores strictly higher.
        // Shuffling at the root therefore varies which of several equally scored moves is chosen.
        if(depth == maxDepth) {
            Collections.shuffle(moves,new Random());
        }
        if(moves == null){
            return best;
        }

        // Stops once best reaches beta, because the opponent will avoid this line and the
        // remaining moves cannot change the result.
        while (moves.size() > 0 && best < beta){
            Move move = moves.remove(0);
            move.perform(board.pieces);
            ArrayList<Move> jumps = new ArrayList<Move>();
            if(move.isJump){
                // Follow-up captures are played before recursing, so the child sees the position
                // after the whole chain.
                jumps = performJump(player, move, jumps);
            }
            if(best > alpha){
                alpha = best;
            }
            // The child scores for the opponent, so its result is negated. For example, a child
            // return of -3 gives val 3.
            int val = -alfaBeta(!maximizingPlayer, -beta, -alpha, depth-1);
            // Jumps are undone before the move itself, in reverse order, so each undo finds the
            // board as its perform left it. At the root the chain is kept in listOfJump so the
            // caller can replay it.
            if(jumps.size() > 0){
                if(depth == maxDepth) {
                    move.listOfJump = jumps;
                }
                undoJump(jumps);
            }
            move.undo(board.pieces);
            if(val > best){
                if(depth == maxDepth) {
                    bestMove = move;
                }
                best = val;
            }
        }
        return best;
    }

    private void undoJump(ArrayList<Move> jumps) {
        for (int i=jumps.size() -1; i >= 0; i--){
            Move jump = jumps.get(i);
            jump.undo(board.pieces);
        }
    }

    /**
     * Builds one capture chain by playing a legal jump from the previous landing square, appending
     * it to jumps and recursing until none remain.
     */
    private ArrayList<Move> performJump(Turn turn, Move move, ArrayList<Move> jumps) {
        ArrayList<Move> jmp = board.getLegalJumpsFrom(turn, move);
        if(jmp == null){
            return jumps;
        }
        if(jmp.size() == 0){
            return jumps;
        }
        Move m = null;
        // With several continuations, one is drawn at random instead of being searched, so each
        // chain is a single random path.
        if(jmp.size() == 1) {
            m = jmp.get(0);
        }else {
            //pick random multiple jump for the pc
            while (jmp.size() > 0) {
                m = jmp.remove((int) (Math.random() * jmp.size()));
                if (m.isJump) {
                    break;
                }
            }
        }

        m.perform(board.pieces);

        jumps.add(m);
        performJump(turn, m, jumps);
        return jumps;
    }

    private int evaluate(boolean maximizingPlayer) {
        int player1 = 0;
        int player2 = 0;
        // Normal pieces add borderValue. It starts at 5 and is set to 7 when a player-1 normal is
        // on column COLS-2 or a player-2 normal is on column 1. Kings add 10.
        int borderValue = 5;
        for (int row = 0; row < board.ROWS; row++){
            for (int col= 0; col < board.COLS; col++){
                PieceType piece = board.pieces[row][col];
                if(piece == null){
                    continue;
                }
                switch (piece){
                    case PLAYER_1_NORMAL:
                        if(col==board.COLS - 2){
                            borderValue=7;
                        }
                        player1 += borderValue;
                        break;
                    case PLAYER_1_KING:
                        player1 += 10;
                        break;
                    case PLAYER_2_NORMAL:
                        if(col==1){
                            borderValue=7;
                        }
                        player2 += borderValue;
                        break;
                    case PLAYER_2_KING:
                        player2 += 10;
                        break;

                }
            }
        }
        int playerMoves1 = 0;
        int playerMoves2 = 0;
        // Mobility, the count of legal moves, is added only when neither forced jumps nor long
        // moves are enabled.
        if(!Settings.forceJump && !Settings.longMove){
            ArrayList<Move> moves = board.getLegalMoves(Turn.PLAYER_1);
            if(moves != null){
                playerMoves1 = moves.size();
            }
            moves = board.getLegalMoves(Turn.PLAYER_2);
            if(moves != null){
                playerMoves2 = moves.size();
            }
        }

        int score = 0;
        // Worked example in standard mode with player 2 to move. Player 2 has three normals and a
        // king (25) and player 1 has four normals (20), none on the border columns, so the score
        // is 5 plus the mobility difference. Other modes flip the sign.
        if(maximizingPlayer){
            if(Settings.mode == Settings.Mode.STANDARD) {
                score = player2 - player1;
                score += playerMoves2 - playerMoves1;
            }else
            {
                score = player1 - player2;
                score += playerMoves1 - playerMoves2;
            }
        }else{
            if(Settings.mode == Settings.Mode.STANDARD) {
                score = player1 - player2;
                score += playerMoves1 - playerMoves2;
            }else{
                score = player2 - player1;
                score += playerMoves2 - playerMoves1;
            }
        }
        return score;
    }





}
