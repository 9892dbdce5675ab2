package com.taltalia.eye.publico.event;

/** Posted on EventBus when the user signs in or out. */
public class MessageLoginChangeEvent {
}
