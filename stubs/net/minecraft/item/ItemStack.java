// Stand-in for the game's ItemStack: an item, a count, a metadata value and an optional tag.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private int meta;
    private NBTTagCompound tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = count;
        this.meta = meta;
    }

    public ItemStack(NBTTagCompound nbt) {
        this.item = Item.func_111206_d(nbt.func_74779_i("id"));
        this.count = item == null ? 0 : nbt.func_74771_c("Count");
        // The game raises a negative damage value read here to zero; this stub keeps it.
        this.meta = nbt.func_74765_d("Damage");
        if (nbt.func_74764_b("tag")) {
            this.tag = (NBTTagCompound) nbt.func_74775_l("tag").func_74737_b();
        }
    }

    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        nbt.func_74778_a("id", registryName());
        nbt.func_74774_a("Count", (byte) func_190916_E());
        nbt.func_74777_a("Damage", (short) meta);
        if (tag != null) {
            nbt.func_74782_a("tag", tag.func_74737_b());
        }
        return nbt;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void func_190920_e(int count) {
        this.count = count;
    }

    public void func_190917_f(int amount) {
        count += amount;
    }

    public void func_190918_g(int amount) {
        count -= amount;
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || count <= 0;
    }

    public ItemStack func_77946_l() {
        if (func_190926_b()) {
            return field_190927_a;
        }
        ItemStack copy = new ItemStack(item, count, meta);
        if (tag != null) {
            copy.tag = (NBTTagCompound) tag.func_74737_b();
        }
        return copy;
    }

    public ItemStack func_77979_a(int amount) {
        if (func_190926_b()) {
            return field_190927_a;
        }
        int taken = Math.min(amount, count);
        ItemStack split = func_77946_l();
        split.count = taken;
        count -= taken;
        return split;
    }

    public Item func_77973_b() {
        return func_190926_b() ? null : item;
    }

    public int func_77976_d() {
        return item == null ? 64 : item.func_77639_j();
    }

    public boolean func_77985_e() {
        boolean damaged = item != null && item.func_77645_m() && meta > 0;
        return func_77976_d() > 1 && !damaged;
    }

    public boolean func_77981_g() {
        return item != null && item.func_77614_k();
    }

    public int func_77952_i() {
        return meta;
    }

    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }

    /**
     * This stub ignores a custom name in the tag, though the game's ItemStack shows that name in
     * place of the item's name.
     */
    public String func_82833_r() {
        return item == null ? "Air" : item.func_77653_i(this);
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() || b.func_190926_b()) {
            return a.func_190926_b() && b.func_190926_b();
        }
        if (a.tag == null) {
            return b.tag == null;
        }
        return a.tag.equals(b.tag);
    }

    /**
     * Two separate empty stacks count as equal here, whereas the game returns false unless both
     * arguments are the same object.
     */
    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        if (a.func_190926_b() || b.func_190926_b()) {
            return a.func_190926_b() && b.func_190926_b();
        }
        return a.item == b.item && a.meta == b.meta;
    }

    /**
     * The game's tooltip also lists enchantments, lore and more, and lays out the advanced lines
     * differently; this stub gives only the name, one id line and durability.
     */
    public List<String> func_82840_a(EntityPlayer player, ITooltipFlag flag) {
        List<String> lines = new ArrayList<String>();
        lines.add(func_82833_r());
        if (flag.func_194127_a()) {
            lines.add(registryName() + " (#" + meta + ")");
            if (item != null && item.func_77645_m()) {
                int max = item.func_77612_l();
                lines.add("Durability: " + (max - meta) + "/" + max);
            }
        }
        return lines;
    }

    private String registryName() {
        return func_190926_b() ? "minecraft:air" : item.getRegistryName().toString();
    }

    @Override
    public String toString() {
        if (func_190926_b()) {
            return "empty";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(count).append('x').append(registryName());
        if (meta != 0) {
            sb.append('@').append(meta);
        }
        if (tag != null) {
            sb.append(tag);
        }
        return sb.toString();
    }
}
