// Stand-in for Minecraft 1.21.1 / Forge: starts the client and posts the client registration events.
package net.minecraftforge.client.loading;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.ForgeRegistries;

public final class ClientModLoader {
    private static final Map<Item, IClientItemExtensions> EXTENSIONS = new HashMap<>();

    private ClientModLoader() {
    }

    /**
     * Unlike Forge, whose begin is handed the running client, this stub builds its own and posts
     * every event at once.
     */
    public static void begin(IEventBus modBus) {
        Minecraft mc = new Minecraft();
        modBus.post(new RegisterKeyMappingsEvent(mc.options));

        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        EntityRenderDispatcher entities = mc.getEntityRenderDispatcher();
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(entities, mc.getEntityModels(), mc.font);
        entities.createRenderers(context);
        mc.getBlockEntityRenderDispatcher().createRenderers(
                new BlockEntityRendererProvider.Context(mc.getEntityModels(), mc.font));
        modBus.post(new EntityRenderersEvent.AddLayers(entities.getSkinMap(), context));

        Set<ModelResourceLocation> additional = new LinkedHashSet<>();
        modBus.post(new ModelEvent.RegisterAdditional(additional));
        mc.getModelManager().bake(additional);

        EXTENSIONS.clear();
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            // Forge calls initializeClient while constructing each item; this stub calls it here.
            item.initializeClient(extensions -> EXTENSIONS.put(item, extensions));
        }
    }

    /** Host: what the item gave in initializeClient, or null. */
    public static IClientItemExtensions clientExtensions(Item item) { return EXTENSIONS.get(item); }
}
