// Stand-in for Minecraft's player; menu slots 36 to 44 are the hotbar.
package net.minecraft.client.player;

import java.util.*;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(0, 46) {};
    public AbstractContainerMenu containerMenu = inventoryMenu;
    /**
     * Collects thrown stacks here; Minecraft drops them into the world as item entities.
     */
    public final List<ItemStack> thrown = new ArrayList<>();
    public boolean creative;
    private final Inventory inventory = new Inventory();

    public boolean isCreative() { return creative; }
    public Inventory getInventory() { return inventory; }
    public ItemStack getMainHandItem() { return inventoryMenu.slots.get(36 + inventory.getSelectedSlot()).getItem(); }
}
