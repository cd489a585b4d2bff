// Stand-in for the host: supplies a value that may need I/O (a resource's stream).
package net.minecraft.server.packs.resources;

import java.io.IOException;

@FunctionalInterface
public interface IoSupplier<T> {
    T get() throws IOException;
}
