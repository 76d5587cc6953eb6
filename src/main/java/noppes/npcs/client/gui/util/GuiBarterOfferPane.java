/*
 * Draws one barter offer as a 230×54 panel: required materials on the left, rewards on the right,
 * an optional currency cost in the middle, and item tooltips under the mouse. setOffer builds two
 * MaterialGrid cell lists from the offer, and the grids lay the cells out, render each item with a
 * count line, and answer hit tests. Input cells cache a coloured "owned/required" string until
 * update() clears it, so update() must be called for the counts to reflect new holdings. draw()
 * and getTooltips() take parent coordinates and shift them into panel-local ones before passing
 * them to the grids.
 */
package noppes.npcs.client.gui.util;

import com.mojang.realmsclient.gui.ChatFormatting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;

import noppes.npcs.client.gui.player.GuiNPCBarterTrader;
import noppes.npcs.trade.TradeOfferBarter;
import noppes.npcs.trade.TradeTransaction;
import noppes.npcs.util.EconomyHelper;
import noppes.npcs.util.item.ItemMaterial;

import org.lwjgl.util.Dimension;
import org.lwjgl.util.Rectangle;

public class GuiBarterOfferPane extends GuiComp {

    /**
     * Fixed panel size; the constructor applies it and the background regions are cut to match it.
     */
    private static final Dimension DIM = new Dimension(230, 54);

    public static final Icon ICON_CURRENCY = Icon.texture(Texture.of(new ResourceLocation("customnpcs", "textures/gui/barter_trader_currency.png")));

    /**
     * Two stacked regions of the barter trader texture, 54 pixels apart vertically: index 0 is
     * drawn while idle and index 1 while the mouse is over the panel.
     */
    private static final Icon[] ICON_BACKGROUND = { // XXX : 閒置/懸浮狀態背景圖
            Icon.sprite(GuiNPCBarterTrader.TEXTURE, Sprite.region(256, 512, 3, 168 + DIM.getHeight() * 0, DIM.getWidth(), DIM.getHeight())),
            Icon.sprite(GuiNPCBarterTrader.TEXTURE, Sprite.region(256, 512, 3, 168 + DIM.getHeight() * 1, DIM.getWidth(), DIM.getHeight()))
    };

    /**
     * While null, draw() renders nothing and getTooltips() returns null.
     */
    private TradeOfferBarter offer = null;

    private final MaterialGrid inGrid;      // XXX : 需給
    private final MaterialGrid outGrid;     // XXX : 收穫
    /**
     * When true, the cost line is drawn even for a zero cost.
     */
    private boolean showCostUnconditionally = false;

    public GuiBarterOfferPane() {
        getRect().setSize(DIM); // XXX : 230、54
        inGrid = new MaterialGrid();
        inGrid.getRect().setLocation(2, 2); // XXX : 寬2、高2的位置是所需物品表格
        outGrid = new MaterialGrid();
        outGrid.getRect().setLocation(getRect().getWidth() - (outGrid.getRect().getWidth() + 2), inGrid.getRect().getY()); // XXX : 按鈕左上角為230-90-2=138 寬2、高2的位置是獲得物品表格
    }

    public TradeOfferBarter getOffer(){ return offer; }

    /**
     * Replaces both grids' cells; passing null empties them, so a pane can be cleared and reused.
     */
    public void setOffer(TradeOfferBarter offer) {
        this.offer = offer;
        if(offer != null){
            // Input cells show how many the player holds against how many the offer needs.
            inGrid.setCells(offer.getInMats().stream().map(material -> new MaterialGrid.Cell(material) {

                // Cached label; empty means it must be rebuilt on the next getCount().
                private Optional<String> count = Optional.empty();

                @Override
                public void update(){
                    count = Optional.empty();
                }

                @Override
                public String getCount() {
                    if(!count.isPresent()) {
                        ItemStack stack = getMaterial().getIcon();
                        // The stack's count is set to 1 for the lookup and then restored, before
                        // the required amount is read back from the same stack for the "/required"
                        // part.
                        int prev = stack.func_190916_E();
                        stack.func_190920_e(1);
                        int playerCount = TradeTransaction.builder(minecraft.field_71439_g).countOf(stack);
                        stack.func_190920_e(prev);
                        // Example: the player holds 5 and the cell needs 3, giving yellow "5",
                        // gray "/3"; holding 1200 against 64 shows "999+/64", and holding fewer
                        // than required turns the first part red.
                        count = Optional.of((playerCount >= this.getIcon().func_190916_E() ? ChatFormatting.YELLOW : ChatFormatting.RED) + (playerCount > 999 ? "999+" : Integer.toString(playerCount)) + ChatFormatting.GRAY + "/" + Integer.toString(stack.func_190916_E()));
                    }
                    return count.get();
                }
            }).collect(Collectors.toList()));
            // Output cells show only the reward amount and cache nothing.
            outGrid.setCells(offer.getOutMats().stream().map(material -> new MaterialGrid.Cell(material) {
                @Override
                public String getCount() {
                    return Integer.toString(getIcon().func_190916_E());
                }
            }).collect(Collectors.toList()));
        }else{
            inGrid.setCells(null);
            outGrid.setCells(null);
        }
    }

