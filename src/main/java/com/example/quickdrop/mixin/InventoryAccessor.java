/*
 * Reads the player inventory's selected hotbar index, which the key handler adds to 36.
 */
package com.example.quickdrop.mixin;

import net.minecraft.world.entity.player.Inventory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Inventory.class)
public interface InventoryAccessor {
    @Accessor("selected")
    int getSelected();
}
