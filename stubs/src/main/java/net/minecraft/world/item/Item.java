// Stand-in for Minecraft's item: name, stack limit, durability.
package net.minecraft.world.item;

public record Item(String name, int maxStackSize, int maxDamage) {}
