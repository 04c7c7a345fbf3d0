/*
 * Builds one headless Minecraft, the translations, the global config and a static catalogue in
 * ApiData, shared by all tests. End-to-end tests run the client with StartTest.play against a
 * local ApiServer. Direct tests build a BHOrderScreen, set one step on it and read the lines that
 * draw() records. ApiData's maps and lists are static, so every test sees the catalogue from
 * catalogue(). The plan tests depend on the four plans being the only ones listed.
 */
package com.pelleno.mods.bhmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.ApiData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.BisectOnePlan;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.JarGroupData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.JarGroupData.JarData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.RamRecommendations;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.RamRecommendations.RamData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHOrderScreen;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps.PlayerCountStep;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps.SelectBisectOnePlan;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps.SelectJarStep;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.common.config.Configuration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.api.ApiServer;
import standin.client.Drawn;

/**
 * The banner row's order screen: the job in the stand-in client against the web API stand-in, the banner's index
 * shift with the mixins applied, and the order rules on the mod's own classes over a catalogue like the sample's.
 */
class OrderTest {
    /**
     * The pack id matches a jar's second argument only. recommendedJarIsTheJarOfThePackId maps
     * "101" to SF4 but "201" to nothing.
     */
    static final JarData ATM9 = new JarData("All the Mods 9", "103", "203"), SF3 = new JarData("Sky Factory 3", "102", "202"),
            SF4 = new JarData("Sky Factory 4", "101", "201"), VANILLA = new JarData("Vanilla", "111", "211");
    static Minecraft mc;

    @BeforeAll
    static void catalogue(@TempDir Path dir) {
        // Set before the client is created, so AWT needs no display.
        System.setProperty("java.awt.headless", "true");
        mc = new Minecraft(dir.toFile());
        I18n.load(OrderTest.class.getClassLoader(), List.of("bhmenu"));
        // Registers the config values on a file in the temporary folder, so GlobalConfigs.packId
        // and partnerId exist for the tests that set them.
        GlobalConfigs.register(new Configuration(dir.resolve("bhmenu.cfg").toFile()));
        for (JarGroupData group : List.of(new JarGroupData("Sky Factory", null, null, List.of(SF4, SF3), false),
                new JarGroupData("All The Mods", null, null, List.of(ATM9), false), new JarGroupData("Vanilla", null, null, List.of(VANILLA), true))) {
            ApiData.AVAILABLE_GROUPS.put(group.name, group);
            ApiData.AVAILABLE_JARS.putAll(group.premiumJars);
        }
        // RAM needs per jar id, as player range and GB. SF4 needs 4 GB up to 10 players, then 8.
        // ATM9 needs 6 up to 20, then 16. SF3 and VANILLA have none.
        ApiData.RAM_RECOMMENDATIONS.put("101", new RamRecommendations(List.of(new RamData(0, 10, 4), new RamData(11, 100, 8))));
        ApiData.RAM_RECOMMENDATIONS.put("103", new RamRecommendations(List.of(new RamData(0, 20, 6), new RamData(21, 100, 16))));
        // Cleared first so exactly these four plans, ascending by RAM in MB, are listed.
        ApiData.BISECT_ONE_PLANS.clear();
        ApiData.BISECT_ONE_PLANS.addAll(List.of(new BisectOnePlan("Stone", 1, Map.of("USD", 4.99), 2048), new BisectOnePlan("Iron", 2, Map.of("USD", 8.99), 4096),
                new BisectOnePlan("Gold", 3, Map.of("USD", 15.99), 8192), new BisectOnePlan("Diamond", 4, Map.of("USD", 23.99), 12288)));
    }

