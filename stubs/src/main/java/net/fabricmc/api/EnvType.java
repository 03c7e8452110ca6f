// Plain stand-in for the mod loader's API: the client or the server side.
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
