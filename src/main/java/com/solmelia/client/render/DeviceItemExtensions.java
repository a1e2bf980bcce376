package com.solmelia.client.render;

import com.solmelia.client.VapeHandAnimation;
import com.solmelia.device.DeviceSpec;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

import org.joml.Vector3f;
import org.joml.Vector3fc;

/**
 * Client extensions of a device: the hand rises to the mouth while drawing, with keyframes chosen
 * by the device's kind, and the shared {@link DeviceItemRenderer} draws the device.
 */
public class DeviceItemExtensions extends VapeHandAnimation {

    /**
     * Display transform of the held model (translation in pixels, rotation in degrees) and puff
     * keyframe (position in blocks, rotation in degrees), as {@link VapeHandAnimation} takes them.
     */
    private record Keyframes(Vector3fc displayTranslation, Vector3fc displayRotation,
            Vector3fc puffPosition, Vector3fc puffRotation) {
    }

    /**
     * A box mod is held upright in the palm. At the mouth it tips back about 60° so the drip tip
     * meets the lips, and sits a little lower than a cigarette because the body is bulkier.
     */
    private static final Keyframes COIL_POD = new Keyframes(
            new Vector3f(1.13F, 3.2F, 1.13F), new Vector3f(0.0F, -90.0F, 25.0F),
            new Vector3f(0.02F, -0.30F, -0.48F), new Vector3f(-62.0F, -90.0F, 12.0F));

    /** A slim pod sits higher between the fingers, tips further and comes closer to the face. */
    private static final Keyframes CARTRIDGE_POD = new Keyframes(
            new Vector3f(0.8F, 3.6F, 0.9F), new Vector3f(0.0F, -90.0F, 20.0F),
            new Vector3f(0.04F, -0.26F, -0.44F), new Vector3f(-70.0F, -90.0F, 8.0F));

    /**
     * The heated device is held like a thick pen, stick end first: close to the cigarette pose,
     * but lower and less tilted because the stick only pokes out of the top.
     */
    private static final Keyframes HEATED_TOBACCO = new Keyframes(
            new Vector3f(-0.5F, 2.9F, -0.2F), new Vector3f(-25.0F, -30.0F, -120.0F),
            new Vector3f(0.05F, -0.27F, -0.47F), new Vector3f(-100.0F, -5.0F, -165.0F));

    public DeviceItemExtensions(DeviceSpec spec) {
        this(keyframes(spec.kind()));
    }

    private DeviceItemExtensions(Keyframes keyframes) {
        super(keyframes.displayTranslation(), keyframes.displayRotation(),
                keyframes.puffPosition(), keyframes.puffRotation());
    }

    private static Keyframes keyframes(DeviceSpec.DeviceKind kind) {
        // No default, so a new device kind fails to compile until it has keyframes.
        return switch (kind) {
            case COIL_POD -> COIL_POD;
            case CARTRIDGE_POD -> CARTRIDGE_POD;
            case HEATED_TOBACCO -> HEATED_TOBACCO;
        };
    }

    @Override
    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return DeviceItemRenderer.get();
    }
}