    @Test
    void bannerOpensOrderScreenThatOrdersFromTheCatalogue(@TempDir Path game, @TempDir Path api) throws Exception {
        Files.createDirectories(game.resolve("config"));
        // The pre-written config gives pack id 101 and partner id 777, which end the expected link
        // as the configoption and aid values.
        Files.writeString(game.resolve("config/bhmenu.cfg"), "general {\n    S:pack_id=101\n    S:partner_id=777\n}\n");
        // The server answers from the sample files in test resources. Its JVM flags go to the play
        // so the client reaches it.
        ApiServer server = ApiServer.start(Paths.get(OrderTest.class.getResource("/api-sample").toURI()), api);
        String out;
        try {
            out = StartTest.play(server.jvmFlags(), game, "multiplayer", "click 200 40", "tick", "wait 8000", "print", "click 119 100",
                    "click Next", "print", "click Change", "tick", "print", "click Back", "click Next", "click Select", "print",
                    "click Order plan", "print", "click Yes", "print", "click Back", "print", "click Back", "print", "click Back", "print");
        } finally {
            // In finally, so a failed play does not leave the server running.
            server.stop();
        }
        String link = "https://hosting.example/modredirect.php?pid=3&configoption[2553]=25893&configoption[29]=101&source=mod&aid=777";
        int at = 0;
        // indexOf starts from the previous match, so each text must appear after the one before
        // it. This checks the order of screens, not only their presence.
        for (String shown : new String[]{"How many players", "button \"10\"", "We detected", "\"Sky Factory 4\"", "Select a modpack",
                "button \"Select\" disabled", "text \"Gold\"", "\"$15.99 per month\"", "GuiConfirmOpenLink", link, "BHOrderScreen", "text \"Gold\"",
                "Select a modpack", "How many players", "screen net.minecraft.client.gui.GuiMultiplayer"}) {
            at = out.indexOf(shown, at);
            assertTrue(at >= 0, shown + " in order in\n" + out);
        }
        String log = Files.readString(game.resolve("log.txt"));
        assertTrue(log.contains("Setting up order link " + link), log);
        // With limit -1 the trailing empty piece is kept, so three pieces means exactly two failed
        // open attempts for that link.
        assertEquals(3, log.split(Pattern.quote("Could not open link " + link), -1).length, log); // and Yes tried again

        // This play runs after the server is stopped, so loading the plans fails and the error
        // text is shown.
        assertTrue(StartTest.play(server.jvmFlags(), game, "multiplayer", "click 200 40", "tick", "wait 3000", "print")
                .contains("Failed to load the plans. Please try again later."));
    }

    @Test
    void bannerRowKeepsMovesAndDeleteOnThePickedServer(@TempDir Path game) throws Exception {
        List<String> commands = new ArrayList<>(List.of("multiplayer"));
        for (String name : List.of("Alpha", "Beta", "Gamma"))
            commands.addAll(List.of("click Add Server", "key backspace 16", "type " + name, "key tab", "type 127.0.0.1:1", "click Done"));
        // Gamma (row 3) up by key, Alpha (row 1) down by its row's arrow, then Beta (row 3) deleted.
        commands.addAll(List.of("click 200 150", "key shift+up", "print", "click 83 92", "print", "click 200 150", "click Delete", "click Yes", "print"));
        List<String> lists = new ArrayList<>();
        String rows = "";
        boolean inRow = false;
        for (String line : StartTest.play(game, commands.toArray(String[]::new)).lines().toList()) {
            // inRow turns on at a row header and off once a text line is taken, so only each row's
            // first text is collected. "end" closes one printed list and clears rows.
            if (inRow && line.startsWith("    text ")) rows += line.split("\"")[1] + ",";
            inRow = line.startsWith("  row ") || inRow && !line.startsWith("    text ");
            if (line.equals("end")) lists.add(rows);
            rows = line.equals("end") ? "" : rows;
        }
        // The banner row stays first in every list, and each action hits the server shown at its
        // row. From Alpha,Beta,Gamma, Gamma moves up, then Alpha moves down to give
        // Gamma,Alpha,Beta. Deleting row 3 then removes Beta.
        assertEquals(List.of("Need a server?,Alpha,Gamma,Beta,", "Need a server?,Gamma,Alpha,Beta,", "Need a server?,Gamma,Alpha,"), lists);
    }

    @Test
    void recommendedJarIsTheJarOfThePackId() {
        GlobalConfigs.packId.setValue("101");
        assertSame(SF4, PlayerCountStep.getRecommendedJarData());
        // Empty, the other id "201" and an unknown "999" all give null.
        for (String none : new String[]{"", "201", "999"}) {
            GlobalConfigs.packId.setValue(none);
            assertNull(PlayerCountStep.getRecommendedJarData(), none);
        }
    }

