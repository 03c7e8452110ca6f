// Plain stand-in for the mod loader's API: a main entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
