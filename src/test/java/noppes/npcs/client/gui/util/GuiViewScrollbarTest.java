/*
 * Checks GuiViewScrollbar against a stub layout whose length a test can change and which counts
 * updateView calls: offsets clamp to 0 through length minus view, and track clicks move the caret.
 */
package noppes.npcs.client.gui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Ten rows, three in view, on a 100 px track: 10 px a row, a 30 px caret. */
public class GuiViewScrollbarTest {
    private int length = 10;
    private int updates;
    private final GuiViewScrollbar bar = new GuiViewScrollbar(new GuiViewScrollbar.ViewLayout() {
        public int getLength() { return length; }
        public int getView() { return 3; }
        public void updateView() { updates++; }
    });

    @Before
    public void setUp() {
        bar.getRect().setBounds(0, 0, 6, 100);
        bar.init();
        // Reset after init so only the tests' own changes are counted.
        updates = 0;
    }

    @Test
    public void offsetStaysBetweenZeroAndLengthLessView() {
        // -4 clamps to 0, the offset already held, so false means no change; 50 clamps to 10 - 3 =
        // 7.
        assertFalse(bar.setOffset(-4));
        assertEquals(0, bar.getOffset());
        assertTrue(bar.setOffset(50));
        assertEquals(7, bar.getOffset());
        assertFalse(bar.setOffset(8));
        // With 2 rows and 3 in view the top is 0, so 1 clamps there, a change from 7; updates
        // counts this and the move to 7.
        length = 2;
        assertTrue(bar.setOffset(1));
        assertEquals(0, bar.getOffset());
        assertEquals(2, updates);
    }

    @Test
    public void leftClickOnTheTrackCentresTheCaretOnThePointerUntilRelease() {
        bar.handleMouseClicked(3, 52, 1);
        bar.handleMouseClicked(20, 52, 0);
        assertEquals(0, bar.getOffset());
        assertFalse(bar.isFocused());

        // The caret, at 70-100, centres on the pointer and follows it until release.
        bar.setOffset(7);
        // Centring the 30 px caret on y 45 puts its top at 30, offset 3; releasing at 75 puts it
        // at 60, offset 6.
        bar.handleMouseClicked(3, 45, 0);
        assertEquals(3, bar.getOffset());
        assertTrue(bar.isFocused());
        bar.handleMouseReleased(3, 75, 0);
        assertEquals(6, bar.getOffset());
        assertFalse(bar.isFocused());
    }
}
