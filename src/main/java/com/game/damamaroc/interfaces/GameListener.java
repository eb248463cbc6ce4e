/*
 * Declares callbacks for piece-sprite updates after a move, capture, undo or reset, and for
 * dialogs, animations and CPU moves. GameManager implements it and forwards isThinking, undo and
 * the reset update to its WorldGameLayer.
 */
package com.game.damamaroc.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.damamaroc.DialogType;
import com.game.damamaroc.Move;
import com.game.damamaroc.PieceSprite;

public interface GameListener {
    boolean isThinking();
    void updatePieceSpriteAfterMove (PieceSprite pieceSprite, int targetX, int targetY);
    void updatePieceSpriteAfterSeized (PieceSprite pieceSprite, int targetX, int targetY);
    void updatePieceSpriteAfterUndo (PieceSprite pieceSprite, int targetX, int targetY);
    void updatePieceSpriteAfterReset();
    void showDialog(DialogType dialogType);
    void addAnimation (Image animation);
    void cpuMove(Move move);
    boolean undo();
}
