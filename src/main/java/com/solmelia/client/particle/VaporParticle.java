package com.solmelia.client.particle;

import com.solmelia.particle.VaporParticleOptions;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.FastColor;

/**
 * One wisp of an exhaled cloud: tinted with the liquid's vapour colour, it coasts along the
 * velocity it was launched with, rises a little, and grows while it fades out.
 */
public class VaporParticle extends TextureSheetParticle {
    /** Shortest life in ticks; each particle lives 40–80 ticks. */
    private static final int MIN_LIFETIME = 40;
    private static final int LIFETIME_SPREAD = 41;
    /** Share of its velocity a particle keeps each tick, so a puff slows to a drift. */
    private static final float DRAG = 0.92F;
    /**
     * Upward speed added each tick. With the drag above a still particle settles at about
     * 0.0012 / 0.08 = 0.015 blocks per tick: a slow rise, not a climb.
     */
    private static final double LIFT = 0.0012;
    /** Quad size in blocks for an options scale of 1.0. */
    private static final float BASE_SIZE = 0.15F;
    /** Size at the end of its life relative to the size at birth: the cloud spreads out. */
    private static final float GROWTH = 2.5F;
    /** Opacity at birth; it falls linearly to nothing at the end of the life. */
    private static final float START_ALPHA = 0.7F;

    private final float startSize;

    protected VaporParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd,
            VaporParticleOptions options) {
        // The position-only constructor adds no random motion, so the particle keeps exactly the
        // velocity the cloud gave it.
        super(level, x, y, z);
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        // The options carry 0xRRGGBB; each channel becomes a 0–1 multiplier.
        setColor(FastColor.ARGB32.red(options.color()) / 255.0F, FastColor.ARGB32.green(options.color()) / 255.0F,
                FastColor.ARGB32.blue(options.color()) / 255.0F);
        setAlpha(START_ALPHA);
        this.lifetime = MIN_LIFETIME + this.random.nextInt(LIFETIME_SPREAD);
        this.startSize = BASE_SIZE * options.scale();
        this.quadSize = startSize;
    }

    @Override
    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        if (this.age++ >= this.lifetime) {
            remove();
            return;
        }
        // Lift is added before the drag, so the rise also levels off instead of speeding up.
        this.yd += LIFT;
        move(this.xd, this.yd, this.zd);
        this.xd *= DRAG;
        this.yd *= DRAG;
        this.zd *= DRAG;
        // life runs from 0 at birth to 1 at the last tick; size and opacity follow it linearly.
        float life = (float) this.age / this.lifetime;
        this.quadSize = startSize * (1.0F + (GROWTH - 1.0F) * life);
        setAlpha(START_ALPHA * (1.0F - life));
    }

    @Override
    public ParticleRenderType getRenderType() {
        // Translucent, because the alpha fades over the whole life.
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    /** Registered with registerSpriteSet: each particle shows a random sprite of the set. */
    public static class Provider implements ParticleProvider<VaporParticleOptions> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(VaporParticleOptions options, ClientLevel level, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            VaporParticle particle = new VaporParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, options);
            particle.pickSprite(sprites);
            return particle;
        }
    }
}
