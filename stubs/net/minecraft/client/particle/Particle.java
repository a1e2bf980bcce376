// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

/** A live particle; its state is public so the host can read it. Moves freely, no collisions. */
public abstract class Particle {
    public final ClientLevel level;
    public double xo, yo, zo, x, y, z, xd, yd, zd;
    public int age, lifetime = 20;
    public float gravity, friction = 0.98F, rCol = 1, gCol = 1, bCol = 1, alpha = 1;
    public boolean removed;
    protected final RandomSource random = RandomSource.create();

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = xo = x;
        this.y = yo = y;
        this.z = zo = z;
    }

    /** One tick: ages, falls by gravity, moves, slows by friction; removed past its lifetime. */
    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04 * gravity;
        move(xd, yd, zd);
        xd *= friction;
        yd *= friction;
        zd *= friction;
    }

    public void move(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
    }

    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }
    protected void setAlpha(float alpha) { this.alpha = alpha; }

    public void setColor(float r, float g, float b) {
        rCol = r;
        gCol = g;
        bCol = b;
    }

    /** Host: the tint as ARGB. */
    public int argb() {
        return Math.round(alpha * 255) << 24 | Math.round(rCol * 255) << 16 | Math.round(gCol * 255) << 8 | Math.round(bCol * 255);
    }

    public abstract ParticleRenderType getRenderType();

    @Override
    public String toString() {
        return String.format("%s at (%.2f, %.2f, %.2f) #%08X age %d/%d", getClass().getSimpleName(), x, y, z, argb(), age, lifetime);
    }
}
