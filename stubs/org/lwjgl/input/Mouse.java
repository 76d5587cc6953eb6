// Stand-in for the mouse device: an event queue that a run fills, read as the game reads the device.
// Positions are display pixels with y counted from the bottom edge.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Queue;

public class Mouse {
    private static final Queue<int[]> events = new ArrayDeque<>();
    private static int[] event = {0, 0, -1, 0, 0};
    private static int x, y;

    /** Queues an event: a button pressed or released (button -1 for none) or a wheel turn, at x, y. */
    public static void addEvent(int x, int y, int button, boolean state, int wheel) {
        events.add(new int[]{x, y, button, state ? 1 : 0, wheel});
    }

    public static boolean next() {
        if (events.isEmpty()) {
            return false;
        }
        event = events.poll();
        x = event[0];
        y = event[1];
        return true;
    }

    public static int getEventX() {
        return event[0];
    }

    public static int getEventY() {
        return event[1];
    }

    public static int getEventButton() {
        return event[2];
    }

    public static boolean getEventButtonState() {
        return event[3] != 0;
    }

    public static int getEventDWheel() {
        return event[4];
    }

    public static int getX() {
        return x;
    }

    public static int getY() {
        return y;
    }

    /**
     * Only stores the position; LWJGL also moves the system cursor.
     */
    public static void setCursorPosition(int newX, int newY) {
        x = newX;
        y = newY;
    }
}
