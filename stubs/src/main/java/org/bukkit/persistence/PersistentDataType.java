/*
 * Stand-in for the Paper server: the type of a value kept in a PersistentDataContainer.
 */
package org.bukkit.persistence;

public record PersistentDataType<T>(Class<T> type) {

    public static final PersistentDataType<Byte> BYTE = new PersistentDataType<>(Byte.class);
}
