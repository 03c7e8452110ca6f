// Plain stand-in for the loader's API library: sends payloads to the other side of one connection.
package net.fabricmc.fabric.api.networking.v1;

/**
 * No send methods here, unlike the library's PacketSender.
 */
public interface PacketSender {
}
