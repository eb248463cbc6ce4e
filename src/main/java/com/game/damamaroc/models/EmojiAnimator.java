package com.game.damamaroc.models;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Image that plays an Animation once and then goes back to showing frame 0. The frames must be
 * TextureRegions, because the constructor and act() cast them.
 */
public class EmojiAnimator extends Image{

    protected Animation animation = null;
    private float stateTime = 0;

    public EmojiAnimator(Animation animation) {
        super((TextureRegion)animation.getKeyFrame(0));
        this.animation = animation;
    }

    @Override
    public void act(float delta) {
        // stateTime is never reset, so once the animation finishes it stays on frame 0 and does
        // not replay.
        if(!animation.isAnimationFinished(stateTime)){
            stateTime += delta;
            ((TextureRegionDrawable) getDrawable()).setRegion((TextureRegion) animation
                    .getKeyFrame(stateTime, false));
        }else{
            ((TextureRegionDrawable) getDrawable()).setRegion((TextureRegion) animation
                    .getKeyFrame(0));
        }
        super.act(delta);
    }
}