    public boolean isShowCostUnconditionally() { return showCostUnconditionally; }

    public void setShowCostUnconditionally(boolean showCostUnconditionally) { this.showCostUnconditionally = showCostUnconditionally; }

    /**
     * Clears the cached input-cell labels; output cells ignore it because their update() is the
     * no-op default.
     */
    public void update() {
        inGrid.update();
        outGrid.update();
    }

    /**
     * Enables alpha blending, translates to the panel origin, then draws the background, both
     * grids and the cost, popping the matrix at the end.
     */
    public void draw(int mouseX, int mouseY, float tickLength) {
        if(offer != null){
            GlStateManager.func_179147_l();
            GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(getRect().getX(), getRect().getY(), 0.0F);
            // The hover test runs before the mouse is made panel-local, because the panel
            // rectangle is in parent coordinates.
            ICON_BACKGROUND[getRect().contains(mouseX, mouseY) ? 1:0].draw(0, 0, getRect().getWidth(), getRect().getHeight());
            mouseX -= getRect().getX();
            mouseY -= getRect().getY();
            inGrid.draw(mouseX, mouseY, tickLength);    // XXX :  需給(含數量)
            outGrid.draw(mouseX, mouseY, tickLength);   // XXX : 收穫(含數量)

            GlStateManager.func_179098_w();

            // The cost text is centred horizontally at y=8, and the 16×16 currency icon at y=13
            // overlaps its lower part.
            if(offer.getCost() > 0 || isShowCostUnconditionally()) { // XXX : 金額計算
                String cost = Integer.toString(offer.getCost());
                // White when the player's account balance covers the cost, light red otherwise.
                fontRenderer.func_175063_a(cost, (getRect().getWidth() - fontRenderer.func_78256_a(cost)) / 2, 8.0F, EconomyHelper.getAccount(minecraft.field_71439_g).getBalance() >= offer.getCost() ? 0xFFFFFFFF:0xFFFF5555);
                ICON_CURRENCY.draw((getRect().getWidth() - 16) / 2, 13, 16, 16); // XXX : 往下蓋
            }
            GlStateManager.func_179121_F();
        }
    }

    /**
     * Returns null unless an offer is set and the mouse is over the panel; the input grid is
     * checked first, so the output grid is consulted only when no input cell is hit.
     */
    public List<String> getTooltips(int mouseX, int mouseY){
        List<String> tooltips = null;
        if(offer != null && getRect().contains(mouseX, mouseY)){
            mouseX -= getRect().getX();
            mouseY -= getRect().getY();
            tooltips = inGrid.getTooltips(mouseX, mouseY);
            if(tooltips == null){
                tooltips = outGrid.getTooltips(mouseX, mouseY);
            }
        }
        return tooltips;
    }

    /**
     * A 90×50 area that centres up to eight item cells in one or two rows and draws each item with
     * a count label under it.
     */
    public static class MaterialGrid {



        private List<Cell> cells = new ArrayList<>();
        private final Rectangle rect = new Rectangle();
        private Icon background = null;

        public MaterialGrid() {
            this.getRect().setSize(90, 50);
        }

        public Rectangle getRect() { return rect; }

        public Icon getBackground() { return background; }

        public void setBackground(Icon background) { this.background = background; }

        /**
         * Keeps the given list itself rather than a copy, and recomputes every cell's scale, size
         * and position in grid-local coordinates.
         */
        public void setCells(List<Cell> cells) {
            if(cells == null) {
                this.cells.clear();
            } else {
                this.cells = cells;
                final int count = cells.size();
                // Up to four cells use one row, five to eight use two rows of four, and one or two
                // cells are drawn at double scale (44×46 instead of 22×23).
                final int rows = count > 4 ? 2:1;
                final int cols = count > 4 ? 4:count;
                final int scale = count <= 2 ? 2:1;
                final int w = 22 * scale;
                final int h = 23 * scale;
                for(int i = 0; i < count; ++i) {
                    Cell cell = cells.get(i);
                    int r = i / cols, c = i % cols;
                    cell.scale = scale;
                    cell.getRect().setSize(w, h);
                    // The second row is centred on its own cell count. Example: with 6 cells, row
                    // one starts at (90−88)/2=1 with x = 1, 23, 45, 67; row two starts at
                    // (90−44)/2=23 with x = 23, 45; y = (50−46)/2−1 = 1 and 24. With 3 cells, x =
                    // 12, 34, 56 and y = 13−1 = 12.
                    cell.getRect().setLocation((getRect().getWidth() - (i < 4 ? cols:count - 4) * w) / 2 + c * w, (getRect().getHeight() - rows * h) / 2 - Math.round(1.25F * scale) + r * h);
                }
            }
        }

