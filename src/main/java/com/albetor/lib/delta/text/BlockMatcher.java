package com.albetor.lib.delta.text;

import java.util.HashMap;
import java.util.Map;

/**
 * Indexes the original by whole blocks of TextDiff.blockSize chars (block i starts at
 * i * blockSize; the first of equal blocks wins) and compares the revised text with the original
 * from a seek position.
 */
final class BlockMatcher {

    private final CharSequence text;
    private final Map<String, Integer> blocks = new HashMap<String, Integer>();
    private int pos;

    BlockMatcher(TextDiff diff, SourceText source)
    {
        text = source.text;
        int size = diff.blockSize;
        for(int i = text.length() / size - 1; i >= 0; i--)
            blocks.put(text.subSequence(i * size, i * size + size).toString(), i);
    }

    /** The index of the block equal to chars, or -1. */
    int find(CharSequence chars)
    {
        Integer i = blocks.get(chars.toString());
        return i == null ? -1 : i;
    }

    void seek(int offset)
    {
        pos = offset;
    }

    /** True, and one char further, when the original holds c at the current position. */
    boolean matches(char c)
    {
        if(pos < text.length() && text.charAt(pos) == c)
        {
            pos++;
            return true;
        }
        return false;
    }
}
