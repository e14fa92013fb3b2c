// Stand-in for Minecraft's container menu.
package net.minecraft.world.inventory;

import java.util.*;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;

    /**
     * Makes empty slots at once; Minecraft's menus add slots over containers.
     */
    protected AbstractContainerMenu(int containerId, int size) {
        this.containerId = containerId;
        for (int i = 0; i < size; i++) slots.add(new Slot(i));
    }
}
