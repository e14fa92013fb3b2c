// Stand-in for Minecraft's player inventory: the selected slot.
package net.minecraft.world.entity.player;

public class Inventory {
    /**
     * Never set, so always 0 here; in Minecraft it follows the chosen hotbar slot.
     */
    private int selected;

    public int getSelectedSlot() { return selected; }
}
