/*
 * Base of the tests: before each one, a stand-in Paper server in a temporary folder with
 * PlayerStatus enabled from its plugin.yml, driven by the same lines a person types into the
 * stand-in's console.
 */
package com.norravex.playerstatus;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

abstract class PluginTestBase {

    /** The status.yml path of Alex's entry. */
    static final String ALEX = "players." + new Player("Alex", false, null).getUniqueId();

    @TempDir
    File folder;
    Server server;
    private Console console;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** What enabling printed is in the first result of run. */
    @BeforeEach
    void startServer() throws Exception {
        server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
        server.enablePlugin(getClass().getClassLoader());
        console = new Console(server);
    }

    /** Disables the plug-in, then starts a new server on the same folder. */
    void restart() throws Exception {
        server.disablePlugin();
        startServer();
    }

    /** Runs console lines and returns what the server printed since the last call; no line may fail. */
    String run(String... lines) {
        for (String line : lines) {
            console.run(line);
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        out.reset();
        assertFalse(printed.contains("\n! ") || printed.startsWith("! "), printed);
        return printed;
    }

    YamlConfiguration file(String name) {
        return YamlConfiguration.loadConfiguration(new File(folder, "plugins/PlayerStatus/" + name));
    }
}
