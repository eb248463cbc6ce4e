/*
 * Robolectric test of start-up: the game view and a banner ad share a RelativeLayout with the
 * banner at the bottom. The loading screen shows first and the main menu after 1.5 game seconds.
 */
package com.game.damamaroc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.game.damamaroc.screens.LoadingScreen;
import com.game.damamaroc.screens.MainMenuScreen;
import com.google.android.gms.ads.AdView;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsLoadingScreenThenMainMenuWithBannerAtBottom() {
        Device device = new Device();

        ViewGroup layout = (ViewGroup) device.view().getParent();
        // Child 1 of the game view's parent is the banner, aligned to the parent's bottom edge.
        assertTrue(layout.getChildAt(1) instanceof AdView);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) layout.getChildAt(1).getLayoutParams())
                .getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertTrue(device.screen() instanceof LoadingScreen);

        device.waitSeconds(1.5);

        assertTrue(device.screen() instanceof MainMenuScreen);
        String shown = device.describe();
        // Passing shown as the message prints the whole description when a check fails, and the
        // one-player button's position is checked exactly.
        assertTrue(shown, shown.contains("button oneplayer at (240, 328)"));
        assertTrue(shown, shown.contains("button twoplayer"));
        assertTrue(shown, shown.contains("button options"));
    }
}
