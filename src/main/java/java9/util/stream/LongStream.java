/*
 * Marker interface with no members, implemented by IntPipeline$Head.
 */
package java9.util.stream;

public interface LongStream {
}
