/*
 * Shows a barter trader's offers in a fixed window of three rows and sends the chosen offer to the
 * server. The container's offers are wrapped together with their array index. The scrollbar offset
 * picks which slice of offers the three panes show, and the scrollbar's layout callback calls
 * updateVisibleArea to rebind the panes and reposition or hide their exchange buttons. Pressing a
 * button turns its row plus the offset into an offer and runs prepare against the client player.
 * The result's message goes to the action logger, and only on success is the result applied and
 * the offer's original index sent. Sizes are fixed in the constructor, but screen positions exist
 * only after func_73866_w_ has run.
 */
package noppes.npcs.client.gui.player;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;

import noppes.npcs.client.Client;
import noppes.npcs.client.gui.util.Color;
import noppes.npcs.client.gui.util.GuiBarterOfferPane;
import noppes.npcs.client.gui.util.GuiComp;
import noppes.npcs.client.gui.util.GuiContainerNPCInterface;
import noppes.npcs.client.gui.util.GuiNpcButton;
import noppes.npcs.client.gui.util.GuiTexturedButton;
import noppes.npcs.client.gui.util.GuiViewScrollbar;
import noppes.npcs.client.gui.util.Icon;
import noppes.npcs.client.gui.util.Insets;
import noppes.npcs.client.gui.util.RenderUtils;
import noppes.npcs.client.gui.util.Sprite;
import noppes.npcs.client.gui.util.Texture;
import noppes.npcs.constants.EnumPacketServer;
import noppes.npcs.containers.ContainerNPCBarterTrader;
import noppes.npcs.trade.TradeOffer;
import noppes.npcs.trade.TradeOfferBarter;

import org.lwjgl.input.Mouse;
import org.lwjgl.util.Dimension;
import org.lwjgl.util.Point;
import org.lwjgl.util.Rectangle;

public class GuiNPCBarterTrader extends GuiContainerNPCInterface
{
	/* ===============================  STRUCTURE  ================================= */

	public static final Dimension DIM = new Dimension(244, 168);
	public static final Texture TEXTURE = Texture.of(new ResourceLocation(
		"customnpcs", "textures/gui/barter_trader.png"));
	/**
	 * The frame is the top-left 244x168 region of the 256x512 sheet; the scrollbar and button
	 * sprites come from other regions of the same texture.
	 */
	public static final Icon FRAME_BACKGROUND = Icon.sprite(TEXTURE, Sprite.region(256, 512, 0, 0, DIM.getWidth(), DIM.getHeight()));

	/* =================================  FIELDS  ================================== */

	private final List<Reference> offerReferences;
	/**
	 * The frame bounds: the constructor sets only the size, and func_73866_w_ sets the location
	 * from the screen size.
	 */
	private final Rectangle rect;
	private final GuiViewScrollbar scrollbar;
	/**
	 * offerPanes and acceptBtns are parallel lists, with entry i of each forming the same visible
	 * row; both hold exactly `rows` entries.
	 */
	private final List<GuiBarterOfferPane> offerPanes;
	private final List<GuiNpcButton> acceptBtns;
	private final GuiActionLogger actionLogger;

	/* ============================  INITIALIZATION  =============================== */

