/*
 * Builds on _Collections from value, and carries the three stream marker interfaces.
 */
package java9.util.stream;

import coil.util._Collections;

public final class IntPipeline$Head extends _Collections implements IntStream, DoubleStream, LongStream {
    public IntPipeline$Head(int value, int variant) {
        super(value);
    }
}
