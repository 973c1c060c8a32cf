/*
 * Stand-in for the Paper server: its console. It loads the plug-in jar named on the command line
 * from its plugin.yml, enables it, then carries out one line of standard input at a time, playing
 * the players and the passing of time, until stop or the end of input disables the plug-in.
 * Server files go under ./server.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Turns each input line into a server action: a leading slash runs a console command, a name
 * followed by a slash command runs it as that online player, and otherwise the first word picks an
 * action. Actions on a joined player look the name up among online players and fail when it is
 * absent; click and drag also need that player's open menu and print whether the event was
 * cancelled. A failed line prints with a leading "!" and reading goes on. Tick advances the
 * scheduler the given number of times, and stands and menu print the armor stands and the open
 * menu's slots.
 */
public class Console {

    private final Server server;

    public Console(Server server) {
        this.server = server;
    }

    /** java -jar paper-standin.jar PLUGIN.jar, with the lines on standard input. */
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: java -jar stubs/target/paper-standin.jar target/PlayerStatus.jar");
            System.exit(2);
        }
        Server server = new Server(new File("server"), System.out);
        URLClassLoader loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()},
                Console.class.getClassLoader());
        server.enablePlugin(loader);
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && console.run(line)) {
            // each line is carried out by run
        }
        server.disablePlugin();
    }

    /** Carries out one line; false at stop. A line that fails prints why and the console goes on. */
    public boolean run(String line) {
        try {
            return carryOut(line);
        } catch (RuntimeException e) {
            server.print("! " + e.getMessage() + (e.getCause() == null ? "" : ": " + e.getCause()));
            return true;
        }
    }

    private boolean carryOut(String line) {
        if (line.startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), line.substring(1));
            return true;
        }
        String[] words = line.trim().split(" +");
        int space = line.indexOf(' ');
        if (space > 0 && line.startsWith("/", space + 1)) {
            server.dispatchCommand(player(words[0]), line.substring(space + 2));
            return true;
        }
        switch (words[0]) {
            case "" -> { }
            case "join" -> {
                Player player = new Player(words[1], words.length > 2 && words[2].equals("op"),
                        new Location(server.getWorld("world"), 0, 64, 0));
                server.setOnline(player, true);
                server.print(player.getName() + " joined the game");
                server.getPluginManager().callEvent(new PlayerJoinEvent(player));
            }
            case "quit" -> {
                Player player = player(words[1]);
                server.getPluginManager().callEvent(new PlayerQuitEvent(player));
                server.setOnline(player, false);
                server.print(player.getName() + " left the game");
            }
            case "move" -> {
                Player player = player(words[1]);
                World from = player.getWorld();
                World to = words.length > 5 ? server.getWorld(words[5]) : from;
                player.teleport(new Location(to, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                        Double.parseDouble(words[4])));
                if (to != from) {
                    server.getPluginManager().callEvent(new PlayerChangedWorldEvent(player));
                }
            }
            case "die" -> {
                Player player = player(words[1]);
                server.print(player.getName() + " died");
                server.getPluginManager().callEvent(new PlayerDeathEvent(player));
            }
            case "respawn" -> server.getPluginManager().callEvent(new PlayerRespawnEvent(player(words[1])));
            case "click" -> fire(new InventoryClickEvent(menu(words[1]), player(words[1]), Integer.parseInt(words[2])));
            case "drag" -> fire(new InventoryDragEvent(menu(words[1]), player(words[1])));
            case "tick" -> {
                int count = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < count; i++) {
                    server.getScheduler().tick();
                }
            }
            case "stands" -> stands();
            case "menu" -> printMenu(menu(words[1]));
            case "stop" -> {
                return false;
            }
            default -> server.print("! Unknown line: " + line);
        }
        return true;
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private Inventory menu(String name) {
        Inventory inventory = player(name).getOpenInventory();
        if (inventory == null) {
            throw new IllegalArgumentException(name + " has no menu open");
        }
        return inventory;
    }

    private void fire(InventoryInteractEvent event) {
        server.getPluginManager().callEvent(event);
        server.print(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
    }

    private void stands() {
        int count = 0;
        for (World world : server.getWorlds()) {
            for (ArmorStand stand : world.getEntitiesByClass(ArmorStand.class)) {
                Location at = stand.getLocation();
                server.print(String.format(Locale.ROOT, "stand %s %.2f %.2f %.2f \"%s\" %s", world.getName(),
                        at.getX(), at.getY(), at.getZ(), server.render(stand.customName()), stand.describe()));
                count++;
            }
        }
        server.print(count + " stand(s)");
    }

    private void printMenu(Inventory inventory) {
        server.print("menu \"" + server.render(inventory.title()) + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) {
                continue;
            }
            ItemMeta meta = item.getItemMeta();
            StringBuilder lore = new StringBuilder();
            meta.lore().forEach(l -> lore.append(" | ").append(server.render(l)));
            boolean glint = !meta.getEnchants().isEmpty();
            server.print(String.format("  %2d %s \"%s\"%s%s", slot, item.getType(), server.render(meta.displayName()),
                    lore, glint ? (meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS) ? " [glint]" : " [glint, enchants shown]") : ""));
        }
    }
}
