/*
 * Draws a checkers board as scene2d piece sprites over a Board model and keeps the two in step as
 * moves, captures, undos and resets happen. Human input arrives through one board-sized touch
 * actor: touchDown picks or rejects a piece, and touchUp on an empty square asks the board to
 * check the move before the sprite slides there. CPU moves, multi-jump steps and undo steps follow
 * the same order: the Board changes first, then a sprite animation runs, then a completion action
 * calls updatePieceSpriteAfterMove or updatePieceSpriteAfterUndo. Those methods read the board to
 * retype, hide or revive sprites and finally call changeTurn. The isMoving, isThinking, turn and
 * selectedPiece fields are shared by every path, and isMoving blocks new touches and undos until
 * the running animation's completion action clears it.
 */
package com.game.damamaroc.world;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.game.damamaroc.Android;
import com.game.damamaroc.Board;
import com.game.damamaroc.BoardEight;
import com.game.damamaroc.CheckersGame;
import com.game.damamaroc.DialogType;
import com.game.damamaroc.Move;
import com.game.damamaroc.PieceSprite;
import com.game.damamaroc.PieceType;
import com.game.damamaroc.Settings;
import com.game.damamaroc.Turn;
import com.game.damamaroc.Utility;
import com.game.damamaroc.assets.Assets;
import com.game.damamaroc.interfaces.GameListener;
import com.game.damamaroc.managers.GameManager;
import com.game.damamaroc.models.PlayerTurn;
import com.dalrarel.mtx.scene2d.AbstractWorldScene2d;
import com.dalrarel.mtx.settings.AppSettings;
import com.dalrarel.mtx.utils.UtilsOrigin;

import java.util.ArrayList;

/**
 * GameListener supplies the callbacks other code uses: cpuMove, the three updatePieceSpriteAfter
 * methods, undo, isThinking, showDialog and addAnimation.
 */
public class WorldGameLayer extends AbstractWorldScene2d implements GameListener {

    /**
     * Only the visible sprites in pieceSprites are found by square lookups; captured sprites move
     * to diedPieceSprites, where undo and reset take them back instead of creating new ones.
     */
    private Board board;
    private ArrayList<PieceSprite> pieceSprites;
    private ArrayList<PieceSprite> diedPieceSprites;

    /**
     * These are the two turn indicators in the header, switched by changeTurn and by reset.
     */
    private PlayerTurn playerOne;
    private PlayerTurn playerTwo;

    /**
     * This invisible actor covers the board, and its listener is the only route for human moves.
     */
    Actor touchArea;

    // connects to the game manager
    GameManager gameManager;

    /**
     * The starting side is read from Settings when the layer is built; updatePieceSpriteAfterReset
     * reads it again for each new game.
     */
    private Turn turn = Settings.playerFirst ? Turn.PLAYER_1
            : Turn.PLAYER_2;

    private boolean isGameStarted = false;
    private boolean isUndoNotAllowed = false;
    /**
     * This flag is true while a move or undo animation runs; touchDown and undo refuse to act
     * while it is set.
     */
    private boolean isMoving = false;
    private boolean isDialogShow = false;

    private boolean isGameOver = false;
    /**
     * This flag is set just before the Android object is started for the CPU side and cleared when
     * cpuMove arrives.
     */
    boolean isThinking = false;
    /**
     * selectedPiece is the sprite the human last picked; it is enlarged with getFromScale while
     * selected and returned to getToScale when the selection moves or a move lands.
     */
    private PieceSprite selectedPiece;

    /**
     * The board and its sprites must exist before updateReady runs, because updateReady either
     * computes legal moves on the board or starts the CPU on it.
     */
    public WorldGameLayer(GameManager gameManager, float x, float y,
                          float width, float height) {
        super(x, y, width, height);

        this.gameManager = gameManager;
        setupBoard();
        setupHeader();
        updateReady(false);

    }

