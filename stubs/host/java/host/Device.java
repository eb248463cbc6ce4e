/*
 * Host stand-in for an Android device: starts AndroidLauncher under Robolectric, gives it a
 * 480 x 800 surface in place of the GL surface (nothing is drawn), draws frames in real time,
 * feeds touches and the back key through the Android view as a finger would, and tells what the
 * screen holds.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dalrarel.mtx.scene2d.ui.ButtonLight;
import com.dalrarel.mtx.screen.AbstractScreen;
import com.dalrarel.mtx.settings.AppSettings;
import com.game.damamaroc.AndroidLauncher;
import com.game.damamaroc.Board;
import com.game.damamaroc.BoardEight;
import com.game.damamaroc.CheckersGame;
import com.game.damamaroc.PieceSprite;
import com.game.damamaroc.PieceType;
import com.game.damamaroc.Settings;
import com.game.damamaroc.assets.Assets;
import com.game.damamaroc.models.PlayerTurn;
import com.game.damamaroc.models.UndoCounter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class Device {

    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    public final AndroidLauncher activity;
    private final AndroidGraphics graphics;
    private final GL10 gl;
    private Intent lastStartedIntent;

    public Device() {
        // A new process starts with the settings' initial values.
        Settings.gameType = Settings.GameType.ONE_PLAYER;
        Settings.soundEnabled = true;
        Settings.forceJump = true;
        Settings.longMove = true;
        Settings.backwardMove = false;
        Settings.isPolishCheckers = true;
        Settings.playerFirst = true;
        Settings.level = Settings.Level.INTERMEDIATE;
        Settings.mode = Settings.Mode.STANDARD;
        // Every media source reports a 200 ms duration and no preparation delay, whatever the file
        // holds; a real MediaPlayer takes its duration from the file.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        graphics = (AndroidGraphics) activity.getGraphics();
        // This GL answers glGetString with a fixed version string and returns null for every other
        // call. A real GL10 carries out each call and returns the driver's results.
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
        // Android passes the surface's chosen EGLConfig here; this passes null.
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
        frame();
    }

    public CheckersGame game() {
        return (CheckersGame) activity.getApplicationListener();
    }

    public Screen screen() {
        return game().getScreen();
    }

    public View view() {
        return graphics.getView();
    }

    public void frame() {
        // Frames are drawn only when a test calls frame, not on a render thread of their own as
        // GLSurfaceView does. The main looper is idled on both sides of each frame so that work
        // posted to it runs.
        shadowOf(Looper.getMainLooper()).idle();
        graphics.onDrawFrame(gl);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws frames in real time for the given seconds. */
    public void waitSeconds(double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        do {
            frame();
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.nanoTime() < end);
    }

    /** Screen pixels, y down. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        waitSeconds(0.1);
        touch(MotionEvent.ACTION_UP, x, y);
        waitSeconds(0.1);
    }

    /** Taps the first control whose line in describe() starts with the given words. */
    public void tapOn(String control) {
        for (String line : describe().split("\n")) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("at \\((-?\\d+), (-?\\d+)\\)").matcher(line);
            if (line.trim().startsWith(control) && m.find()) {
                tap(Float.parseFloat(m.group(1)), Float.parseFloat(m.group(2)));
                return;
            }
        }
        throw new IllegalStateException("no " + control + " on the screen:\n" + describe());
    }

    public void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        waitSeconds(0.1);
        for (int i = 1; i <= 5; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
            waitSeconds(0.03);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        waitSeconds(0.1);
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frame();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitSeconds(0.1);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event gets its own downTime equal to its eventTime, with one pointer and no meta
        // state. Android instead gives every event of a gesture the downTime of its ACTION_DOWN.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
    }

    /** The screen point of a board square. */
    public float[] square(int row, int col) {
        Board board = new BoardEight();
        return new float[] {board.getX(row) + board.SQUARE_SIZE_X / 2,
                AppSettings.SCREEN_H - board.getY(col) - board.SQUARE_SIZE_Y / 2};
    }

    public void dragSquare(int fromRow, int fromCol, int toRow, int toCol) {
        float[] from = square(fromRow, fromCol);
        float[] to = square(toRow, toCol);
        drag(from[0], from[1], to[0], to[1]);
    }

    /** What the screen holds, one thing a line. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Screen screen = screen();
        out.append("screen: ").append(screen == null ? "none" : screen.getClass().getSimpleName()).append('\n');
        List<PieceSprite> pieces = new ArrayList<>();
        if (screen instanceof AbstractScreen) {
            describe(((AbstractScreen) screen).getStage().getRoot(), "  ", out, pieces);
        }
        if (!pieces.isEmpty()) {
            out.append(board(pieces));
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        out.append("latest toast: ").append(toast == null ? "none" : toast).append('\n');
        Intent intent;
        // Robolectric records started activities instead of opening them. This drains that record
        // and keeps the last intent, so it is still reported after an earlier describe call
        // consumed it.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            lastStartedIntent = intent;
        }
        out.append("last started intent: ").append(describe(lastStartedIntent)).append('\n');
        if (activity.isFinishing()) {
            out.append("the app has closed\n");
        }
        return out.toString();
    }

    private static String describe(Intent intent) {
        if (intent == null) {
            return "none";
        }
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            return "chooser \"" + intent.getStringExtra(Intent.EXTRA_TITLE) + "\" for " + describe(shared);
        }
        StringBuilder s = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getCategories() != null) {
            s.append(' ').append(intent.getCategories());
        }
        if (intent.getData() != null) {
            s.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            s.append(' ').append(intent.getType());
        }
        if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
            s.append(" text \"").append(intent.getStringExtra(Intent.EXTRA_TEXT)).append('"');
        }
        return s.toString();
    }

    private void describe(Actor actor, String indent, StringBuilder out, List<PieceSprite> pieces) {
        if (!actor.isVisible() || !(actor instanceof Group || onScreen(actor))) {
            return;
        }
        if (actor instanceof PieceSprite) {
            pieces.add((PieceSprite) actor);
            return;
        }
        if (actor instanceof Window && !onScreen(actor)) {
            return;
        }
        if (actor instanceof UndoCounter) {
            Label count = find((Group) actor, Label.class);
            out.append(indent).append("undo counter: ").append(count == null ? "" : count.getText()).append('\n');
            return;
        }
        if (actor instanceof PlayerTurn) {
            out.append(indent).append("turn badge: ").append(hasRegion((Group) actor, Assets.player_back[0][1]) ? "on" : "off")
                    .append('\n');
            return;
        }
        if (actor instanceof CheckBox) {
            CheckBox box = (CheckBox) actor;
            int index = box.getZIndex();
            Actor next = box.getParent().getChildren().size > index + 1 ? box.getParent().getChildren().get(index + 1) : null;
            Actor previous = index > 0 ? box.getParent().getChildren().get(index - 1) : null;
            String name = next instanceof Label ? ((Label) next).getText().toString()
                    : next instanceof Image ? regionName(next) : previous instanceof Image ? regionName(previous) : "";
            out.append(indent).append("checkbox \"").append(name).append("\" ").append(box.isChecked() ? "[x]" : "[ ]")
                    .append(at(actor)).append('\n');
            return;
        }
        if (actor instanceof TextButton) {
            out.append(indent).append("button \"").append(((TextButton) actor).getText()).append("\"").append(at(actor)).append('\n');
            return;
        }
        if (actor instanceof ButtonLight) {
            ButtonLight button = (ButtonLight) actor;
            out.append(indent).append("button ").append(name(button.getTextureRegion()))
                    .append(button.isToggleActive() ? " (on)" : "").append(at(actor)).append('\n');
            return;
        }
        if (actor instanceof Image && actor.getListeners().size > 0) {
            out.append(indent).append("button ").append(regionName(actor)).append(at(actor)).append('\n');
            return;
        }
        if (actor instanceof Label) {
            String text = ((Label) actor).getText().toString().trim();
            if (!text.isEmpty()) {
                out.append(indent).append("text \"").append(text.replaceAll("\\s*\\n\\s*", " / ")).append("\"\n");
            }
            return;
        }
        if (actor instanceof Window) {
            out.append(indent).append("dialog:\n");
            indent = indent + "  ";
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                describe(child, indent, out, pieces);
            }
        }
    }

    private static String board(List<PieceSprite> pieces) {
        Board board = new BoardEight();
        char[][] cells = new char[board.ROWS][board.COLS];
        for (int row = 0; row < board.ROWS; row++) {
            for (int col = 0; col < board.COLS; col++) {
                cells[row][col] = (row % 2 == col % 2) ? '.' : ' ';
            }
        }
        StringBuilder grown = new StringBuilder();
        for (PieceSprite p : pieces) {
            if (p.getScaleX() > 1.15f) {
                grown.append(" (").append(p.getRow()).append(", ").append(p.getCol()).append(')');
            }
            PieceType type = p.getPieceType();
            cells[p.getRow()][p.getCol()] = type == PieceType.PLAYER_1_NORMAL ? 'p' : type == PieceType.PLAYER_1_KING ? 'P'
                    : type == PieceType.PLAYER_2_NORMAL ? 'c' : type == PieceType.PLAYER_2_KING ? 'C' : '?';
        }
        StringBuilder s = new StringBuilder("  board (p/P player 1 piece/king, c/C player 2 piece/king; drag from square to square):\n");
        for (int col = board.COLS - 1; col >= 0; col--) {
            s.append(String.format("    col %d (y %3d): ", col, Math.round(AppSettings.SCREEN_H - board.getY(col) - board.SQUARE_SIZE_Y / 2)));
            for (int row = 0; row < board.ROWS; row++) {
                s.append(cells[row][col]).append(' ');
            }
            s.append('\n');
        }
        s.append(String.format("    %-15s", "row:"));
        for (int row = 0; row < board.ROWS; row++) {
            s.append(row).append(' ');
        }
        s.append(String.format("%n    %-15s", "row x:"));
        for (int row = 0; row < board.ROWS; row++) {
            s.append(Math.round(board.getX(row) + board.SQUARE_SIZE_X / 2)).append(' ');
        }
        s.append('\n');
        if (grown.length() > 0) {
            s.append("    touched piece (row, col):").append(grown).append('\n');
        }
        return s.toString();
    }

    private static boolean onScreen(Actor actor) {
        Vector2 a = actor.localToStageCoordinates(new Vector2(0, 0));
        Vector2 b = actor.localToStageCoordinates(new Vector2(actor.getWidth(), actor.getHeight()));
        return Math.max(a.x, b.x) > 0 && Math.min(a.x, b.x) < AppSettings.SCREEN_W
                && Math.max(a.y, b.y) > 0 && Math.min(a.y, b.y) < AppSettings.SCREEN_H;
    }

    private static String at(Actor actor) {
        Vector2 c = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return " at (" + Math.round(c.x) + ", " + Math.round(AppSettings.SCREEN_H - c.y) + ")";
    }

    private static <T extends Actor> T find(Group group, Class<T> type) {
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Group) {
                T found = find((Group) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean hasRegion(Group group, TextureRegion region) {
        for (Actor child : group.getChildren()) {
            if (child instanceof Image && ((Image) child).getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) ((Image) child).getDrawable()).getRegion() == region) {
                return true;
            }
            if (child instanceof Group && hasRegion((Group) child, region)) {
                return true;
            }
        }
        return false;
    }

    private static String regionName(Actor image) {
        Object drawable = ((Image) image).getDrawable();
        return drawable instanceof TextureRegionDrawable ? name(((TextureRegionDrawable) drawable).getRegion()) : "image";
    }

    /** The name of the Assets field that holds the region, e.g. "undo" for mUndo. */
    private static String name(TextureRegion region) {
        for (Field field : Assets.class.getFields()) {
            try {
                if (Modifier.isStatic(field.getModifiers()) && field.get(null) == region) {
                    return field.getName().replaceFirst("^m(?=[A-Z])", "").replace("_button", "").toLowerCase();
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return "image";
    }
}
