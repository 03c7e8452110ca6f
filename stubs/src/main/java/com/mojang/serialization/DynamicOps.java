// Plain stand-in for the codec library: how a codec reads one data format.
package com.mojang.serialization;

public interface DynamicOps<T> {
    DataResult<T> get(T input, String key);

    DataResult<String> getStringValue(T input);
}
