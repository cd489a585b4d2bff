// Stand-in for the host: the client's resources, from the loaded packs.
package net.minecraft.server.packs.resources;

@FunctionalInterface
public interface ResourceManager extends ResourceProvider {
}
