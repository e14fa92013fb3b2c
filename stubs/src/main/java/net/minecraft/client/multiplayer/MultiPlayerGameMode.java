// Stand-in for Minecraft's game mode, doing the server's part: a throw click with button 1 throws the whole stack.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Changes slots and the thrown list at once and treats every input as a throw; Minecraft's sends
 * each action to the server.
 */
public class MultiPlayerGameMode {
    public void handleCreativeModeItemAdd(ItemStack stack, int slotId) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (slotId >= 0) player.inventoryMenu.slots.get(slotId).set(stack);
        else if (!stack.isEmpty()) player.thrown.add(stack);
    }

    public void handleContainerInput(int containerId, int slotId, int button, ContainerInput input, LocalPlayer player) {
        if (containerId != player.containerMenu.containerId) return;
        Slot slot = player.containerMenu.slots.get(slotId);
        ItemStack thrown = slot.getItem().copy();
        if (thrown.isEmpty()) return;
        if (button == 1 || thrown.count == 1) slot.set(ItemStack.EMPTY);
        else { thrown.count = 1; slot.getItem().count--; }
        player.thrown.add(thrown);
    }
}
