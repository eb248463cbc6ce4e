/*
 * Starts one of two EffectCreator effects on a scene2d actor. Both use the shared 0.9 scale on
 * each axis and a 0.1 s duration.
 */
package com.game.damamaroc.managers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalrarel.mtx.scene2d.effects.EffectCreator;

public class EffectManager {

    //-----------------------------------------------------TIMERS-----------------------------------------------------//
    private static final float GENERAL_BUTTON_SCALE = 0.9f;
    private static final float GENERAL_BUTTON_EFFECT_DURATION = 0.1f;
    //-----------------------------------------------------TIMERS-----------------------------------------------------//


    //Run general button effect
    public static void runGeneralButtonEffect(Actor actor) {
        // Clearing first removes any action still running on the actor, so a rapid second press
        // starts its effect alone instead of alongside the first.
        actor.clearActions();
        EffectCreator.create_SC_BTO(actor, GENERAL_BUTTON_SCALE, GENERAL_BUTTON_SCALE, GENERAL_BUTTON_EFFECT_DURATION, null, false);
    }

    //Run scale button effect
    public static void runScaleButtonEffect(Actor actor) {
        // The actor is cleared the same way, then the other EffectCreator effect runs with
        // identical arguments.
        actor.clearActions();
        EffectCreator.create_SC_BTN(actor, GENERAL_BUTTON_SCALE, GENERAL_BUTTON_SCALE, GENERAL_BUTTON_EFFECT_DURATION, null, false);
    }
}