    @Test
    void planStartsAtFirstWithEnoughRamForThePlayersElseTheLargest() throws Exception {
        // Sky Factory 4: 4 GB up to 10 players, then 8; All the Mods 9: 6 GB up to 20, then 16 (more than any plan).
        Object[][] cases = {{SF4, 10, "Iron", "8.99"}, {SF4, 11, "Gold", "15.99"}, {ATM9, 20, "Gold", "15.99"}, {ATM9, 21, "Diamond", "23.99"}};
        for (Object[] c : cases) {
            // An empty partner id here; only the drawn plan name and monthly price are compared.
            String drawn = draw(planStep((JarData) c[0], (Integer) c[1], ""));
            assertTrue(drawn.contains("text \"" + c[2] + "\"") && drawn.contains("text \"$" + c[3] + " per month\""), c[0] + " " + c[1] + "\n" + drawn);
        }
    }

    @Test
    void orderLinkNamesPlanAndJarAndPartnerIdWhenSet() throws Exception {
        // pid matches the chosen plan's id: 2 for Iron here, 3 for Gold in the end-to-end test.
        // aid is appended only when a partner id is set.
        String link = "https://hosting.example/modredirect.php?pid=2&configoption[2553]=25893&configoption[29]=101&source=mod";
        for (String partner : new String[]{"", "777"}) {
            BHOrderScreen screen = planStep(SF4, 10, partner);
            // Button 1 is the order button. It is called with its own coordinates, after which
            // mc's current screen holds the link to draw.
            GuiButton order = screen.field_146292_n.get(1);
            order.func_146116_c(mc, order.field_146128_h, order.field_146129_i);
            assertTrue(draw(mc.field_71462_r).contains("text \"" + link + (partner.isEmpty() ? "" : "&aid=" + partner) + "\""), partner);
        }
    }

    @Test
    void jarListFollowsGroupFilterAndSearchAndBackUndoesThem() throws Exception {
        OrderData data = new OrderData();
        BHOrderScreen screen = new BHOrderScreen(null);
        // Sets the screen's size to 427 by 480, which the click coordinates below depend on.
        screen.func_146280_a(mc, 427, 480);
        SelectJarStep step = new SelectJarStep(data);
        screen.setStep(step);
        assertEquals(List.of(ATM9, SF3, SF4, VANILLA), jars(screen));
        step.mouseClicked(70, 160, 0); // the group "Sky Factory"
        assertEquals(List.of(SF3, SF4), jars(screen));
        step.mouseClicked(70, 88, 0); // the search field
        step.keyTyped('4', 0);
        assertEquals(List.of(SF4), jars(screen));
        // Each onClose undoes one filter level, the search first, then the group.
        step.onClose(screen);
        assertEquals(List.of(SF3, SF4), jars(screen));
        step.onClose(screen);
        assertEquals(List.of(ATM9, SF3, SF4, VANILLA), jars(screen));
        step.mouseClicked(290, 95, 0); // the jar "All the Mods 9", then a search that leaves it out
        assertSame(ATM9, data.jar);
        step.mouseClicked(70, 88, 0);
        "sky".chars().forEach(c -> step.keyTyped((char) c, 0));
        assertEquals(List.of(SF3, SF4), jars(screen));
        assertNull(data.jar);
    }

    /**
     * Sets the partner id globally and opens the screen through mc, so later clicks and draws act
     * on mc's current screen.
     */
    static BHOrderScreen planStep(JarData jar, int players, String partnerId) {
        GlobalConfigs.partnerId.setValue(partnerId);
        OrderData data = new OrderData();
        data.jar = jar;
        data.playerCount = players;
        BHOrderScreen screen = new BHOrderScreen(null);
        mc.func_147108_a(screen);
        screen.setStep(new SelectBisectOnePlan(data));
        return screen;
    }

    static String draw(net.minecraft.client.gui.GuiScreen screen) {
        Drawn.begin();
        screen.func_73863_a(0, 0, 0);
        return String.join("\n", Drawn.LINES);
    }

    /**
     * Returns the matched jars in the constants' fixed order, not in drawn order, so asserts check
     * which jars are shown rather than their order.
     */
    static List<JarData> jars(BHOrderScreen screen) {
        String drawn = draw(screen);
        return Stream.of(ATM9, SF3, SF4, VANILLA).filter(jar -> drawn.contains("text \"" + jar.name + "\"")).toList();
    }
}
