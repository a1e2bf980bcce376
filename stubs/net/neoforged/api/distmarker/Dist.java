// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
