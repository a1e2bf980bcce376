// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

/** A stack of transforms (JOML matrices); the top entry is last(). */
public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>(java.util.List.of(new Pose(new Matrix4f(), new Matrix3f())));

    public void pushPose() { stack.push(new Pose(new Matrix4f(last().pose), new Matrix3f(last().normal))); }

    public void popPose() {
        if (stack.size() == 1) throw new IllegalStateException("PoseStack underflow");
        stack.pop();
    }

    public Pose last() { return stack.peek(); }
    public void translate(float x, float y, float z) { last().pose.translate(x, y, z); }

    public void scale(float x, float y, float z) {
        last().pose.scale(x, y, z);
        if (x != 0 && y != 0 && z != 0) last().normal.scale(1 / x, 1 / y, 1 / z);
    }

    public void mulPose(Quaternionf rotation) {
        last().pose.rotate(rotation);
        last().normal.rotate(rotation);
    }

    public record Pose(Matrix4f pose, Matrix3f normal) {}
}
