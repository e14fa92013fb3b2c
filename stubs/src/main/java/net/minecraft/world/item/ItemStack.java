// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    public int count;
    public Component customName;

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public Item getItem() { return item; }
    public Component getHoverName() { return customName != null ? customName : Component.literal(item.name()); }
    public int getMaxStackSize() { return item.maxStackSize(); }
    public int getMaxDamage() { return item.maxDamage(); }
    public boolean isEmpty() { return item == null || count <= 0; }
    public String toString() { return count + " " + getHoverName().getString(); }

    /**
     * Copies empty stacks too; Minecraft's copy returns EMPTY for them.
     */
    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.customName = customName;
        return copy;
    }
}
