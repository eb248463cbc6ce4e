package com.dalrarel.mtx.scene2d.effects;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * Scale effects: SC_BTO scales to the given scale, SC_BTN by the given ratio; both then go back
 * to the scale the actor had. The actor is added to group when one is given, and removed at the
 * end when removeActor is set.
 */
public class EffectCreator {

	public static void create_SC_BTO(Actor actor, float scaleX, float scaleY, float duration,
			Group group, boolean removeActor) {
		scaleAndBack(actor, scaleX, scaleY, duration, group, removeActor);
	}

	public static void create_SC_BTN(Actor actor, float scaleRatioX, float scaleRatioY, float duration,
			Group group, boolean removeActor) {
		scaleAndBack(actor, actor.getScaleX() * scaleRatioX, actor.getScaleY() * scaleRatioY, duration,
				group, removeActor);
	}

	private static void scaleAndBack(Actor actor, float scaleX, float scaleY, float duration,
			Group group, boolean removeActor) {
		SequenceAction sequence = Actions.sequence(Actions.scaleTo(scaleX, scaleY, duration),
				Actions.scaleTo(actor.getScaleX(), actor.getScaleY(), duration));
		if (removeActor) {
			sequence.addAction(Actions.removeActor());
		}
		actor.addAction(sequence);
		if (group != null) {
			group.addActor(actor);
		}
	}
}
