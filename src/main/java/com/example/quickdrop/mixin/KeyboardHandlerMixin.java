/*
 * Intercepts key presses before the game handles them. In a container screen, the drop key plus
 * the configured modifier (Shift or Ctrl) throws the whole stack under the mouse; a second such
 * press within 500 ms, over the same item and display name or over the same slot, throws every
 * matching stack in the menu. With no screen open and hotbar drop enabled, the held stack is
 * handled the same way through the player's inventory menu, either at once or only on a double
 * press. The four lastDrop fields hold the pending first press for both paths and are reset after
 * each bulk drop.
 */
package com.example.quickdrop.mixin;

import com.example.quickdrop.QuickDropConfig;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyboardHandler.class)
public class KeyboardHandlerMixin {

    /**
     * Time in milliseconds of the last single-stack drop; 0 means none is pending.
     */
    @Unique private long lastDropTime = 0;
    @Unique private Item lastDropItem = null;
    @Unique private String lastDropItemName = null;
    /**
     * Slot index of the last drop, or -1; container slot indices and hotbar ids (36 and up) are
     * kept in this same field.
     */
    @Unique private int lastDropSlotId = -1;

    @Inject(method = "keyPress", at = @At("HEAD"), cancellable = true)
    private void onKeyPress(long windowPointer, int action, KeyEvent event, CallbackInfo ci) {
        // Only the first press counts; repeats while the key is held and releases are left to the
        // game.
        if (action != GLFW.GLFW_PRESS) return;

        Minecraft client = Minecraft.getInstance();
        if (client.gui.screen() instanceof AbstractContainerScreen<?> containerScreen) {
            // The raw key code is made into a KEYSYM key so that equals can compare it with the
            // bound drop key.
            InputConstants.Key pressedKey = InputConstants.Type.KEYSYM.getOrCreate(event.key());
            InputConstants.Key dropKey = ((KeyMappingAccessor) client.options.keyDrop).getKey();

            if (pressedKey.equals(dropKey) && hasRequiredModifier(event.modifiers())) {
                // Cancelling here stops the game's own drop handling, even when no slot is hovered
                // or the item is skipped below, so in those cases nothing is dropped at all.
                ci.cancel();
                AbstractContainerScreenAccessor screenAccessor = (AbstractContainerScreenAccessor) containerScreen;
                Slot hoveredSlot = screenAccessor.getHoveredSlot();

                if (hoveredSlot != null) {
                    boolean hasItem = hoveredSlot.hasItem();
                    ItemStack stack = hasItem ? hoveredSlot.getItem() : ItemStack.EMPTY;

                    // Any stack that counts as a tool or armour is left in place.
                    if (hasItem && isToolOrArmor(stack)) return;

                    long currentTime = System.currentTimeMillis();
                    // After the first throw the slot is empty, so the slot index alone also counts
                    // as a match; for example, a throw from slot 5 at 1000 ms and a second press
                    // over the now empty slot 5 at 1300 ms bulk-drops the stored item.
                    if (currentTime - lastDropTime < 500 && lastDropItem != null && lastDropItemName != null) {
                        if ((hasItem && stack.getItem() == lastDropItem && stack.getHoverName().getString().equals(lastDropItemName)) || hoveredSlot.index == lastDropSlotId) {
                            bulkDrop(screenAccessor, containerScreen, lastDropItem, lastDropItemName);
                            // Clearing the state makes a third quick press start a new single drop
                            // rather than another bulk drop.
                            lastDropTime = 0;
                            lastDropItem = null;
                            lastDropItemName = null;
                            lastDropSlotId = -1;
                            return;
                        }
                    }

                    if (hasItem) {
                        // Item and name are read before dropSlot, which clears the slot.
                        Item itemToDrop = stack.getItem();
                        String nameToDrop = stack.getHoverName().getString();
                        // The creative path is used only in the creative or player inventory
                        // screen; other containers use the normal throw click even in creative
                        // mode.
                        boolean useCreativeDrop = client.player != null && client.player.isCreative() && (containerScreen instanceof CreativeModeInventoryScreen || containerScreen instanceof InventoryScreen);
                        dropSlot(client, screenAccessor, hoveredSlot, useCreativeDrop);
                        lastDropTime = currentTime;
                        lastDropItem = itemToDrop;
                        lastDropItemName = nameToDrop;
                        lastDropSlotId = hoveredSlot.index;
                    }
                }
            }
        } else if (client.gui.screen() == null && client.player != null && client.gameMode != null) {
            // Returning without cancelling lets the game's own drop key run when hotbar drop is
            // off.
            if (!QuickDropConfig.INSTANCE.enableHotbarDrop) return;
            InputConstants.Key pressedKey = InputConstants.Type.KEYSYM.getOrCreate(event.key());
            InputConstants.Key dropKey = ((KeyMappingAccessor) client.options.keyDrop).getKey();

            if (pressedKey.equals(dropKey) && hasRequiredModifier(event.modifiers())) {
                ItemStack mainHandStack = client.player.getMainHandItem();
                boolean isHandEmpty = mainHandStack.isEmpty();
                int selectedSlotIndex = ((InventoryAccessor) client.player.getInventory()).getSelected();
                // Hotbar slots start at index 36 in the player's inventory menu
                int slotId = 36 + selectedSlotIndex;
                long currentTime = System.currentTimeMillis();

                if (QuickDropConfig.INSTANCE.hotbarRequireDoubleClick) {
                    // Only the slot id is compared here, and this check comes before the
                    // empty-hand test, because the first drop has already emptied the hand.
                    if (currentTime - lastDropTime < 500 && lastDropItem != null && lastDropItemName != null && slotId == lastDropSlotId) {
                        bulkDropFromInventory(client, lastDropItem, lastDropItemName);
                        lastDropTime = 0;
                        lastDropItem = null;
                        lastDropItemName = null;
                        lastDropSlotId = -1;
                        ci.cancel();
                        return;
                    }

                    // An empty hand or a tool returns without cancelling, so the game performs its
                    // usual drop.
                    if (isHandEmpty || isToolOrArmor(mainHandStack)) return;
                    
                    ci.cancel();
                    Item currentItem = mainHandStack.getItem();
                    String currentName = mainHandStack.getHoverName().getString();
                    // Selected hotbar index 3, for example, gives menu slot 39.
                    Slot slot = client.player.inventoryMenu.slots.get(slotId);
                    boolean useCreativeDrop = client.player.isCreative();
                    dropInventorySlot(client, slot, useCreativeDrop);
                    lastDropTime = currentTime;
                    lastDropItem = currentItem;
                    lastDropItemName = currentName;
                    lastDropSlotId = slotId;
                } else {
                    // Without the double press setting, every matching stack is thrown on the
                    // first press and the lastDrop state is not touched.
                    if (isHandEmpty || isToolOrArmor(mainHandStack)) return;
                    ci.cancel();
                    bulkDropFromInventory(client, mainHandStack.getItem(), mainHandStack.getHoverName().getString());
                }
            }
        }
    }

