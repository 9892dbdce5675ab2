package com.taltalia.openapi.base;

/** Base of the SDK facades. */
public abstract class QvBaseSDK {
}