	public GuiNPCBarterTrader(ContainerNPCBarterTrader cont) {
		super(cont.getNpc(), cont);
		this.title = "gui.barter_trader.title";
		this.closeOnEsc = true;

		// Each Reference keeps the offer's position in the container array, so the confirm packet
		// names the offer independently of how far the list is scrolled.
		TradeOfferBarter[] offers = cont.getOffers();
		this.rect = new Rectangle();
		this.offerReferences = new ArrayList<>();
		for(int i = 0; i < offers.length; i++) {
			TradeOfferBarter offer = offers[i];
			offerReferences.add(new Reference(offer, i));
		}
		final int rows = 3;

		rect.setSize(DIM);
		// The container screen's height and width fields mirror the frame size so the base class
		// lays out and centers against it.
		field_147000_g = rect.getHeight();
		field_146999_f = rect.getWidth();

		// The layout reports the total offer count and a three-row view; the scrollbar calls
		// updateView whenever its offset changes, which rebinds every row.
		this.scrollbar = new TexturedScrollbar(new GuiViewScrollbar.ViewLayout() {

			@Override
			public int getLength() {
				return offerReferences.size();
			}

			@Override
			public int getView() {
				return rows;
			}

			@Override
			public void updateView() {
				updateVisibleArea();
			}
		});

		this.offerPanes = new ArrayList<>(rows);
		this.acceptBtns = new ArrayList<>(rows);
		for(int i = 0; i < rows; i++) {
			GuiBarterOfferPane offerPane = new GuiBarterOfferPane();
			offerPanes.add(offerPane);
			// Button ids equal the row index i.
			acceptBtns.add(new ExchangeButton(i));
		}
		// At most five messages show at once, in a strip as wide as the frame and 10 pixels high.
		actionLogger = new GuiActionLogger(5);
		actionLogger.getRect().setSize(rect.getWidth(), 10);
	}

	/* ============================  TICKING/UPDATING  ============================= */

	@Override
	public void func_73876_c() {
		super.func_73876_c();
		offerPanes.forEach(GuiBarterOfferPane::update);
	}

	/* =============================  ADDING ELEMENTS  ============================= */

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();

