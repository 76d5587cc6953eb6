/*
 * Scrollbar that maps a scroll offset in the layout's own units onto a track, and moves that
 * offset by dragging the caret or clicking the track. Its length and view come from ViewLayout;
 * whenever the offset changes, the layout is told to refresh through updateView() and the caret
 * rectangle is recomputed. A drag starts in handleMouseClicked, follows the pointer on every
 * draw() call while focused, and ends in handleMouseReleased. init() must run once the rectangle
 * is sized, because the caret geometry depends on it.
 */
package noppes.npcs.client.gui.util;

import java.util.Optional;

import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.util.Rectangle;

public class GuiViewScrollbar extends GuiComp {

    private final ViewLayout layout;
    private final Type type;

    public enum Type { VERTICAL, HORIZONTAL }

    /**
     * Supplies the total and visible extents in the same units as the offset, and is called back
     * through updateView() to reposition its content.
     */
    public interface ViewLayout {

        int getLength();    // XXX : 面板總尺寸

        int getView();      // XXX : 面板可見尺寸

        void updateView();

    }

    /**
     * Caret position and size in scrollbar-local pixels.
     */
    private final Rectangle caretRect = new Rectangle();
    private Icon background;
    private Icon caret;
    private int offset = 0;
    /**
     * While present, the pointer's pixel distance from the caret's leading edge; its presence
     * marks a drag in progress.
     */
    private Optional<Integer> dragOffset = Optional.empty();

    public GuiViewScrollbar(ViewLayout layout) {
        this(layout, Type.VERTICAL);
    }

    public GuiViewScrollbar(ViewLayout layout, Type type) {
        this.layout = layout;
        this.type = type;
    }

    public ViewLayout getLayout() { return layout; }

    public Type getType() { return type; }

    public Icon getBackground() { return background; }

    public void setBackground(Icon background) { this.background = background; }

    public Icon getCaret() { return caret; }

    public void setCaret(Icon caret) { this.caret = caret; }

    public int getLength() {
        return layout.getLength();
    }

    public int getView(){
        return layout.getView();
    }

    public int getOffset() { return offset; }

    public boolean isFocused() { return dragOffset.isPresent(); } // XXX : 拖曳中

    /**
     * Clamps to [0, length − view], which gives 0 when the view is at least as long as the
     * content. Returns true and refreshes the layout and caret only if the value actually changed.
     */
    public boolean setOffset(int offset) {
        offset = Math.max(0, Math.min(offset, getLength() - getView()));
        if(this.offset != offset) {
            this.offset = offset;
            layout.updateView();
            updateCaretRect();
            return true;
        }
        return false;
    }

    public void init() {    // XXX : 初始化面板
        dragOffset = Optional.empty();
        layout.updateView();
        updateCaretRect();
    }

    /**
     * Example: track 100 px, length 400, view 100 gives 0.25 px per unit and a 25-px caret; offset
     * 150 puts the caret at y=38 (37.5 rounded). The min() keeps the caret from running past the
     * track end.
     */
    private void updateCaretRect() {    // XXX : 更新滾軸位置
        float nodeSize = getNodeSize();
        int scrollSize = Math.round(nodeSize * getView());
        if(type == Type.VERTICAL) {
            caretRect.setLocation(0, Math.round(nodeSize * offset));
            caretRect.setSize(getRect().getWidth(), Math.min(scrollSize, getRect().getHeight() - Math.round(nodeSize * offset)));
        } else {
            caretRect.setLocation(Math.round(nodeSize * offset), 0);
            caretRect.setSize(Math.min(scrollSize, getRect().getWidth() - Math.round(nodeSize * offset)), getRect().getHeight());
        }
    }

    /**
     * Pixels per layout unit along the scroll axis.
     */
    private float getNodeSize()  {
        return getSize() * (1.0F / getLength());
    }

    private int getSize() {
        return type == Type.VERTICAL ? getRect().getHeight():getRect().getWidth();
    }

    public void draw(int mouseX, int mouseY, float tickLength) {    // XXX : 繪圖(位移)
        // Updating during draw makes a drag follow the pointer each frame without a separate
        // mouse-move handler.
        if(isFocused()) {
            updateCaretState(mouseX - getRect().getX(), mouseY - getRect().getY());
        }
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(getRect().getX(), getRect().getY(), 0.0F);
        drawBackground(mouseX, mouseY, tickLength);
        drawCaret(mouseX, mouseY, tickLength);
        GlStateManager.func_179121_F();
    }

    protected void drawBackground(int mouseX, int mouseY, float tickLength) {   // XXX : 繪製背景
        if(background != null) {
            background.draw(0, 0, getRect().getWidth(), getRect().getHeight());
        }
    }

    protected void drawCaret(int mouseX, int mouseY, float tickLength) {        // XXX : 繪製滾軸
        if(caret != null){
            caret.draw(caretRect.getX(), caretRect.getY(), caretRect.getWidth(), caretRect.getHeight());
        }
    }

    private void updateCaretState(int mouseX, int mouseY) {
        // Converts the caret's leading-edge pixel back to units. Example: 0.25 px/unit, pointer at
        // y=60 grabbed 10 px in, gives 50/0.25 = 200, which setOffset then clamps.
        setOffset(Math.max(0, Math.round(((type == Type.VERTICAL ? mouseY:mouseX) - dragOffset.get()) / getNodeSize())));
    }

    /**
     * Returns false only while a drag is already under way; a left click inside the bar starts one
     * and jumps the offset at once.
     */
    public boolean handleMouseClicked(int mouseX, int mouseY, int button) { // XXX : 開始拖曳滾軸
        if(!isFocused()) {
            if(button == 0 && getRect().contains(mouseX, mouseY)) { // XXX : 左鍵(位移內)
                mouseX -= getRect().getX();
                mouseY -= getRect().getY();
                if(caretRect.contains(mouseX, mouseY)) {    // XXX : 如果位於滾軸
                    // Grabbing the caret keeps the pointer's offset within it, so the caret does
                    // not jump.
                    dragOffset = Optional.of(type == Type.VERTICAL ? mouseY - caretRect.getY():mouseX - caretRect.getX());
                } else {                                    // XXX : 如果位於滾軸外
                    // A click on the track grabs the caret at the middle of its length, so the
                    // caret centres on the pointer.
                    dragOffset = Optional.of(Math.round(getNodeSize() * getView()) / 2);
                }
                updateCaretState(mouseX, mouseY);
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the final pointer position before ending the drag; always returns false.
     */
    public boolean handleMouseReleased(int mouseX, int mouseY, int button) {    // XXX : 取消位移
        if(isFocused()) {
            updateCaretState(mouseX - getRect().getX(), mouseY - getRect().getY());
            dragOffset = Optional.empty();
        }
        return false;
    }

}
