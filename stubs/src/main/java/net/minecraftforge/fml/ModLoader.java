// Stand-in for Minecraft 1.21.1 / Forge: loads the mods on the classpath as Forge does.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.loading.ClientModLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/mods.toml";

    private ModLoader() {}

    /**
     * Finds every mod (a classpath entry holding META-INF/mods.toml), registers its event subscribers, constructs its
     * @Mod class with its mod bus, then posts the registry and setup events in the game's order. Returns the mod buses.
     */
    public static List<IEventBus> load(Dist dist) {
        FMLEnvironment.dist = dist;
        Language.getInstance().loadNamespace("minecraft");
        List<Class<?>> modClasses = new ArrayList<>();
        List<IEventBus> buses = new ArrayList<>();
        for (Class<?> cls : modClassesOnClasspath()) {
            Mod.EventBusSubscriber subscriber = cls.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                modClasses.add(cls);
            }
            if (cls.isAnnotationPresent(Mod.class)) modClasses.add(0, cls);
        }
        IEventBus modBus = null;
        for (Class<?> cls : modClasses) {
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod != null) {
                modBus = BusBuilder.build();
                buses.add(modBus);
                Language.getInstance().loadNamespace(mod.value());
                construct(cls, modBus);
            } else if (modBus != null) {
                // The modid is never read here: each subscriber joins the bus of the last @Mod
                // class built before it in this list, while Forge matches a subscriber to its mod
                // by modid.
                Mod.EventBusSubscriber subscriber = cls.getAnnotation(Mod.EventBusSubscriber.class);
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
            }
        }
        // The vanilla blocks and items register first, as the game's own do.
        if (Blocks.AIR == null || Items.AIR == null) throw new IllegalStateException();
        // RegisterEvent is posted only for these six registries, while Forge posts it for every
        // registry.
        for (var key : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.ENTITY_TYPE,
                Registries.MENU, Registries.CREATIVE_MODE_TAB)) {
            buses.forEach(bus -> bus.post(new RegisterEvent(key)));
        }
        buses.forEach(bus -> bus.post(new FMLCommonSetupEvent()));
        if (dist == Dist.CLIENT) {
            buses.forEach(bus -> bus.post(new FMLClientSetupEvent()));
            buses.forEach(ClientModLoader::begin);
        }
        return buses;
    }

    private static void construct(Class<?> cls, IEventBus modBus) {
        try {
            try {
                cls.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
            } catch (NoSuchMethodException e) {
                cls.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct " + cls.getName(), e);
        }
    }

    /** The classes of every classpath entry that holds a mods.toml, loaded without running their static code. */
    private static List<Class<?>> modClassesOnClasspath() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        try {
            for (URL toml : Collections.list(loader.getResources(MODS_TOML))) {
                for (String name : classNames(toml)) {
                    classes.add(Class.forName(name, false, loader));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return classes;
    }

    private static List<String> classNames(URL toml) throws IOException, URISyntaxException {
        String url = toml.toString();
        if (url.startsWith("jar:")) {
            String jar = url.substring("jar:file:".length(), url.indexOf("!/"));
            try (JarFile file = new JarFile(java.net.URLDecoder.decode(jar, java.nio.charset.StandardCharsets.UTF_8))) {
                return file.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class") && !n.contains("-"))
                        .map(n -> n.substring(0, n.length() - 6).replace('/', '.')).sorted().toList();
            }
        }
        Path root = Path.of(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                    .filter(n -> n.endsWith(".class") && !n.contains("-"))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.')).sorted().toList();
        }
    }
}
