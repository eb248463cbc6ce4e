/*
 * Builds a player indicator from two layers, one highlighted and one dimmed, and keeps exactly one
 * of them attached as a child. The constructor scales the given size by the world ratio. Each
 * layer stacks a background and a centred player portrait. The two layers differ only in their
 * background region, and the portrait is chosen by player slot and game type. changeTurn swaps
 * which layer is attached without rebuilding either one.
 */
package com.game.damamaroc.models;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.damamaroc.Settings;
import com.game.damamaroc.assets.Assets;
import com.dalrarel.mtx.settings.AppSettings;
import com.dalrarel.mtx.utils.UtilsOrigin;

public class PlayerTurn extends Group{

    Group turnOn;
    Group turnOff;

    public PlayerTurn(float width, float height, boolean isFirstPlayer, boolean isTurnOn){
        // Callers pass base sizes, and both layers and their backgrounds use the scaled size.
        float worldRatio = AppSettings.getWorldSizeRatio();
        width *= worldRatio;
        height *= worldRatio;
        this.setSize(width, height);


        Image backOff = new Image(Assets.player_back[0][0]);
        Image backOn  = new Image(Assets.player_back[0][1]);
        backOff.setSize(width, height);
        backOn.setSize(width, height);

        Image frontOn;
        Image frontOff;

        // The first player always uses column 0. Otherwise a one-player game uses column 1, and
        // two-player or any other game type uses column 2.
        if(isFirstPlayer){
            frontOn = new Image(Assets.players[0][0]);
            frontOff = new Image(Assets.players[0][0]);
        }else{
            if(Settings.gameType == Settings.GameType.ONE_PLAYER){
                frontOn = new Image(Assets.players[0][1]);
                frontOff = new Image(Assets.players[0][1]);
            }else if(Settings.gameType == Settings.GameType.TWO_PLAYER){
                frontOn = new Image(Assets.players[0][2]);
                frontOff = new Image(Assets.players[0][2]);
            }else{
                frontOn = new Image(Assets.players[0][2]);
                frontOff = new Image(Assets.players[0][2]);
            }
        }

        // A centre origin makes the scale below shrink or grow each portrait around its middle.
        // The positioning further down uses the unscaled size, so the portrait still appears
        // centred.
        UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER, frontOn, frontOff);

        // For example, a world ratio of 1.5 gives a portrait scale of 1.2.
        frontOn.setScale(AppSettings.getWorldSizeRatio()*0.8f);
        frontOff.setScale(AppSettings.getWorldSizeRatio()*0.8f);

        turnOn = new Group();
        turnOn.setSize(width, height);
        turnOn.addActor(backOn);
        frontOn.setPosition((turnOn.getWidth() - frontOn.getWidth())/2.f,
                (turnOn.getHeight() - frontOn.getHeight())/2.f);
        turnOn.addActor(frontOn);


        turnOff = new Group();
        turnOff.setSize(width, height);
        turnOff.addActor(backOff);

        frontOff.setPosition((turnOff.getWidth() - frontOff.getWidth())/2.f,
                (turnOff.getHeight() - frontOff.getHeight())/2.f);

        turnOff.addActor(frontOff);

        if(isTurnOn){
            addActor(turnOn);
        }else{
            addActor(turnOff);
        }

    }

    /**
     * Both layers are removed first, so at most one stays attached. Removing an actor that has no
     * parent does nothing, so this works whichever layer was showing.
     */
    public void changeTurn(boolean isTurnOn){
        turnOn.remove();
        turnOff.remove();

        if(isTurnOn){
            addActor(turnOn);
        }else{
            addActor(turnOff);
        }
    }
}
