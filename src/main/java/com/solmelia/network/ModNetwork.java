/*
 * Registers one server-to-client message, the puff payload, under protocol version "1", and hands
 * each one received to a client handler that can be swapped. The handler starts as a no-op, so
 * puffs that arrive before a handler is set are dropped silently.
 */
package com.solmelia.network;

import java.util.Objects;
import java.util.function.BiConsumer;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Networking entry point. Payload registration below; payload classes live in this package. */
public final class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Volatile, so a handler written on one thread is seen by whichever thread later runs the
     * forwarding lambda.
     */
    private static volatile BiConsumer<PuffPayload, IPayloadContext> clientPuffHandler = (payload, context) -> {};

    private ModNetwork() {
    }

    public static void setClientPuffHandler(BiConsumer<PuffPayload, IPayloadContext> handler) {
        // A null handler throws here and the old handler stays in place, so the field is never
        // null when the lambda calls accept.
        clientPuffHandler = Objects.requireNonNull(handler);
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);
        // The lambda reads the field for each payload instead of capturing the handler at
        // registration, so a handler set after register still takes effect.
        registrar.playToClient(
                PuffPayload.TYPE,
                PuffPayload.STREAM_CODEC,
                (payload, context) -> clientPuffHandler.accept(payload, context)
        );
    }
}
