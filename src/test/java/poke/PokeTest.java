/*
 * Runs the Poke plug-in end to end through StandInServer: each test feeds scripted input lines,
 * captures all the text the server prints, then checks those lines and the config.yml left on
 * disk. Each call to run builds a new server on the same plugins folder, so the plug-in is enabled
 * at construction and disabled at the end of the input. Two runs in one test therefore act as a
 * server restart that must read back what the first run saved. Printed lines carry the receiver's
 * name in brackets, which is how the tests tell who was told what.
 */
package poke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import server.StandInServer;

/** Runs Poke as the server runs it: loaded from plugin.yml, enabled, players typing commands. */
public class PokeTest {
    /**
     * A fresh empty folder for each test, so config.yml never carries over between tests; within
     * one test it does carry over from run to run.
     */
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    /**
     * Returns everything printed during one whole server life: enable line, join lines, replies,
     * sidebars after each input line and the final disable line.
     */
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The server strips colour codes before printing, so expected texts are plain; autoflush
        // makes every line reach the buffer before it is read.
        new StandInServer(plugins.getRoot(), new PrintStream(out, true, "UTF-8"))
                .run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return out.toString("UTF-8");
    }

    /**
     * Reads the file as it lies on disk after run returned, so assertions check what the plug-in
     * saved rather than anything it holds in memory.
     */
    private FileConfiguration config() {
        return FileConfiguration.loadConfiguration(new File(plugins.getRoot(), "Poke/config.yml"));
    }

    private static void assertHas(String out, String... lines) {
        for (String line : lines) {
            // A substring check: an expected text may span several lines joined by "\n", and a
            // trailing space inside it must really be printed.
            assertTrue("missing: " + line + "\n" + out, out.contains(line));
        }
    }

    @Test
    public void enableWritesDefaultsAndJoinShowsSidebar() throws Exception {
        // alice is not online yet, so the server joins her first and fires the join event before
        // /pokeinfo runs.
        String out = run("alice /pokeinfo");
        assertEquals(5, config().getInt("Options.cooldown"));
        assertEquals("true", config().getString("Options.Scoreboard"));
        // This default suffix is what forced pokes append, giving "hi  (forced)" with two spaces
        // in operatorForcesAndForcesAll.
        assertEquals("(forced)", config().getString("Messages.player_use_poke_3"));
        assertHas(out, "[alice] sidebar PokeInfo | Poked: 0 | Pokes: 0", "[alice] Version: Beta 3.2",
                "[alice] Getting started with /pokecreate");
        // Neither the join nor /pokeinfo may complain that alice has no account.
        assertFalse(out.contains("poke account"));
    }

    @Test
    public void scoreboardOptionOffShowsNoSidebarOnJoin() throws Exception {
        new File(plugins.getRoot(), "Poke").mkdirs();
        // Written before the server starts, so enabling keeps this value; it is the quoted string
        // 'false', matching the string "true" checked in the defaults test.
        Files.write(new File(plugins.getRoot(), "Poke/config.yml").toPath(),
                "Options:\n  Scoreboard: 'false'\n".getBytes(StandardCharsets.UTF_8));
        assertFalse(run("alice /pokeinfo").contains("sidebar"));
    }

    @Test
    public void pokecreateMakesAndResetsAccount() throws Exception {
        // Trace: alice's poke gives alice poked 1 and bob pokes 1; her second /pokecreate resets
        // only her own entry, so she ends logged in (stats 1) with poked 0 while bob keeps 1.
        String out = run("alice /pokecreate", "bob /pokecreate", "alice /poke bob hi", "alice /pokecreate");
        assertHas(out, "[alice] [Poke] You have create an Account", "[alice] [Poke] You have Reset your Poke Account!");
        assertEquals(1, config().getInt("Players.alice.stats"));
        assertEquals(0, config().getInt("Players.alice.poked"));
        assertEquals(1, config().getInt("Players.bob.pokes"));
    }

    @Test
    public void loginAndLogoutSwitchStatus() throws Exception {
        // Creating an account already logs in, so the first /pokelogin is refused; the first
        // logout sets stats to 0 and the second is refused.
        String out = run("alice /pokecreate", "alice /pokelogin", "alice /pokelogout", "alice /pokelogout");
        assertHas(out, "You are allready logged in!", "You are logged out now!", "You are allready logged out!");
        assertEquals(0, config().getInt("Players.alice.stats"));
        // A second server life on the same folder: the saved stats 0 lets this login succeed.
        assertHas(run("alice /pokelogin"), "[alice] [Poke] You loggt in!");
        assertEquals(1, config().getInt("Players.alice.stats"));
    }

    @Test
    public void pokeTellsTargetPlaysSoundsAndCounts() throws Exception {
        String out = run("alice /pokecreate", "bob /pokecreate", "alice /poke bob hello there");
        // "poked" counts pokes a player gave and "pokes" those received; the last expected block
        // pins both final sidebars in join order right before "Disabling", so bob's lists Pokes
        // first.
        assertHas(out, "[bob] [Poke] You were poked by alice", "[bob] [Poke] Message: hello there ",
                "[alice] [Poke] You poked: bob With Message: hello there",
                "[sound] NOTE_SNARE_DRUM at bob", "[sound] NOTE_PIANO at bob",
                "[alice] sidebar PokeInfo | Poked: 1 | Pokes: 0\n[bob] sidebar PokeInfo | Pokes: 1 | Poked: 0\nDisabling");
        assertEquals(1, config().getInt("Players.alice.poked"));
        assertEquals(1, config().getInt("Players.bob.pokes"));
    }

    @Test
    public void operatorForcesAndForcesAll() throws Exception {
        // dave is an operator without an account, bob is logged out, and alice is neither, so the
        // expected output mixes forced pokes, forceall reporting dave, dave's refusal and a usage
        // line for alice.
        String out = run("op carol", "op dave", "carol /pokecreate", "dave /pokeinfo", "alice /pokecreate", "bob /pokecreate",
                "bob /pokelogout", "carol /pokeforce bob hi", "dave /pokeforce bob hi", "carol /pokeforceall hey",
                "dave /poke bob hi", "alice /pokeforce bob hi");
        assertHas(out, "[bob] [Poke] Message: hi ", "[carol] [Poke] You poked: bob With Message: hi  (forced)",
                "[carol] sidebar PokeInfo | Poked: 1 | Pokes: 0", "[carol] [Poke] This Player have not a Poke Account! dave",
                "[alice] [Poke] Message: hey ", "[carol] [Poke] You have Poked all players!",
                "[dave] [Poke] You have not a poke account!", "[alice] /pokeforce <player> <message>",
                "[carol] sidebar PokeInfo | Poked: 4 | Pokes: 1\n[dave] sidebar PokeInfo | Poked: 0 | Pokes: 0\n"
                        + "[alice] sidebar PokeInfo | Pokes: 1 | Poked: 0\n[bob] sidebar PokeInfo | Pokes: 3 | Poked: 0\nDisabling");
        assertEquals(4, config().getInt("Players.carol.poked"));
    }

    @Test
    public void cooldownShowsAndOnlyOperatorSetsIt() throws Exception {
        // The bare "/pokecooldown" comes from the console, which the plug-in refuses; alice's "set
        // 1" only gets the usage line, so the saved value stays 30.
        String out = run("op carol", "alice /pokecooldown", "carol /pokecooldown set 30", "alice /pokecooldown set 1",
                "/pokecooldown");
        assertHas(out, "[alice] [Poke] The Cooldown time is: 5", "[carol] [Poke] The Cooldown time was set to: 30",
                "[alice] /pokecooldown [set <seconds>]", "[console] [Poke] Only players can use Poke commands!");
        assertEquals(30, config().getInt("Options.cooldown"));
    }

    @Test
    public void pokeonlineListsStatus() throws Exception {
        // dave only ran /pokeinfo, yet he is listed as Offline; the expected block pins the list
        // order alice, bob, dave.
        String out = run("alice /pokecreate", "bob /pokecreate", "bob /pokelogout", "dave /pokeinfo", "alice /pokeonline");
        assertHas(out, "[alice] -----Online Poke Players-----\n[alice] alice Online\n[alice] bob Offline\n[alice] dave Offline");
    }

    @Test
    public void pokeignoreListsAndToggles() throws Exception {
        // /pokeignore with a name toggles: the first call adds alice, the second removes her; the
        // bare call prints the list, first "[alice]" then "[]".
        String out = run("alice /pokecreate", "bob /pokecreate", "bob /pokeignore alice", "bob /pokeignore",
                "alice /poke bob hi", "bob /pokeignore alice", "bob /pokeignore");
        assertHas(out, "[bob] [Poke] You ignore now alice", "[bob] [alice]", "[alice] [Poke] This player ignore you!",
                "[bob] [Poke] You are ignore no longer alice!", "[bob] []");
        // alice's poke while ignored is refused and not counted.
        assertEquals(0, config().getInt("Players.bob.pokes"));
    }

    @Test
    public void accountsAndSettingsLastAcrossRestart() throws Exception {
        // Both the account and the new cooldown of 9 must survive into the second run.
        run("op carol", "alice /pokecreate", "carol /pokecooldown set 9");
        assertHas(run("alice /pokelogin", "alice /pokecooldown"), "You are allready logged in!", "The Cooldown time is: 9");
    }

    @Test
    public void pokeRefusals() throws Exception {
        // Trace: dave fails three times for lack of an account; "bob" without a message gives
        // usage; pokes to logged-out bob and from logged-out bob are refused; after bob logs back
        // in one poke counts and "again" hits the 5 second cooldown.
        String out = run("alice /pokecreate", "bob /pokecreate", "dave /pokeinfo",
                "dave /poke bob hi", "dave /pokelogin", "dave /pokeignore",
                "alice /poke dave hi", "alice /poke nobody hi", "alice /poke bob",
                "bob /pokelogout", "alice /poke bob hi", "bob /poke alice hi",
                "bob /pokelogin", "alice /poke bob hi", "alice /poke bob again");
        assertHas(out, "[dave] [Poke] You have not a poke account!", "[alice] [Poke] This Player have not a Poke Account!",
                "[alice] [Poke] The Player is not Online!", "[alice] /poke <player> <message>",
                "[alice] [Poke]The Player is logged out!", "[bob] [Poke] You are not logged in!",
                "[alice] Calm down! Wait 5 seconds before the next Poke!");
        // Splitting on the phrase yields one piece more than it occurs, so minus one counts dave's
        // three refusals.
        assertEquals(3, out.split("You have not a poke account").length - 1);
        // Only the single poke between bob's login and the cooldown reached him.
        assertEquals(1, config().getInt("Players.bob.pokes"));
    }
}