    @Unique
    private boolean isToolOrArmor(ItemStack stack) {
        // Any stack with a maximum stack size of 1 or more is tested: an unstackable or damageable
        // item counts, not only a tool or a piece of armour.
        if (stack.isEmpty()) return false;
        if (stack.getMaxStackSize() <= 1) return true;
        if (stack.getMaxDamage() > 0) return true;
        return false;
    }

    @Unique
    private void bulkDrop(AbstractContainerScreenAccessor accessor, AbstractContainerScreen<?> containerScreen, Item targetItem, String targetName) {
        // With no menu there are no slots to search.
        if (containerScreen.getMenu() == null) return;
        Minecraft client = Minecraft.getInstance();
        boolean useCreativeDrop = client.player != null && client.player.isCreative() && (containerScreen instanceof CreativeModeInventoryScreen || containerScreen instanceof InventoryScreen);
        // Every slot of the menu is searched, so in a chest screen both the chest and the player's
        // inventory are emptied of matches; the name must match too, so a renamed stack of the
        // same item is kept.
        for (Slot slot : containerScreen.getMenu().slots) {
            if (slot.hasItem()) {
                ItemStack stack = slot.getItem();
                boolean isSameItem = (stack.getItem() == targetItem);
                boolean isSameName = stack.getHoverName().getString().equals(targetName);
                if (isSameItem && isSameName && !isToolOrArmor(stack)) {
                    dropSlot(client, accessor, slot, useCreativeDrop);
                }
            }
        }
    }
    
