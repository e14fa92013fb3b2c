// Stand-in for Minecraft's options: the drop key, on Q.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyDrop = new KeyMapping(81);
}
