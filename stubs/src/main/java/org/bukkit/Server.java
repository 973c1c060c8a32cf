/*
 * Stand-in for the Paper server: the server itself. It holds the worlds, the online players, the
 * plug-in manager, the scheduler and the console sender; it loads the plug-in that a plugin.yml
 * names, enables and disables it, runs typed commands, and prints every log line and message.
 */
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File folder;
    private final PrintStream out;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private JavaPlugin plugin;

    /** The console holds every permission. */
    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() { return "CONSOLE"; }

        @Override
        public boolean hasPermission(String permission) { return true; }

        @Override
        public void sendMessage(Component message) { tell(getName(), message); }
    };

    /** A server whose files (plugins/NAME/...) go under folder, printing to out. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        getWorld("world");
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public CommandSender getConsoleSender() { return console; }

    public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }

    /** The world of that name, made on first use. */
    public World getWorld(String name) { return worlds.computeIfAbsent(name, World::new); }

    public Player getPlayer(UUID id) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public Player getPlayer(String name) { return players.get(name); }

    /** Puts the player online, or takes them offline. */
    public void setOnline(Player player, boolean online) {
        if (online) {
            players.put(player.getName(), player);
        } else {
            players.remove(player.getName());
        }
    }

    /**
     * Reads plugin.yml from the class loader, creates its main class with the commands it declares
     * and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin enablePlugin(ClassLoader loader) throws ReflectiveOperationException, IOException {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IOException("No plugin.yml on " + loader);
            }
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        commands.clear();
        for (String command : ((Map<String, Object>) description.getOrDefault("commands", Map.of())).keySet()) {
            commands.put(command, new PluginCommand(command));
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name), loader, commands);
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugin() {
        if (plugin != null) {
            plugin.onDisable();
            plugin = null;
        }
    }

    /** Runs a typed command line (without its slash) for the sender, its arguments split on spaces. */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage(Component.text("Unknown command. Type \"/help\" for help."));
            return;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Prints a message that someone receives, with its colours and decorations as legacy codes. */
    public void tell(String receiver, Component message) {
        print("[" + receiver + "] " + render(message));
    }

    public String render(Component component) {
        return component == null ? "" : LegacyComponentSerializer.legacyAmpersand().serialize(component);
    }

    public void print(String line) {
        out.println(line);
    }
}
