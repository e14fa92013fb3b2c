// Stand-in for Minecraft's inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class InventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    /**
     * The title is a fixed literal here, whereas Minecraft uses a translatable title.
     */
    public InventoryScreen(LocalPlayer player) { super(player.inventoryMenu, Component.literal("Inventory")); }
}
