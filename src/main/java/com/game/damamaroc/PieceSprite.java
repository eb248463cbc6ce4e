/*
 * Draws one checkers piece as a scene2d actor that tracks its board cell and piece type and
 * animates changes. It remembers its starting cell, screen position and type, so revert can slide
 * it back to the start and restore its look. setPieceType switches between the normal texture and
 * the king texture and plays a brief shrink-from-enlarged effect.
 */
package com.game.damamaroc;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.damamaroc.interfaces.GameListener;
import com.dalrarel.mtx.scene2d.AbstractActorLight;
import com.dalrarel.mtx.settings.AppSettings;

public class PieceSprite  extends AbstractActorLight {

    private final MoveAction action = MoveAction.MOVE;
    private int row, col;
    private PieceType pieceType;
    private final TextureRegion[][] textureRegions;

    private final int default_row, default_col;
    private final float default_posX, default_posY;
    private final PieceType default_pieceType;
    private GameListener scene;

    private Actions move;

    public PieceSprite(GameListener scene, int row, int col, float x, float y, PieceType pieceType, TextureRegion[][] textureRegions) {
        // The size is 50 units scaled by the app's world size ratio, and the sprite starts with
        // the normal texture.
        super(textureRegions[0][0], true, x, y, 50f * AppSettings.getWorldSizeRatio(), 50f * AppSettings.getWorldSizeRatio());
        this.textureRegions = textureRegions;
        this.pieceType = pieceType;

        default_row = row;
        default_col = col;
        default_posX = x;
        default_posY = y;
        default_pieceType = pieceType;
        this.scene = scene;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getRow() {
        return row;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public int getCol() {
        return col;
    }

    public void setPieceType(PieceType pieceType) {
        // Ignoring EMPTY_SQUARE keeps the sprite's last real type when its cell is cleared, and
        // the equality check stops the effect from replaying.
        if (pieceType == this.pieceType || pieceType == PieceType.EMPTY_SQUARE) {
            return;
        }
        this.pieceType = pieceType;

        // The sprite starts at 1.2 times its size and shrinks to 1.0 over 0.3 seconds.
        setScale(getFromScale());
        addAction(Actions.scaleTo(getToScale(), getToScale(), 3f / 10f));

        if (pieceType == PieceType.PLAYER_1_NORMAL || pieceType == PieceType.PLAYER_2_NORMAL) {
            setTextureRegion(textureRegions[0][0], true);
        } else {
            setTextureRegion(textureRegions[0][1], true);
        }
    }

    public PieceType getPieceType() {
        return pieceType;
    }

    public void revert() {
        // The duration is computed before row and col are reset, because it depends on the
        // distance still left to travel.
        float duration = Utility.getMotionDuration(row, default_row, col, default_col);

        row = default_row;
        col = default_col;
        pieceType = default_pieceType;
        if (pieceType == PieceType.PLAYER_1_NORMAL || pieceType == PieceType.PLAYER_2_NORMAL) {
            setTextureRegion(textureRegions[0][0], true);
        } else {
            setTextureRegion(textureRegions[0][1], true);
        }
        setVisible(true);
        addAction(Actions.moveTo(default_posX, default_posY, duration, Interpolation.sineOut));
    }

    public float getFromScale() {
        return 1.2f;
    }

    public float getFromScaleCPU() {
        return 1.1f;
    }

    public float getToScale() {
        return 1.0f;
    }
}