    @Unique
    private void bulkDropFromInventory(Minecraft client, Item targetItem, String targetName) {
        // Without a player or game mode nothing is dropped.
        if (client.player == null || client.gameMode == null) return;
        boolean useCreativeDrop = client.player.isCreative();
        for (Slot slot : client.player.inventoryMenu.slots) {
            if (slot.hasItem()) {
                ItemStack stack = slot.getItem();
                boolean isSameItem = (stack.getItem() == targetItem);
                boolean isSameName = stack.getHoverName().getString().equals(targetName);
                if (isSameItem && isSameName && !isToolOrArmor(stack)) {
                    dropInventorySlot(client, slot, useCreativeDrop);
                }
            }
        }
    }

    /**
     * Outside the creative path, a THROW click with button 1 throws the whole stack rather than a
     * single item.
     */
    @Unique
    private static void dropSlot(Minecraft client, AbstractContainerScreenAccessor accessor, Slot slot, boolean useCreativeDrop) {
        // The copy is taken before the slot is cleared. The server is then told the slot is empty,
        // and the copy is sent with slot -1 so it is thrown out. A creative catalog slot is not the
        // player's, so it is neither cleared nor sent as an inventory slot.
        if (useCreativeDrop && client.gameMode != null) {
            ItemStack stack = slot.getItem().copy();
            if (client.player.inventoryMenu.slots.contains(slot)) {
                slot.set(ItemStack.EMPTY);
                client.gameMode.handleCreativeModeItemAdd(ItemStack.EMPTY, slot.index);
            }
            client.gameMode.handleCreativeModeItemAdd(stack, -1);
        } else {
            accessor.invokeSlotClicked(slot, slot.index, 1, ContainerInput.THROW);
        }
    }

    /**
     * Works like dropSlot without a screen: the slot always comes from the inventory menu, so it
     * is always cleared in creative mode, and otherwise the throw goes straight to the game mode
     * using the inventory menu's container id.
     */
    @Unique
    private static void dropInventorySlot(Minecraft client, Slot slot, boolean useCreativeDrop) {
        if (useCreativeDrop && client.gameMode != null && client.player != null) {
            ItemStack stack = slot.getItem().copy();
            slot.set(ItemStack.EMPTY);
            client.gameMode.handleCreativeModeItemAdd(ItemStack.EMPTY, slot.index);
            client.gameMode.handleCreativeModeItemAdd(stack, -1);
        } else if (client.gameMode != null && client.player != null) {
            client.gameMode.handleContainerInput(client.player.inventoryMenu.containerId, slot.index, 1, ContainerInput.THROW, client.player);
        }
    }

    /**
     * Only the configured modifier bit is tested, so Ctrl+Shift passes in either mode.
     */
    @Unique
    private static boolean hasRequiredModifier(int modifiers) {
        if (QuickDropConfig.INSTANCE.useShift) {
            return (modifiers & GLFW.GLFW_MOD_SHIFT) != 0;
        } else {
            return (modifiers & GLFW.GLFW_MOD_CONTROL) != 0;
        }
    }
}
