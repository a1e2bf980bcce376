// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.util;

import com.mojang.serialization.*;

import java.util.Arrays;
import java.util.function.Supplier;

/** A value with a name used when saving it. */
public interface StringRepresentable {
    String getSerializedName();

    /** Saves an enum constant by its serialized name. */
    static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
        return Codec.STRING.comapFlatMap(name -> Arrays.stream(values.get()).filter(e -> e.getSerializedName().equals(name)).findFirst()
                .map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown element name: " + name)), StringRepresentable::getSerializedName);
    }
}
