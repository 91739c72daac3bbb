// Stand-in.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> { PersistentDataType<Integer, Integer> INTEGER = new PersistentDataType<>() { }; }
