/*
 * Stand-in for the Paper server: a world, holding the entities spawned in it.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

public class World {

    private final String name;
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public <T extends Entity> List<T> getEntitiesByClass(Class<T> type) {
        return entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Spawns an entity at the location; the callback sets it up before it enters the world. This
     * stand-in spawns armour stands only.
     */
    public <T extends Entity> T spawn(Location location, Class<T> type, Consumer<? super T> setup) {
        T entity = type.cast(new ArmorStand(location.clone()));
        setup.accept(entity);
        addEntity(entity);
        return entity;
    }

    /** Stand-in bookkeeping for entities that enter this world. */
    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    /** Stand-in bookkeeping for entities that leave this world; false when it was not here. */
    public boolean removeEntity(Entity entity) {
        return entities.remove(entity);
    }
}
