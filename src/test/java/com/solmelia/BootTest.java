/*
 * Checks what the mod sets up once the shared host has booted it, and how it reacts to data and
 * config files written into a JUnit temp folder. Each test writes JSON or TOML under that folder
 * and passes it to loadData(dir) or loadServerConfig(dir). It then reads back registries, the
 * creative tab, config values, encoded stacks or language keys. HostTest reloads the default
 * server config and a new world before each test, and the after-each hook here reloads data
 * without the folder.
 */
package com.solmelia;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.solmelia.config.VapeConfig;
import com.solmelia.device.*;
import com.solmelia.item.LiquidBottleItem;
import com.solmelia.item.LitCigaretteItem;
import com.solmelia.liquid.VapeLiquid;
import com.solmelia.network.PuffPayload;
import com.solmelia.registry.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class BootTest extends HostTest {
    @TempDir Path dir;

    @AfterEach
    void shippedDataOnly() {
        // Reloads data with no folder after every test, so liquids written by one test are not
        // present when the next begins; the first liquid test relies on this when it expects
        // exactly DEFAULTS.
        host.loadData();
    }

    private void write(String file, String text) throws IOException {
        // Files.writeString does not create folders, so the nested data or serverconfig path is
        // created first.
        Files.createDirectories(dir.resolve(file).getParent());
        Files.writeString(dir.resolve(file), text);
    }

    @Test
    void bootBindsEveryRegister() {
        List<DeferredRegister<?>> registers = List.of(ModItems.ITEMS, ModDataComponents.COMPONENTS, ModMenuTypes.MENUS,
                ModSounds.SOUNDS, ModParticleTypes.PARTICLES, ModCreativeTabs.TABS, ModRecipes.SERIALIZERS);
        // Entry counts in the same order as the list above, starting with 37 items and 7 data
        // components; adding an entry to any register must change this list, and the item count
        // also feeds the 37 in the language test.
        assertEquals(List.of(37, 7, 1, 4, 1, 1, 1), registers.stream().map(r -> r.getEntries().size()).toList());
        // Every holder must be bound after boot; the id supplier names the unbound entry in the
        // failure message.
        registers.forEach(r -> r.getEntries().forEach(h -> assertTrue(h.isBound(), h.getId()::toString)));
        assertEquals(List.of(11, 17, 4), List.of(ModItems.DEVICES.size(), ModItems.COILS.size(), ModItems.CARTRIDGES.size()));
        // The liquid registry must be the only data-pack registry the mod adds.
        assertEquals(List.of(ModLiquids.REGISTRY_KEY), host.dataPackRegistries.stream().map(e -> e.key()).toList());
        assertTrue(PayloadRegistrar.REGISTERED.containsKey(PuffPayload.TYPE.id()));
        // ConfigEntry is compared by equality, so type, spec and file name must all match.
        assertTrue(host.container.getConfigs().contains(new net.neoforged.fml.ModContainer.ConfigEntry(
                ModConfig.Type.SERVER, VapeConfig.SPEC, "solmelia-server.toml")));
        IConfigScreenFactory screens = host.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        assertInstanceOf(ConfigurationScreen.class, screens.createScreen(host.container, null));
    }

    @Test
    void creativeTabListsEveryEntryThenExtraLiquidsAlphabetically() throws IOException {
        // Two extra liquids in different namespaces; the expected order below puts zeta:apple
        // before alpha:zest, so extras sort by path rather than namespace.
        write("data/zeta/solmelia/liquid/apple.json", "{\"color\":\"#A0E040\"}");
        write("data/alpha/solmelia/liquid/zest.json", "{\"color\":\"#F0E040\"}");
        // Sets cigarette puffs to 3, so the tab's lit cigarette must equal
        // LitCigaretteItem.create(3) rather than the default of 8.
        write("serverconfig/solmelia-server.toml", "[cigarettes]\npuffsPerCigarette = 3\n");
        host.loadData(dir);
        host.loadServerConfig(dir);
        List<ItemStack> expected = new ArrayList<>();
        // One stack per device and finish, in spec order then finish order, each carrying its
        // FINISH component.
        for (DeviceSpec spec : DeviceSpecs.ALL) {
            for (String finish : spec.finishes()) {
                ItemStack stack = device(spec);
                stack.set(ModDataComponents.FINISH.get(), finish);
                expected.add(stack);
            }
        }
        PartSpecs.COILS.forEach(spec -> expected.add(coil(spec)));
        PartSpecs.CARTRIDGES.forEach(spec -> expected.add(cartridge(spec)));
        expected.add(new ItemStack(ModItems.HEAT_STICK.get()));
        ModLiquids.DEFAULTS.forEach(key -> expected.add(LiquidBottleItem.filled(key)));
        for (String extra : List.of("zeta:apple", "alpha:zest")) {
            expected.add(LiquidBottleItem.filled(ResourceKey.create(ModLiquids.REGISTRY_KEY, ResourceLocation.parse(extra))));
        }
        expected.add(new ItemStack(ModItems.EMPTY_LIQUID_BOTTLE.get()));
        expected.add(new ItemStack(ModItems.CIGARETTE.get()));
        expected.add(LitCigaretteItem.create(3));
        List<ItemStack> shown = host.buildCreativeTab().getDisplayItems();
        // Size is checked first so that a missing or extra entry fails with a count rather than an
        // index error.
        assertEquals(expected.size(), shown.size());
        for (int i = 0; i < shown.size(); i++) {
            // ItemStack.matches also compares components, so a wrong finish, liquid or puff count
            // fails here; the message gives the index and the shown stack.
            assertTrue(ItemStack.matches(expected.get(i), shown.get(i)), i + ": " + shown.get(i));
        }
    }

    @Test
    void liquidsLoadFromDataPacksAndBadColoursAreRefused() throws IOException {
        assertEquals(ModLiquids.DEFAULTS, ModLiquids.allKeys(host.registries).toList());
        assertEquals(0xDDF7EC, ModLiquids.resolve(host.registries, ModLiquids.MINT).orElseThrow().vapor());
        // kiwi sets only a colour; the check below shows that vapor takes the same value, and that
        // listing stylo_pod makes fits(STYLO_POD) false.
        write("data/other/solmelia/liquid/kiwi.json", "{\"color\":\"#8EE53F\",\"incompatible_parts\":[\"stylo_pod\"]}");
        // A three-digit colour is refused: the entry is not registered, and exactly one error line
        // is recorded.
        write("data/other/solmelia/liquid/bad.json", "{\"color\":\"#FFF\"}");
        host.loadData(dir);
        ResourceKey<VapeLiquid> kiwi = ResourceKey.create(ModLiquids.REGISTRY_KEY, ResourceLocation.parse("other:kiwi"));
        VapeLiquid loaded = ModLiquids.resolve(host.registries, kiwi).orElseThrow();
        assertEquals(List.of(0x8EE53F, 0x8EE53F, false), List.of(loaded.color(), loaded.vapor(), loaded.fits(PartFamily.STYLO_POD)));
        // 23 is the 22 shipped liquids plus kiwi; bad does not count.
        assertEquals(23, ModLiquids.allKeys(host.registries).count());
        assertEquals(List.of("solmelia:liquid entry other:bad: color: Color must be in #RRGGBB format: #FFF"), host.dataErrors);
    }

    @Test
    void serverConfigComesFromTheWorldAndIsClamped() throws IOException {
        write("serverconfig/solmelia-server.toml", """
                [vaping]
                minDrawTicks = 5
                maxDrawTicks = 1000
                puffCooldownTicks = 40
                consumptionMultiplier = 2.5
                wearMultiplier = 0.0
                [heatedTobacco]
                puffsPerStick = 6
                sessionSeconds = 60
                heatUpSeconds = 0
                [cigarettes]
                puffsPerCigarette = 3
                """);
        host.loadServerConfig(dir);
        // maxDrawTicks 1000 is clamped to 400; 60 session seconds become 1200 ticks; zero heat-up
        // and zero wear stay zero; the other values pass through.
        assertEquals(List.of(5, 400, 40, 2.5, 0.0, 6, 1200L, 0L, 3), values());
        // A folder with no config file gives the defaults: 7200 session ticks is 6 minutes, and
        // 400 heat-up ticks is 20 seconds.
        host.loadServerConfig(dir.resolve("no-world"));
        assertEquals(List.of(10, 60, 15, 1.0, 1.0, 14, 7200L, 400L, 8), values());
    }

    /**
     * The order must match both expected lists above.
     */
    private static List<Object> values() {
        return List.of(VapeConfig.minDrawTicks(), VapeConfig.maxDrawTicks(), VapeConfig.puffCooldownTicks(),
                VapeConfig.consumptionMultiplier(), VapeConfig.wearMultiplier(), VapeConfig.puffsPerStick(),
                VapeConfig.sessionTicks(), VapeConfig.heatUpTicks(), VapeConfig.cigarettePuffs());
    }

    @Test
    void stacksSurviveSaveAndLoadAndBadValuesFail() {
        ItemStack pod = cartridge(PartSpecs.ARC_06);
        // Wear 7000 and a mint amount of 900 make the saved JSON contain the exact texts that the
        // loop below replaces.
        DeviceLogic.setDurability(pod, 7000);
        DeviceLogic.cartridgeHolder(pod).orElseThrow().set(ModLiquids.MINT, 900);
        ItemStack arc = device(DeviceSpecs.AERION_ARC_3, pod);
        arc.set(ModDataComponents.POWER.get(), 15);
        arc.set(ModDataComponents.FINISH.get(), "carbon");
        ItemStack stick = new ItemStack(ModItems.HEAT_STICK.get());
        stick.set(ModDataComponents.STICK_SESSION.get(), new StickSession(StickSession.Stage.LIT, 1234L, 3));
        for (ItemStack stack : List.of(arc, stick, LitCigaretteItem.create(3))) {
            var json = ItemStack.CODEC.encodeStart(stack).getOrThrow();
            assertTrue(ItemStack.matches(stack, ItemStack.CODEC.parse(json).getOrThrow()), json::toString);
        }
        String saved = ItemStack.CODEC.encodeStart(arc).getOrThrow().toString();
        // Each pair swaps a stored value for an out-of-range one; if the saved text lacked the
        // first string, replace would change nothing, the parse would succeed and orElseThrow
        // would fail.
        for (String[] bad : new String[][] {{"\"solmelia:wear\":7000", "\"solmelia:wear\":10001"}, {"\"amount\":900", "\"amount\":-1"}}) {
            var parsed = ItemStack.CODEC.parse(JsonParser.parseString(saved.replace(bad[0], bad[1])));
            // The error must name the bad value, which is taken after the last colon: 10001 and
            // -1.
            assertTrue(parsed.error().orElseThrow().message().contains(bad[1].substring(bad[1].lastIndexOf(':') + 1)), bad[1]);
        }
    }

    @Test
    void everyItemAndShippedLiquidHasItsNameAndLiquidsTheirDescription() {
        Language lang = Language.getInstance();
        List<String> keys = new ArrayList<>(List.of("item.solmelia.liquid_bottle.named", "item.solmelia.heat_stick.spent"));
        BuiltInRegistries.ITEM.stream().filter(item -> BuiltInRegistries.ITEM.getKey(item).getNamespace().equals(SolmeLia.MOD_ID))
                .forEach(item -> keys.add(item.getDescriptionId()));
        ModLiquids.allKeys(host.registries).forEach(key -> keys.addAll(List.of(VapeLiquid.translationKey(key),
                VapeLiquid.translationKey(key) + ".desc")));
        // 37 mod items, plus the two keys above, plus a name and a description for each of the 22
        // shipped liquids: 83 keys.
        assertEquals(37 + 2 + 2 * 22, keys.size());
        // Lists every missing key at once rather than stopping at the first.
        assertEquals(List.of(), keys.stream().filter(key -> !lang.has(key)).toList());
    }
}
