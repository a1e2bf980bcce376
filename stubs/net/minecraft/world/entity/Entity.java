// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Something placed in a level: id, position, rotation (degrees), size and sneaking. */
public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private int id = NEXT_ID.getAndIncrement();
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private final float height, eyeHeight;
    private boolean shiftKeyDown;
    public int tickCount;

    protected Entity(Level level, float height, float eyeHeight) {
        this.level = level;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    public int getId() { return id; }
    /** The host gives a server player and its client twin the same id. */
    public void setId(int id) { this.id = id; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    /** Yaw: 0 looks toward +z, 90 toward -x. */
    public float getYRot() { return yRot; }
    /** Pitch: positive looks down. */
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    public float getBbHeight() { return height; }
    public float getEyeHeight() { return eyeHeight; }
    public double getEyeY() { return y + eyeHeight; }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }

    /** Unit vector of where the entity looks, from yaw and pitch. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        double horizontal = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * horizontal, -Math.sin(pitch), Math.cos(yaw) * horizontal);
    }

    public boolean isAlive() { return true; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    /** Plays a sound at the entity for everyone around (recorded by the level). */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
    }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    /** One game tick; subclasses add their work. */
    public void tick() { tickCount++; }

    @Override public String toString() { return getClass().getSimpleName() + "#" + id; }
}