    /**
     * Builds a one-row table of five cells: red icon, player-one indicator, "vs", player-two
     * indicator and green icon. Every size is multiplied by the world size ratio, so at a ratio of
     * 1.5 the 40-unit icons become 60 units. The table sits centred horizontally, 100 scaled units
     * below the top of the screen.
     */
    private void setupHeader() {
        Table stats = new Table();
        // Each PlayerTurn starts active only when its side moves first, so exactly one indicator
        // is lit.
        playerOne = new PlayerTurn(80,80,true,Settings.playerFirst);
        playerTwo = new PlayerTurn(80,80,false,!Settings.playerFirst);

        Image pfile1 = new Image(Assets.piece_red[0][0]);
        Image pfile2 = new Image(Assets.piece_green[0][0]);
        Label vs = new Label("vs", Assets.skin);

        UtilsOrigin.setActorsOrigin(
                UtilsOrigin.Origin.CENTER,
                pfile1, pfile2, vs);

        float size = 40.0f;
        stats.add(pfile1).size(size * AppSettings.getWorldSizeRatio(), size * AppSettings.getWorldSizeRatio()).center();
        stats.add(playerOne).size(80 * AppSettings.getWorldSizeRatio(), 80 * AppSettings.getWorldSizeRatio()).center();
        stats.add(vs).align(Align.center).pad(5 * AppSettings.getWorldSizeRatio());
        stats.add(playerTwo).size(80 * AppSettings.getWorldSizeRatio(), 80 * AppSettings.getWorldSizeRatio()).center();
        stats.add(pfile2).size(size * AppSettings.getWorldSizeRatio(), size * AppSettings.getWorldSizeRatio()).center();
        stats.setPosition(AppSettings.SCREEN_W / 2.0f, AppSettings.SCREEN_H - (100 * AppSettings.getWorldSizeRatio()));

        addActor(stats);

    }


    /**
     * If no visible sprite stands on the square, nothing changes and selectedPiece keeps its
     * previous value.
     */
    private void setSelectedPiece(int row, int col) {
        PieceSprite p = getPieceSprite(row, col);
        if (p != null) {
            selectedPiece = p;
            selectedPiece.setScale(selectedPiece.getFromScale());
        }
    }

