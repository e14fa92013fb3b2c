// Stand-in for Minecraft's container screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    private Slot hoveredSlot;

    protected AbstractContainerScreen(T menu, Component title) { super(title); this.menu = menu; }
    public T getMenu() { return menu; }
    /**
     * Sets the hovered slot directly; Minecraft finds it from the mouse position.
     */
    public void hover(Slot slot) { hoveredSlot = slot; }

    protected void slotClicked(Slot slot, int slotId, int button, ContainerInput input) {
        minecraft.gameMode.handleContainerInput(menu.containerId, slotId, button, input, minecraft.player);
    }
}
