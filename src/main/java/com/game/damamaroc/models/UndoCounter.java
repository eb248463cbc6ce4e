/*
 * Shows a numeric badge made of a background image at the world-ratio-scaled size. A fill-parent
 * Table centres a Label over it. The label starts at 3 and is rewritten through setLblCount.
 */
package com.game.damamaroc.models;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.game.damamaroc.assets.Assets;
import com.dalrarel.mtx.settings.AppSettings;

public class UndoCounter extends Group {

    Label lblCount;

    public UndoCounter(float width, float height){
        float worldRatio = AppSettings.getWorldSizeRatio();
        width *= worldRatio;
        height *= worldRatio;

        setSize(width, height);


        Image back = new Image(Assets.mUndoCounterBack);
        back.setSize(width, height);

        lblCount = new Label("3", Assets.skin);
        Table table = new Table();
        table.setFillParent(true);
        table.add(lblCount).center().fill();

        addActor(back);
        addActor(table);
    }

    /**
     * The value is shown as given, zero or negative included, with no range check.
     */
    public void setLblCount(int undoCounter){
        lblCount.setText(undoCounter+"");
    }

}