    /**
     * Does a linear scan that skips hidden sprites, so a captured sprite still holding an old row
     * and column is never returned.
     */
    private PieceSprite getPieceSprite(int row, int col) {
        for (int i = 0; i < pieceSprites.size(); i++) {
            PieceSprite p = pieceSprites.get(i);
            if (p.isVisible()) {
                if (p.getRow() == row && p.getCol() == col) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first captured sprite of exactly this piece type. Undo uses it to bring back a
     * piece of the kind the board now shows on a square.
     */
    private PieceSprite getDiedPieceSprite(PieceType type) {
        for (int i = 0; i < diedPieceSprites.size(); i++) {
            PieceSprite p = diedPieceSprites.get(i);
            if (p.getPieceType() == type) {
                return p;
            }
        }
        return null;
    }

    void setupBoard() {
        // A board is created here only for the EIGHT board size.
        if (Settings.boardSize == Settings.BoardSize.EIGHT) {
            board = new BoardEight();
        }

        pieceSprites = new ArrayList<PieceSprite>();
        diedPieceSprites = new ArrayList<PieceSprite>();

        // Sprites are created only for normal pieces of either side. King, empty and NULL squares
        // create nothing at setup.
        for (int row = 0; row < board.ROWS; row++) {
            for (int col = 0; col < board.COLS; col++) {
                switch (board.pieceAt(row, col)) {
                    case EMPTY_SQUARE:
                        break;
                    case PLAYER_1_NORMAL: {
                        // Rows map to the x axis and columns to the y axis, matching
                        // getLocalRow(x) and getLocalCol(y) in the touch handler.
                        PieceSprite p = new PieceSprite(
                                this,
                                row,
                                col,
                                board.getX(row),
                                board.getY(col),
                                board.pieceAt(row, col),
                                Assets.piece_red);
                        // A centred origin makes the selection scale-up grow around the middle of
                        // the piece rather than from a corner.
                        UtilsOrigin.setActorOrigin(p,
                                UtilsOrigin.Origin.CENTER);
                        p.setRow(row);
                        p.setCol(col);
                        addActor(p);
                        pieceSprites.add(p);
                    }
                    break;
                    case PLAYER_2_NORMAL: {
                        PieceSprite p = new PieceSprite(
                                this,
                                row,
                                col,
                                board.getX(row),
                                board.getY(col),
                                board.pieceAt(row, col),
                                Assets.piece_green);
                        UtilsOrigin.setActorOrigin(p,
                                UtilsOrigin.Origin.CENTER);
                        p.setRow(row);
                        p.setCol(col);
                        addActor(p);
                        pieceSprites.add(p);
                    }
                    break;
                    case PLAYER_1_KING:
                        break;
                    case PLAYER_2_KING:
                        break;
                    case NULL:
                        break;
                    default:
                        break;
                }
            }
        }

        touchArea = new Actor();

        // The touch actor has the board's size scaled by the world ratio, so the local x and y
        // passed to getLocalRow and getLocalCol are measured from the board's corner.
        touchArea.setSize(board.BOARD_SIZE_X * AppSettings.getWorldSizeRatio(),
                board.BOARD_SIZE_Y * AppSettings.getWorldSizeRatio());

        touchArea.setPosition(20 * AppSettings.getWorldPositionXRatio(), 189 * AppSettings.getWorldPositionYRatio());

        touchArea.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // In scene2d, returning false from touchDown means this listener gets no touchUp
                // for the touch, so no move can start while a piece is sliding.
                if (isMoving) {
                    return false;
                }
                int row = board.getLocalRow(x);
                int col = board.getLocalCol(y);

                PieceType p = board.pieceAt(row,col);
                // A touch on an empty square skips this block and reaches the final return true.
                // The following touchUp then tries to move the selected piece there, which lets a
                // player either tap the piece and then the target, or drag from the piece to the
                // target.
                if (p != PieceType.EMPTY_SQUARE && p != PieceType.NULL && !isMoving) {
                    // so if we pressed on a piece and that piece is a valid
                    // piece, we can start a move, forget what we move before
                    if(isJumpCompleted()){
                        // When the board accepts the touched piece, the old selection shrinks
                        // back, the board and sprite selections move to the new piece, and
                        // returning true keeps touchUp coming.
                        if (board.isMove(row, col)) {
                            if(selectedPiece!=null){
                                selectedPiece.setScale(selectedPiece.getToScale());
                            }
                            board.selectPiece(row, col);
                            setSelectedPiece(row, col);
                            return true;
                        }

                        // The touched piece cannot move. With forced jumps off the touch is simply
                        // ignored. With forced jumps on, the pieces that can capture are shaken so
                        // the player sees which ones they must use.
                        ArrayList<Move> jumpMoves = board.getJumpMoves();
                        if(!Settings.forceJump){
                            return false;
                        }

                        // The hint toast is shown only on Android, through the host game's Android
                        // listener.
                        if(!jumpMoves.isEmpty() && Gdx.app.getType() == Application.ApplicationType.Android) {
                            CheckersGame cgameHost = (CheckersGame) gameManager.getScreen().getGame();
                            cgameHost.getAndroidListener().makeToast("الأكل الإجباري مفعل فالإعدادت! ", 0);
                        }
                        // shake the pieces that are able to jump
                        for(int i=0;i<jumpMoves.size();i++){
                            Move move = jumpMoves.get(i);
                            PieceSprite jumpingPiece = getPieceSprite(move.fromRow, move.fromCol);

                            if (jumpingPiece != null) {
                                jumpingPiece.addAction(
                                        Actions.repeat(2,Actions.sequence(
                                                Actions.moveBy(5*AppSettings.getWorldSizeRatio(),0,0.1f),
                                                Actions.moveBy(-10*AppSettings.getWorldSizeRatio(),0,0.1f),
                                                Actions.moveBy(5*AppSettings.getWorldSizeRatio(),0,0.1f)
                                        ))
                                );

                            }
                        }
                        // Returning false stops touchUp, so no move is attempted after a rejected
                        // selection.
                        return false;

                    }else{
                        // A capture must be continued, so the locked piece is enlarged again and
                        // shaken. The touch still returns true, so touchUp can try the
                        // continuation with the board's existing selection.
                        selectedPiece.setScale(selectedPiece.getFromScale());
                        selectedPiece.addAction(
                                Actions.repeat(2,Actions.sequence(

                                        Actions.moveBy(5*AppSettings.getWorldSizeRatio(),0,0.1f),
                                        Actions.moveBy(-10*AppSettings.getWorldSizeRatio(),0,0.1f),
                                        Actions.moveBy(5*AppSettings.getWorldSizeRatio(),0,0.1f)

                                ))
                        );

                        if(Gdx.app.getType() == Application.ApplicationType.Android) {
                            CheckersGame cgameHost = (CheckersGame) gameManager.getScreen().getGame();
                            cgameHost.getAndroidListener().makeToast("You must complete the jump !", 0);
                        }
                    }

                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // touchUp uses its own coordinates, so the square where the finger is lifted is
                // the destination, not the square where it went down.
                int row = board.getLocalRow(x);
                int col = board.getLocalCol(y);

                if(board.pieceAt(row, col) != PieceType.EMPTY_SQUARE) return;

                if (!board.hasPieceSelected) return;

                // On success the board exposes the accepted move as currentMove. Its from and to
                // squares size the animation below.
                if (board.checkMove(row, col)) {
                    if(!isGameStarted){
                        isGameStarted = true;
                    }

                    // The sprite is raised in draw order and scaled with the CPU scale while it
                    // slides over other pieces; the completion action puts both back.
                    selectedPiece.setZIndex(500);
                    selectedPiece.setScale(selectedPiece.getFromScaleCPU());

                    float duration = Utility
                            .getMotionDuration(
                                    board.currentMove.fromRow,
                                    board.currentMove.toRow,
                                    board.currentMove.fromCol,
                                    board.currentMove.toCol);

                    // The sprite eases to the target square's pixel position. The anonymous action
                    // then runs once, because act returns true, and finishes the move.
                    selectedPiece
                            .addAction(
                                    Actions.sequence(
                                            Actions.moveTo(
                                                    board.getX(row),
                                                    board.getY(col),
                                                    duration,
                                                    Interpolation.sineOut),
                                            new Action() {
                                                @Override
                                                public boolean act(float delta) {
                                                    isMoving = false;
                                                    selectedPiece
                                                            .setZIndex(0);
                                                    selectedPiece.setScale(
                                                            (selectedPiece.getToScale()));


                                                    // set row col
                                                    selectedPiece.setRow(row);
                                                    selectedPiece.setCol(col);
                                                    // change piece sprite here
                                                    updatePieceSpriteAfterMove(
                                                            selectedPiece,
                                                            row, col);
                                                    gameManager.getScreen().getGame().getMusicManager().getAudioManager().playSound(Assets.moveFx,0.1f);
                                                    return true;
                                                }
                                            }));

                    // isMoving is set right after the animation is queued and is cleared by the
                    // completion action when the piece lands.
                    isMoving = true;
                } else {
                    // The board rejected the destination; an Android device shows a toast and
                    // nothing else changes.
                    if (Gdx.app.getType() == Application.ApplicationType.Android) {
                        CheckersGame cgameHost = (CheckersGame) gameManager
                                .getScreen().getGame();
                        cgameHost.getAndroidListener().makeToast(
                                "Opps! illegal move!", 0);
                    }

                }
            }
        });

        touchArea.setZIndex(1000);
        addActor(touchArea);
    }

    /**
     * Animates a move the board has already applied. The sprite is found at the move's origin, and
     * if none is visible there, nothing happens and the turn does not change.
     */
    @Override
    public void cpuMove(Move move) {
        // here we get the piece sprite then move the sprite accordingly
        isThinking = false;
        final PieceSprite p = getPieceSprite(move.fromRow, move.fromCol);
        if (p != null) {
            isUndoNotAllowed = true;
            final int r = move.toRow;
            final int c = move.toCol;

            // set to new row col before the animation finishes
            p.setRow(r);
            p.setCol(c);

            p.setZIndex(500);
            p.setScale(p.getFromScaleCPU());

            float duration = Utility.getMotionDuration(move.fromRow,
                    move.toRow, move.fromCol, move.toCol);
            p.addAction(Actions.sequence(
                    Actions.moveTo(board.getX(r), board.getY(c), duration,
                            Interpolation.sineOut),
                    Actions.after(new Action() {
                        @Override
                        public boolean act(float delta) {
                            isMoving = false;
                            p.setScale(p.getToScale());
                            // The completion hands over to the same sync path as human moves,
                            // which can chain a further CPU jump or change the turn.
                            updatePieceSpriteAfterMove(p, move.toRow, move.toCol);
                            gameManager.getScreen().getGame().getMusicManager().getAudioManager().playSound(Assets.moveFx,0.1f);
                            return true;
                        }
                    })));

            isMoving = true;
        }
    }

    /**
     * Switches the side to play. Passing the turn to PLAYER_2 in a one-player game starts the CPU,
     * with isThinking true until cpuMove arrives; every other case recomputes legal moves for the
     * human side.
     */
    private void changeTurn(){
        if (turn == Turn.PLAYER_1) {
            turn = Turn.PLAYER_2;
            if (Settings.gameType == Settings.GameType.ONE_PLAYER) {

                isThinking = true;

                new Android(WorldGameLayer.this, board).start();

                if (!isGameStarted) {
                    isGameStarted = true;
                }
            } else if (Settings.gameType == Settings.GameType.TWO_PLAYER) {
                board.getLegalMoves(turn);
            } else {
                board.getLegalMoves(turn);
            }
        } else {
            turn = Turn.PLAYER_1;
            if (Settings.gameType == Settings.GameType.ONE_PLAYER) {
                board.getLegalMoves(turn);
            } else if (Settings.gameType == Settings.GameType.TWO_PLAYER) {
                board.getLegalMoves(turn);
            }
        }

        playerOne.changeTurn(turn == Turn.PLAYER_1);
        playerTwo.changeTurn(turn != Turn.PLAYER_1);

        // Clearing currentMove means a later isHadAnotherJump call finds no jump to continue, so
        // isJumpCompleted becomes true for the new turn.
        board.currentMove = null;

        // no legal moves left for the side to play: game over
        if (board.getLegalMoves(turn) == null) {
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    isGameOver = true;
                    updateGameOver();
                }
            }, 0.3f);
        }
    }

    /**
     * Syncs sprites after a move has landed. The moved sprite takes the board's type for its new
     * square, which shows a promotion, and every visible sprite on a square the board now reports
     * empty is hidden and moved to the captured list.
     */
    @Override
    public void updatePieceSpriteAfterMove(PieceSprite p, int toRow,
                                           int toCol) {
        p.setPieceType(board.pieceAt(toRow, toCol));

        for (int x = 0; x < board.ROWS; x++) {
            for (int y = 0; y < board.COLS; y++) {
                if (board.pieceAt(x, y) == PieceType.EMPTY_SQUARE) {
                    // remove that seized piece of sprite
                    PieceSprite sprite = getPieceSprite(x, y);
                    if (sprite != null) {
                        sprite.setVisible(false);
                        pieceSprites.remove(sprite);
                        diedPieceSprites.add(sprite);
                    }
                }// if empty
            }
        }//

        // isCpuMove is true when a player-two piece moved and the game is not two-player. For
        // example, a green piece moving in a one-player game counts as a CPU move.
        boolean isCpuMove = (p.getPieceType() == PieceType.PLAYER_2_NORMAL || p
                .getPieceType() == PieceType.PLAYER_2_KING)
                && Settings.gameType != Settings.GameType.TWO_PLAYER;

        isMoving = false;
        // now if there is no should seize
        if (!isHadAnotherJump(toRow,toCol,isCpuMove)) {
            if (Settings.isPolishCheckers && p != null) {
                p.setPieceType(board.pieceAt(toRow, toCol));
            }
            changeTurn();
            isUndoNotAllowed = false;

        }
    }

    /**
     * Returns true when the piece that just jumped can capture again. The check only runs for a
     * current move that is a jump, did not just crown a piece and is not an undo. This method has
     * side effects, including when isJumpCompleted calls it: it selects the continuing piece for a
     * human, queues the next CPU step, or crowns a piece under Polish rules.
     */
    private boolean isHadAnotherJump(int toRow, int toCol, boolean isCpuMove){

        if (board.currentMove != null && board.currentMove.isJump && !board.currentMove.isJustKing && !board.currentMove.isUndo) {
            // check if the currentMove has another move or not
            final ArrayList<Move> moves = board.getLegalJumpsFrom(turn, board.currentMove);
            if (moves != null) {

                if (!isCpuMove) {
                    // need to set current move to first moves
                    Move m = moves.get(0);
                    board.selectPiece(m.fromRow, m.fromCol);
                    setSelectedPiece(toRow, toCol);

                } else if (Settings.gameType == Settings.GameType.ONE_PLAYER) {

                    // The CPU continues the jump chain already stored in currentMove.listOfJump
                    // when it has one. It takes the next step and hands it the rest of the chain;
                    // without a stored chain it takes the first legal jump. Each step runs 0.2 s
                    // later through makeMove and then cpuMove, whose landing calls this method
                    // again, one hop at a time.
                    if (!board.currentMove.listOfJump.isEmpty()) {
                        addAction(Actions.sequence(
                                Actions.delay(0.2f),
                                Actions.after(new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        Move move = board.currentMove.listOfJump
                                                .remove(0);
                                        move.listOfJump = board.currentMove.listOfJump;

                                        board.makeMove(move, false);
                                        cpuMove(move);
                                        return true;
                                    }
                                })));
                    } else {
                        addAction(Actions.sequence(
                                Actions.delay(0.2f),
                                Actions.after(new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        Move move = moves.get(0);

                                        board.makeMove(move, false);
                                        cpuMove(move);
                                        return true;
                                    }
                                })));
                    }
                }
                return true;
            } else {
                // if piece is got only-once jumping but need still to change
                // king status here
                if (Settings.isPolishCheckers) {
                    if (toCol == 0
                            && board.pieces[toRow][toCol] == PieceType.PLAYER_2_NORMAL) {
                        board.pieces[toRow][toCol] = PieceType.PLAYER_2_KING;
                        board.currentMove.isJustKing = true;
                    }

                    if (toCol == (Settings.boardSize == Settings.BoardSize.EIGHT ? 7
                            : 9)
                            && board.pieces[toRow][toCol] == PieceType.PLAYER_1_NORMAL) {
                        board.pieces[toRow][toCol] = PieceType.PLAYER_1_KING;
                        board.currentMove.isJustKing = true;
                    }
                }
            }
        }

        return false;
    }


    /**
     * Starts a game. When the CPU moves first in a game that is not two-player, the CPU is started
     * after 0.5 s; otherwise legal moves are computed for the human to play.
     */
    private void updateReady(boolean isRangeMode) {

        if (!Settings.playerFirst
                && Settings.gameType != Settings.GameType.TWO_PLAYER) {
            addAction(Actions.sequence(Actions.delay(0.5f),
                    Actions.after(new Action() {
                        @Override
                        public boolean act(float delta) {
                            isThinking = true;
                            new Android(WorldGameLayer.this, board).start();
                            if (!isGameStarted) {
                                isGameStarted = true;
                            }
                            return true;
                        }
                    })));
        } else {
            board.getLegalMoves(turn);
        }

    }

    /**
     * Does nothing here; captured sprites are handled in updatePieceSpriteAfterMove instead.
     */
    @Override
    public void updatePieceSpriteAfterSeized(PieceSprite p, int oldRow, int oldCol) {

    }

    /**
     * Syncs sprites after the board has undone a move. The returned sprite takes the board's type
     * for its old square, and every occupied square with no visible sprite gets a captured sprite
     * of exactly that type back. If no captured sprite of that type exists, the square stays
     * without a sprite.
     */
    @Override
    public void updatePieceSpriteAfterUndo(PieceSprite p, int oldRow,
                                           int oldCol) {
        p.setPieceType(board.pieceAt(oldRow, oldCol));

        for (int x = 0; x < board.ROWS; x++) {
            for (int y = 0; y < board.COLS; y++) {
                PieceType type = board.pieceAt(x, y);
                // if in old state, there was a piece i.e it's not an empty
                // square
                if (type != PieceType.EMPTY_SQUARE
                        && type != PieceType.NULL) {

                    if (getPieceSprite(x, y) == null) {
                        // bring back a seized piece sprite
                        PieceSprite diedPieceSprite = getDiedPieceSprite(type);

                        if (diedPieceSprite != null) {

                            diedPieceSprite.setRow(x);
                            diedPieceSprite.setCol(y);
                            diedPieceSprite.setPosition(board.getX(x),
                                    board.getY(y));
                            diedPieceSprite.setVisible(true);
                            diedPieceSprites.remove(diedPieceSprite);
                            pieceSprites.add(diedPieceSprite);

                        }
                    }

                }// if empty
            }
        }

        // The board asks for another undo step (isUndoAgain), so another undo follows after 0.2 s,
        // one step at a time.
        if (board.isUndoAgain) {
            addAction(Actions.sequence(Actions.delay(0.2f),
                    Actions.after(new Action() {
                        @Override
                        public boolean act(float delta) {
                            undo();
                            return true;
                        }
                    })));
        } else if (Settings.gameType == Settings.GameType.ONE_PLAYER
                && turn == Turn.PLAYER_1) {
            turn = Turn.PLAYER_2;
            addAction(Actions.sequence(
                    Actions.delay(0.2f),
                    Actions.after(new Action() {
                        @Override
                        public boolean act(float delta) {
                            boolean undoSuccess = undo();
                            // If the second undo fails, the turn is set back to PLAYER_1.
                            // changeTurn then flips it to PLAYER_2, which starts the CPU again.
                            if (!undoSuccess) {
                                turn = Turn.PLAYER_1;
                                changeTurn();
                                isUndoNotAllowed = false;
                                isMoving = false;
                            }
                            return true;
                        }
                    })));
        } else {
            changeTurn();
            isUndoNotAllowed = false;
            isMoving = false;
        }

    }

    /**
     * Restores a fresh game. The flags are cleared and the board is rebuilt; every sprite,
     * captured or not, is reverted and returned to the live list. The turn and header come from
     * Settings, and play starts again through updateReady after 1 s.
     */
    @Override
    public void updatePieceSpriteAfterReset() {

        isThinking = false;
        isGameOver = false;
        isMoving = false;
        isGameStarted = false;

        board.currentMove = null;
        board.legalMoves = null;
        board.createBoard();
        if(selectedPiece != null){
            selectedPiece.setScale(selectedPiece.getToScale());
        }

        for (int i = 0; i < pieceSprites.size(); i++) {
            PieceSprite p = pieceSprites.get(i);
            p.revert();
        }
        for (int i = 0; i < diedPieceSprites.size(); i++) {
            PieceSprite p = diedPieceSprites.get(i);
            p.revert();
            // Captured sprites are appended to the live list before the captured list is cleared,
            // so every sprite appears in the live list exactly once.
            pieceSprites.add(p);
        }

        diedPieceSprites.clear();

        if (Settings.playerFirst) {
            turn = Turn.PLAYER_1;

        } else {
            turn = Turn.PLAYER_2;
        }

        playerOne.changeTurn(Settings.playerFirst);
        playerTwo.changeTurn(!Settings.playerFirst);

        addAction(Actions.sequence(Actions.delay(1.0f),
                Actions.after(new Action() {
                    @Override
                    public boolean act(float delta) {
                        updateReady(true);
                        return true;
                    }
                })));

    }

    /**
     * Returns true when nothing is selected or the selected piece has no capture left to continue.
     * The call can also re-select the continuing piece on the board, through isHadAnotherJump.
     */
    private boolean isJumpCompleted(){
        return selectedPiece==null || !isHadAnotherJump(selectedPiece.getRow(),selectedPiece.getCol(),false);
    }

    /**
     * Reverts one move. The board undoes it for the side to play and exposes it as
     * currentUndoMove, and the sprite on that move's destination slides back to its origin. Undo
     * is refused while an animation runs.
     */
    @Override
    public boolean undo() {
        if (isMoving) {
            return false;
        }
        final boolean canUndo = board.undo(turn);

        if (!canUndo || board.currentUndoMove == null)
            return false;

        else {
            final PieceSprite p = getPieceSprite(board.currentUndoMove.toRow,
                    board.currentUndoMove.toCol);

            if (p != null) {
                float duration = Utility
                        .getMotionDuration(board.currentUndoMove.fromRow,
                                board.currentUndoMove.toRow,
                                board.currentUndoMove.fromCol,
                                board.currentUndoMove.toCol);
                // Row and column go back to the origin before the slide, so the revive scan in
                // updatePieceSpriteAfterUndo sees this square as already holding a sprite.
                p.setRow(board.currentUndoMove.fromRow);
                p.setCol(board.currentUndoMove.fromCol);

                p.addAction(Actions.sequence(
                        Actions.moveTo(
                                board.getX(board.currentUndoMove.fromRow),
                                board.getY(board.currentUndoMove.fromCol),
                                duration, Interpolation.sineOut),
                        Actions.after(new Action() {
                            @Override
                            public boolean act(float delta) {
                                // currentUndoMove is read again when the slide finishes, so it
                                // must not change while the animation runs.
                                isMoving = false;
                                updatePieceSpriteAfterUndo(p,
                                        board.currentUndoMove.fromRow,
                                        board.currentUndoMove.fromCol);
                                return true;
                            }
                        })));

                isUndoNotAllowed = true;
                isMoving = true;

                return true;
            }


            // When no visible sprite stands on the undone destination, the board change remains
            // and true is returned. In that case no animation runs and updatePieceSpriteAfterUndo
            // is not called.
            return true;
        }
    }


    /**
     * turn is the side left without legal moves. It loses in the standard mode; in the non-standard
     * mode the result is reversed, so the stuck side wins.
     */
    private void updateGameOver() {
        if (turn == Turn.PLAYER_1) {
            // In a one-player game the human is player one. With player one stuck under the
            // standard mode, for example, the dialog is YOU_LOSE and the lose sound plays.
            if (Settings.gameType == Settings.GameType.ONE_PLAYER) {
                if (Settings.mode == Settings.Mode.STANDARD) {

                    showDialog(DialogType.YOU_LOSE);


                    // A new Music object is created for each game over. It plays once and disposes
                    // itself through its completion listener.
                    Music lose = Gdx.audio.newMusic(Gdx.files
                            .internal("mfx/lose.mp3"));
                    lose.setLooping(false);
                    lose.setVolume(0.5f);
                    lose.setOnCompletionListener(Music::dispose);
                    lose.play();
                } else {
                    showDialog(DialogType.YOU_WIN);
                    Music bravo = Gdx.audio.newMusic(Gdx.files
                            .internal("mfx/bravo.mp3"));
                    bravo.setLooping(false);
                    bravo.setVolume(1f);
                    bravo.setOnCompletionListener(Music::dispose);
                    bravo.play();
                }
            } else {
                if (Settings.mode == Settings.Mode.STANDARD) {
                    showDialog(DialogType.PLAYER2_WIN);

                } else {
                    showDialog(DialogType.PLAYER1_WIN);

                }
            }
        } else {
            // Here the stuck side is player two, the CPU in one-player games, so the outcomes are
            // the mirror of the branch above.
            if (Settings.gameType == Settings.GameType.ONE_PLAYER) {
                if (Settings.mode != Settings.Mode.STANDARD) {
                    showDialog(DialogType.YOU_LOSE);

                    Music lose = Gdx.audio.newMusic(Gdx.files
                            .internal("mfx/lose.mp3"));
                    lose.setLooping(false);
                    lose.setVolume(0.5f);
                    lose.setOnCompletionListener(Music::dispose);
                    lose.play();
                } else {
                    showDialog(DialogType.YOU_WIN);
                    Music bravo = Gdx.audio.newMusic(Gdx.files
                            .internal("mfx/bravo.mp3"));
                    bravo.setLooping(false);
                    bravo.setVolume(1f);
                    bravo.setOnCompletionListener(Music::dispose);
                    bravo.play();
                }
            } else {
                if (Settings.mode == Settings.Mode.STANDARD) {
                    showDialog(DialogType.PLAYER1_WIN);

                } else {
                    showDialog(DialogType.PLAYER2_WIN);

                }
            }
        }
    }

    /**
     * Returns the flag that is true between starting the CPU and receiving its cpuMove.
     */
    @Override
    public boolean isThinking() {
        return isThinking;
    }

    /**
     * Dialog display is passed on to the game manager.
     */
    @Override
    public void showDialog(DialogType type) {
        this.gameManager.showDialog(type);
    }

    /**
     * The image is added as a child of this layer, drawn after the actors added before it.
     */
    @Override
    public void addAnimation(Image image) {
        addActor(image);
    }
}
