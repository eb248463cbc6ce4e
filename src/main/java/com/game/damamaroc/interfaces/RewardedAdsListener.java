/*
 * Declares one callback that receives an integer number of extra undos.
 */
package com.game.damamaroc.interfaces;

public interface RewardedAdsListener {
    void setExtraUndo(int point);
}
