// Plain stand-in for the codec library: decodes a value from data read through some DynamicOps.
package com.mojang.serialization;

public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);
}
