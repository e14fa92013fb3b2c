// Stand-in for Minecraft's creative inventory screen, on the menu of the open tab.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    /**
     * Takes any menu; Minecraft's builds its own and overrides slotClicked.
     */
    public CreativeModeInventoryScreen(AbstractContainerMenu tab) { super(tab, Component.literal("Creative")); }
}
