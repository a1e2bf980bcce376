// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package com.mojang.logging;

import org.slf4j.*;

public final class LogUtils {
    private LogUtils() {
    }

    /** A logger named after the calling class. */
    public static Logger getLogger() {
        return LoggerFactory.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
    }
}