		// Centers the frame horizontally and centers the frame plus 20 pixels reserved for the
		// logger vertically. For example, screen height 240 gives y = (240 - 188) / 2 = 26. The
		// scrollbar then sits 5 pixels from the right edge minus 1 and 5 pixels below the top, so
		// a 6-wide bar lands at x + 234.
		rect.setLocation((field_146294_l - rect.getWidth()) / 2, (field_146295_m - (rect.getHeight() + 20)) / 2);
		field_147003_i = rect.getX();
		field_147009_r = rect.getY();
		/* ========  scrollbar  ======== */
		scrollbar.getRect().setLocation(
			rect.getX() + (rect.getWidth() - (scrollbar.getRect().getWidth() + 5)) + 1,
			rect.getY() + 5
		);
		/* ========  logger  ======== */
		actionLogger.getRect().setLocation(rect.getX(), rect.getY() + rect.getHeight() + 2);
		/* ========  offers  ======== */
		Point point = new Point(rect.getX() + 3, rect.getY() + 3);
		// Panes stack downward from (x+3, y+3), each row starting one pane height below the last.
		// Each button is centered horizontally in its pane; its vertical position depends on the
		// bound offer and is set in updateVisibleArea.
		for(int i = 0; i < offerPanes.size(); i++) {
			GuiBarterOfferPane pane = offerPanes.get(i);
			GuiNpcButton btn = acceptBtns.get(i);
			pane.getRect().setLocation(point.getX(), point.getY());
			btn.field_146128_h = pane.getRect().getX() + ((pane.getRect().getWidth() - btn.field_146120_f) / 2);
			point.setY(point.getY() + pane.getRect().getHeight());
			addButton(btn);
		}
		/* ===========================  init  ========================== */
		scrollbar.init();
	}

	/* ============================  BUTTON ACTIONS  =========================== */

	@Override
	protected void func_146284_a(GuiButton guibutton) {
		super.func_146284_a(guibutton);

		// The pressed button is matched by identity to find its row.
		for(int i = 0; i < acceptBtns.size(); i++) {
			if(acceptBtns.get(i) != guibutton)
				continue;
			// The offer index is the row plus the scroll offset; for example, offset 2 and row 1
			// select offer 3. An index outside the list gives null, so nothing happens.
			final int offerIndex = scrollbar.getOffset() + i;
			final Reference reference = offerIndex >= 0 && offerIndex < offerReferences.size() ?
				offerReferences.get(offerIndex) : null;
			if(reference != null) {
				// prepare is checked against the local player, and its message is a translation
				// key shown in green on success and red on failure.
				TradeOffer.Result result = reference.getSource().prepare(field_146297_k.field_71439_g);
				actionLogger.add(result.isSuccess() ? GuiActionLogger.Level.INFO : GuiActionLogger.Level.WARN, I18n.func_74838_a(result.getMessage()));
				if(result.isSuccess()) {
					// The result is applied on the client first, then the server is told the
					// original array index, not the scrolled row.
					result.apply();
					Client.sendData(EnumPacketServer.BarterMarketConfirm, reference.index);
				}
			}
			// Only one button can match, so the search stops at the first hit.
			break;
		}
	}

	/* ===========================  MOUSE/KEY INPUT  =========================== */

	@Override
	public void func_146274_d() throws IOException {
		super.func_146274_d();
		int wheel = Mouse.getEventDWheel();
		if(wheel != 0) {
			// Only the wheel's direction counts: rolling up lowers the offset by one, rolling down
			// raises it by one, whatever the wheel delta.
			scrollbar.setOffset(scrollbar.getOffset() - (wheel > 0 ? 1 : -1));
		}
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int button) throws IOException {
		// The scrollbar sees the press before the base class, and the release below follows the
		// same order, so scrollbar dragging works alongside normal button handling.
		scrollbar.handleMouseClicked(mouseX, mouseY, button);
		super.func_73864_a(mouseX, mouseY, button);
	}

	@Override
	protected void func_146286_b(int mouseX, int mouseY, int state) {
		scrollbar.handleMouseReleased(mouseX, mouseY, state);
		super.func_146286_b(mouseX, mouseY, state);
	}

	/* ===============================  UTILITIES  ============================= */

	public void updateVisibleArea() {
		// Rows with no offer behind them get a null offer and a hidden button.
		for(int i = 0; i < offerPanes.size(); i++) {
			GuiBarterOfferPane pane = offerPanes.get(i);
			GuiNpcButton btn = acceptBtns.get(i);
			final int offerIndex = scrollbar.getOffset() + i;
			TradeOfferBarter offer = offerIndex >= 0 && offerIndex < offerReferences.size() ?
				offerReferences.get(offerIndex).getSource() : null;
			pane.setOffer(offer);
			btn.setVisible(pane.getOffer() != null);
			// With a cost above zero the button sits 28 pixels below the pane top; otherwise it is
			// centered vertically, at (paneHeight - 20) / 2 for the 20-high exchange button.
			btn.field_146129_i = pane.getRect().getY() + (pane.getOffer() != null && pane.getOffer().getCost() > 0 ? 28 :
				((pane.getRect().getHeight() - btn.field_146121_g) / 2));
		}
	}

	/* ===============================   RENDER    ============================= */

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		// Drawing order sets stacking: background, frame, scrollbar, panes, then the logger on
		// top.
		func_146270_b(0);
		super.func_146976_a(partialTicks, mouseX, mouseY);
		FRAME_BACKGROUND.draw(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
		/* ========  scrollbar  ========= */
		scrollbar.draw(mouseX, mouseY, partialTicks);
		/* ========  offer panes  ======== */
		for(GuiBarterOfferPane offerPane : offerPanes) {
			offerPane.draw(mouseX, mouseY, partialTicks);
		}
		/* ========  action logger  ======== */
		actionLogger.draw(mouseX, mouseY, partialTicks);
	}

	@Override
	protected void func_146979_b(int mouseX, int mouseY) {
		super.func_146979_b(mouseX, mouseY);
		field_73735_i = 200;
		/* =========  TOOLTIPS PREPARE  ========= */
		GlStateManager.func_179147_l();
		GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
		field_73735_i = 0;
		/* ========  offer panes tooltips  ======== */
		List<String> toolTip = null;
		// The first pane that returns a tooltip wins, and the others are not asked.
		for(GuiBarterOfferPane offerPane : offerPanes) {
			toolTip = offerPane.getTooltips(mouseX, mouseY);
			if(toolTip != null) {
				break;
			}
		}
		/* =======  RENDER TOOLTIPS  ======= */
		if(toolTip != null) {
			// The mouse position is shifted by the frame origin stored in func_73866_w_, making it
			// frame-relative for this layer.
			func_146283_a(toolTip, mouseX - field_147003_i, mouseY - field_147009_r);
		}
	}

	/* =============================  NO SAVABLE  ============================= */

	@Override
	public void save() {}

	/* ======================================================================== *
	 *                              ACTION LOGGER
	 * ======================================================================== */

	static class GuiActionLogger extends GuiComp
	{
		/* ----------------------------------------------------------------------- *
		 *                              LOG LEVELS
		 * ----------------------------------------------------------------------- */
		protected enum Level
		{
			/**
			 * Text is always white; the level only picks a half-transparent green, red or grey
			 * backing.
			 */
			INFO(Color.WHITE, new Color(0, 190, 0, 150)),
			WARN(Color.WHITE, new Color(190, 0, 0, 150)),
			TRACE(Color.WHITE, new Color(140, 140, 140, 150));

			private final Color font;
			private final Color background;

			Level(Color font, Color background) { this.font = font; this.background = background; }

			public Color getFont() { return font; }

			public Color getBackground() { return background; }
		}
		/* ----------------------------------------------------------------------- *
		 *                       ACTION LOGGER RECORD
		 * ----------------------------------------------------------------------- */
		protected static class Record
		{
			private final String text;
			private final Level level;
			// date/time millis
			private long timestamp;

			/**
			 * The timestamp stays 0 until draw moves the record from the queue into the active
			 * list, so its lifetime is counted from when it first shows.
			 */
			public Record(Level level, String text) { this.text = text; this.level = level; }

			public String getText() { return text; }

			public Level getLevel() { return level; }

			public long getTimestamp() { return timestamp; }
		}
		/* ----------------------------------------------------------------------- */
		private final List<Record> queue;
		/**
		 * queue is first-in first-out; active holds the newest record at index 0 and is drawn
		 * top-down in that order.
		 */
		private final List<Record> active;
		private final int capacity;

		/**
		 * Messages get 10 pixels of padding left and right and none above or below, so each is 9
		 * pixels high and its text width plus 20 wide.
		 */
		private Insets messageInsets = new Insets(0, 10, 0, 10);
		private int messageGap= 1;

		public GuiActionLogger(int capacity) { queue = new ArrayList<>(); active = new ArrayList<>(); this.capacity = capacity; }

		public void add(Level level, String text) { queue.add(new Record(level, text)); }

		public void draw(int mouseX, int mouseY, float tickLength) {
			long time = System.currentTimeMillis();
			// The alpha test threshold drops to 0 so nearly transparent fading messages still
			// render, and it is restored to 0.1 at the end.
			GlStateManager.func_179092_a(516, 0);
			
			int y = getRect().getY(); // top of the first message
			// At most one queued message is shown per draw call, and only once the newest visible
			// one is over 100 ms old, so three quick results appear about 100 ms apart.
			if(!queue.isEmpty() && (active.isEmpty() || time - active.get(0).getTimestamp() > 100L)) {
				// pop message
				Record message = queue.remove(0);
				message.timestamp = time;
				active.add(0, message);
				// Past capacity the oldest entry, at index capacity, is dropped.
				if(active.size() > capacity)
					active.remove(capacity);
			}
			// draw messages
			FontRenderer font = Minecraft.func_71410_x().field_71466_p;
			for(Iterator<Record> iterator = active.iterator(); iterator.hasNext(); ) {
				Record record = iterator.next();
				long delay = time - record.getTimestamp();
				// A message lives 4000 ms and is then removed through the iterator while drawing.
				if(delay < 4000L) {
					// draw message
					int width = font.func_78256_a(record.getText()) + messageInsets.getLeft() + messageInsets.getRight();
					int height = 9 + messageInsets.getTop() + messageInsets.getBottom();
					int x = getRect().getX() + ((getRect().getWidth() - width) / 2);
					float alpha = 1f;
					// The first 100 ms slides the message down from above: at a delay of 50 with
					// height 9, y moves up by 4.5 + 1 and is truncated. Because y accumulates,
					// every message below shifts with it. Alpha rises over 300 ms (0.5 at a delay
					// of 150) and falls after 3000 ms (0.5 at a delay of 3500).
					if(delay < 300) {
						// slide in
						if(delay < 100) {
							y = (int) (y - ((100L - delay) / 100f * height + messageGap));
						}
						alpha = delay / 300f;
					} else if(delay > 3000) {
						alpha = (1000 - (delay - 3000)) / 1000f;
					}
					// draw background
					GlStateManager.func_179131_c(record.level.background.getRed(), record.level.background.getGreen(),
						record.level.background.getBlue(), alpha * record.level.background.getAlpha());
					GlStateManager.func_179090_x();
					RenderUtils.drawRect(x, y, width, height);
					GlStateManager.func_179098_w();
					// draw text
					if(alpha > .05f) {
						font.func_78276_b(record.getText(), x + messageInsets.getLeft(), y + messageInsets.getTop(),
							new Color(record.level.font.getRed(), record.level.font.getGreen(),
								record.level.font.getBlue(), alpha * record.level.font.getAlpha()).getARGB());
					}
					// The next message starts one gap below this one.
					y += height + messageGap;
				} else {
					// remove expired
					iterator.remove();
				}
			}
			// The draw color is reset to white so later rendering is not tinted by the last
			// message.
			Color.WHITE.bind();
			GlStateManager.func_179092_a(516, 0.1f);
		}
	}

	/* ======================================================================== *
	 *                          TRADE OFFER REFERENCE
	 * ======================================================================== */

	private static class Reference
	{
		private final TradeOfferBarter source;
		/**
		 * This is the offer's index in the container array, sent to the server in the confirm
		 * packet.
		 */
		private final int index;

		public Reference(TradeOfferBarter source, int index) { this.source = source; this.index = index; }

		public TradeOfferBarter getSource() { return source; }

		public int getIndex() { return index; }
	}

	/* ======================================================================== *
	 *                       SCROLLBAR WITH TEXTURES
	 * ======================================================================== */

	public static class TexturedScrollbar extends GuiViewScrollbar
	{
		public TexturedScrollbar(ViewLayout layout) {
			super(layout);
			// The bar is 6x158. Its background sprite sits at x 244 and its caret at x 250 of the
			// sheet; the caret stretches to any length while keeping a 2-pixel border.
			getRect().setSize(6, 158);
			setBackground(Icon.sprite(TEXTURE, Sprite.region(256, 512, 244, 5, getRect().getWidth(), getRect().getHeight())));
			setCaret(Icon.stretched(TEXTURE, Sprite.region(256, 512, 250, 5, getRect().getWidth(), getRect().getHeight()),
				new Dimension(getRect().getWidth(), getRect().getHeight()), new Insets(2, 2, 2, 2)));
		}
	}

	/* ======================================================================== *
	 *                       EXCHANGE BUTTON TEXTURES
	 * ======================================================================== */

	private static class ExchangeButton extends GuiTexturedButton
	{
		/**
		 * The idle sprite starts at (98, 276), and the rollover sprite is the next 20-pixel row,
		 * at (98, 296).
		 */
		private static final Dimension DIM = new Dimension(40, 20);
		private static final Icon ICON_IDLE = Icon.sprite(TEXTURE,
			Sprite.region(256, 512, 98, 276 + DIM.getHeight() * 0, DIM.getWidth(), DIM.getHeight()));
		private static final Icon ICON_ROLLOVER = Icon.sprite(TEXTURE,
			Sprite.region(256, 512, 98, 276 + DIM.getHeight() * 1, DIM.getWidth(), DIM.getHeight()));

		public ExchangeButton(int id) {
			super(id, 0, 0, DIM.getWidth(), DIM.getHeight(), "");
			setIdleIcon(ICON_IDLE);
			setRolloverIcon(ICON_ROLLOVER);
		}
	}
}
