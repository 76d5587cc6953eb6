/*
 * Groups the shared pieces of a trade: a Result that reports success or failure with a message
 * string and, on success, a deferred action, plus a simple item material made of an icon stack and
 * a matcher built from two ignore flags. Materials and matchers can both be written to NBT
 * compounds and read back, with the material nesting the matcher's compound under "matcher" beside
 * its "icon".
 */
package noppes.npcs.trade;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import noppes.npcs.util.item.ItemMaterial;
import noppes.npcs.util.item.matcher.ItemMatcher;
import noppes.npcs.util.item.matcher.ItemMetaMatcher;
import noppes.npcs.util.item.matcher.ItemNBTMatcher;

public class TradeOffer {
    /**
     * Separates checking a trade from carrying it out: prepare code builds a Result, and the
     * inventory or balance changes happen only when apply is called.
     */
    public interface Result {
        static Result success(String text, Runnable runnable){
            return of(true, text, runnable);
        }

        static Result failure(String text){
            return of(false, text, null);
        }

        /**
         * Both success and failure route through here. A failure carries a null runnable, so apply
         * on it does nothing.
         */
        static Result of(boolean state, String text, Runnable runnable){
            return new Result() {
                @Override
                public boolean isSuccess() {
                    return state;
                }

                @Override
                public String getMessage() {
                    return text;
                }

                @Override
                public Runnable getRunnable() {
                    return runnable;
                }
            };
        }

        boolean isSuccess();
        default boolean isFailure() {
            return isSuccess() == false;
        }

        String getMessage();

        Runnable getRunnable();

        /**
         * Nothing records that the action ran, so calling apply twice runs it twice.
         */
        default void apply(){
            Runnable runnable = getRunnable();
            if(runnable != null) runnable.run();
        }


    }

    /**
     * Pairs the stack used as the trade's template with the rules for deciding which inventory
     * stacks count as the same item.
     */
    public static class SimpleItemMaterial implements ItemMaterial {
        public static SimpleItemMaterial readFromNBT(NBTTagCompound tagCompound){
            // Reads the icon from the "icon" sub-compound and the flags from "matcher", the same
            // keys that writeToNBT uses.
            return new SimpleItemMaterial(new ItemStack(tagCompound.func_74775_l("icon")), SimpleItemMatcher.readFromNBT(tagCompound.func_74775_l("matcher")));
        }

        public static NBTTagCompound writeToNBT(SimpleItemMaterial material){
            NBTTagCompound tagCompound = new NBTTagCompound();
            tagCompound.func_74782_a("icon", material.getIcon().func_77955_b(new NBTTagCompound()));
            tagCompound.func_74782_a("matcher", SimpleItemMatcher.writeToNBT(material.getMatcher()));
            return tagCompound;
        }

        private final ItemStack icon;
        private final SimpleItemMatcher matcher;

        /**
         * Defaults to strict matching, with both ignore flags false, so damage and NBT are both
         * compared.
         */
        public SimpleItemMaterial(ItemStack icon){
            this(icon, false, false);
        }
        public SimpleItemMaterial(ItemStack icon, boolean ignoreDamage, boolean ignoreNBT) {
            this(icon, new SimpleItemMatcher(ignoreDamage, ignoreNBT));
        }
        public SimpleItemMaterial(ItemStack icon, SimpleItemMatcher matcher) {
            this.icon = icon;
            this.matcher = matcher;
        }

        @Override
        public ItemStack getIcon(){
            return icon;
        }

        @Override
        public SimpleItemMatcher getMatcher(){
            return matcher;
        }
    }

    public static class SimpleItemMatcher implements ItemMatcher{
        public static SimpleItemMatcher readFromNBT(NBTTagCompound tagCompound){
            return new SimpleItemMatcher(
                    tagCompound.func_74767_n("ignoreDamage"),
                    tagCompound.func_74767_n("ignoreNBT"));
        }

        public static NBTTagCompound writeToNBT(SimpleItemMatcher matcher){
            NBTTagCompound tagCompound = new NBTTagCompound();
            tagCompound.func_74757_a("ignoreDamage", matcher.isIgnoreDamage());
            tagCompound.func_74757_a("ignoreNBT", matcher.isIgnoreNBT());
            return tagCompound;
        }

        private final boolean ignoreDamage, ignoreNBT;

        public SimpleItemMatcher(boolean ignoreDamage, boolean ignoreNBT) {
            this.ignoreDamage = ignoreDamage;
            this.ignoreNBT = ignoreNBT;
        }

        public boolean isIgnoreDamage() {
            return ignoreDamage;
        }
        public boolean isIgnoreNBT() {
            return ignoreNBT;
        }

        @Override
        public boolean match(ItemStack stack1, ItemStack stack2) {
            return (isIgnoreDamage() ? ItemMetaMatcher.IGNORE : ItemMetaMatcher.EQUAL).match(stack1, stack2)
                    && (isIgnoreNBT() ? ItemNBTMatcher.IGNORE : ItemNBTMatcher.DEFAULT).match(stack1, stack2);
        }
    }
}
