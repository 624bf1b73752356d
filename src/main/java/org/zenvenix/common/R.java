package org.zenvenix.common;

public final class R {
}
