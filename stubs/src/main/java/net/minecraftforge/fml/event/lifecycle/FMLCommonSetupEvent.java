// Stand-in for Minecraft 1.21.1 / Forge: common setup.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    /** The host runs the work at once, on its one thread. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
