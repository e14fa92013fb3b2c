// Stand-in for Minecraft's key constants.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public record Key(Type type, int value) {}

    public enum Type {
        KEYSYM;

        /**
         * A new Key each call here; Minecraft's Type caches one Key per code.
         */
        public Key getOrCreate(int value) { return new Key(this, value); }
    }
}
