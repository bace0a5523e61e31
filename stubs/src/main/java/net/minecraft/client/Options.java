// Stand-in for Minecraft 1.21.1 / Forge: the client's options; the jump key, every key mapping and the camera type.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyJump = new KeyMapping("key.jump", 32, "key.categories.movement");
    public KeyMapping[] keyMappings = {keyJump};
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType getCameraType() { return cameraType; }
    public void setCameraType(CameraType cameraType) { this.cameraType = cameraType; }
}
