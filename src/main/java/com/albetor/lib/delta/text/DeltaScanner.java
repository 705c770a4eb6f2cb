package com.albetor.lib.delta.text;

import java.io.IOException;
import java.io.Reader;
import java.nio.CharBuffer;

/**
 * Holds the revised text; the buffer's position is the first char not yet in the delta.
 */
final class DeltaScanner {

    final CharBuffer buffer;
    private final int blockSize;

    DeltaScanner(TextDiff diff, Reader reader)
            throws IOException
    {
        StringBuilder strbuf = new StringBuilder();
        char[] chunk = new char[4096];
        for(int n; (n = reader.read(chunk)) != -1;)
            strbuf.append(chunk, 0, n);
        buffer = CharBuffer.wrap(strbuf);
        blockSize = diff.blockSize;
    }

    boolean isAtEnd()
    {
        return !buffer.hasRemaining();
    }

    int read()
    {
        return buffer.hasRemaining() ? buffer.get() : -1;
    }

    /** The original's block equal to the next blockSize chars, or -1. Consumes nothing. */
    int findBlock(BlockMatcher matcher)
    {
        return buffer.remaining() < blockSize ? -1 : matcher.find(buffer.subSequence(0, blockSize));
    }

    /** Consumes the chars that match the original from the matcher's position and counts them. */
    int matchLength(BlockMatcher matcher)
    {
        int k = 0;
        while(buffer.hasRemaining() && matcher.matches(buffer.get(buffer.position())))
        {
            buffer.get();
            k++;
        }
        return k;
    }
}