        public void update(){
            this.cells.forEach(Cell::update);
        }

        /**
         * The whole grid is translated to its own origin, then each cell is translated again, so
         * cell rectangles are grid-local.
         */
        public void draw(int mouseX, int mouseY, float tickLength) {
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(getRect().getX(), getRect().getY(), 0.0F);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.func_179098_w();
            // XXX : 背景(null)
            if(background != null){
                background.draw(0, 0, getRect().getWidth(), getRect().getHeight());
            }
            // XXX : 各分支繪製(ItemStack type)
            for(Cell cell : cells) {
                GlStateManager.func_179094_E();
                GlStateManager.func_179109_b(cell.getRect().getX(), cell.getRect().getY(), 0.0F);
                RenderHelper.func_74520_c();
                GlStateManager.func_179091_B();
                GlStateManager.func_179142_g();
                GlStateManager.func_179145_e();
                GlStateManager.func_179094_E();
                // After moving to the cell centre, the 16-pixel item is drawn at (−8, −8) and
                // scaled by the cell scale, so it stays centred at any scale.
                GlStateManager.func_179109_b(cell.getRect().getWidth() / 2, cell.getRect().getHeight() / 2, 0.0F);
                GlStateManager.func_179152_a(cell.scale, cell.scale, cell.scale);
                GuiComp.minecraft.func_175599_af().func_180450_b(cell.getIcon(), -8, -8);   // XXX : 渲染ItemStack
                GlStateManager.func_179121_F();
                // XXX : 繪製數量
                String text = cell.getCount();
                if(text != null && !text.isEmpty()){
                    GlStateManager.func_179094_E();
                    // The label sits 8·scale below the centre, just under the item, at half the
                    // item scale: scale 2 puts it 16 pixels down at normal text size.
                    GlStateManager.func_179109_b(cell.getRect().getWidth() / 2, cell.getRect().getHeight() / 2 + Math.round(8.0F*cell.scale), 0.0F);
                    float s = 0.5F*cell.scale;
                    GlStateManager.func_179152_a(s, s, s);
                    GuiComp.minecraft.field_71466_p.func_175063_a(text, -GuiComp.minecraft.field_71466_p.func_78256_a(text) / 2, 0.0F, 0xFFF4F4F4);   // XXX : ItemStack的數量
                    GlStateManager.func_179121_F();
                }

                GlStateManager.func_179126_j();
                RenderHelper.func_74518_a();
                GlStateManager.func_179121_F();
            }
            GlStateManager.func_179121_F();
        }

        /**
         * Takes coordinates in the parent's space and makes them grid-local; returns the first hit
         * cell's item tooltip, or null when no cell is under the mouse.
         */
        public List<String> getTooltips(int mouseX, int mouseY){
            mouseX -= getRect().getX();
            mouseY -= getRect().getY();
            for(Cell cell : cells) {
                if(cell.getRect().contains(mouseX, mouseY)) {
                    ItemStack stack = cell.getIcon();
                    // Advanced tooltip lines are requested when the game's advanced-tooltip
                    // setting is on.
                    List<String> list = stack.func_82840_a(GuiComp.minecraft.field_71439_g, GuiComp.minecraft.field_71474_y.field_82882_x ? ITooltipFlag.TooltipFlags.ADVANCED:ITooltipFlag.TooltipFlags.NORMAL);
                    for(int i = 0; i < list.size(); ++i){
                        if(i == 0) {
                            // Only the first line, the item name, gets the rarity colour; every
                            // other line is prefixed gray.
                            list.set(i, stack.func_77973_b().getForgeRarity(stack).getColor() + list.get(i));
                        }else{
                            list.set(i, TextFormatting.GRAY + list.get(i));
                        }
                    }
                    return list;
                }
            }
            return null;
        }

        /**
         * Plain cell whose label is the icon stack's count; subclasses override getCount() and
         * update() to show other text.
         */
        public static class Cell {

            private final ItemMaterial material;
            private final Rectangle rect = new Rectangle();
            /**
             * Set by MaterialGrid.setCells (1 or 2) and used by draw() for both the item and the
             * label size.
             */
            private float scale = 1.0F;

            public Cell(ItemMaterial material) {
                this.material = material;
            }

            public ItemMaterial getMaterial() { return material; }

            public ItemStack getIcon() { return getMaterial().getIcon(); }

            public String getCount() { return Integer.toString(getIcon().func_190916_E()); }

            public Rectangle getRect() { return rect; }

            /**
             * No-op hook called by MaterialGrid.update() for every cell.
             */
            public void update(){

            }
        }
    }


}
