// Stand-in for the keyboard device: an event queue that a run fills, read as the game reads the device.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Queue;

public class Keyboard {
    public static final int KEY_ESCAPE = 1;
    public static final int KEY_BACK = 14;

    private static final Queue<Object[]> events = new ArrayDeque<>();
    private static Object[] event = {0, '\0', false};

    /** Queues a key going down (state true) or up, with the character it types. */
    public static void addEvent(int key, char character, boolean state) {
        events.add(new Object[]{key, character, state});
    }

    /**
     * Unlike LWJGL, which throws before the keyboard is created, no check.
     */
    public static boolean next() {
        if (events.isEmpty()) {
            return false;
        }
        event = events.poll();
        return true;
    }

    public static int getEventKey() {
        return (Integer) event[0];
    }

    public static char getEventCharacter() {
        return (Character) event[1];
    }

    public static boolean getEventKeyState() {
        return (Boolean) event[2];
    }
}
