/*
 * Drives the frame shown by this Image from per-frame act calls: stateTime gathers delta until the
 * animation reports finished, and from then on every call shows frame 0.
 */
package com.game.damamaroc.models;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Image that plays an Animation once and then goes back to showing frame 0.
 */
public class EmojiAnimator extends Image{

    protected Animation<TextureRegion> animation = null;
    private float stateTime = 0;

    public EmojiAnimator(Animation<TextureRegion> animation) {
        super(animation.getKeyFrame(0));
        this.animation = animation;
    }

    @Override
    public void act(float delta) {
        // stateTime is never reset, so each instance plays its animation only once. The casts rely
        // on the Image(TextureRegion) constructor having wrapped the first frame in a
        // TextureRegionDrawable.
        if(!animation.isAnimationFinished(stateTime)){
            stateTime += delta;
            ((TextureRegionDrawable) getDrawable()).setRegion(animation
                    .getKeyFrame(stateTime, false));
        }else{
            ((TextureRegionDrawable) getDrawable()).setRegion(animation
                    .getKeyFrame(0));
        }
        super.act(delta);
    }
}
