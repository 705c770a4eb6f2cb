package com.albetor.lib.delta.text;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes the delta: a literal char as itself ('[' doubled), a copy as [offset,length].
 */
final class DeltaWriter {

    private final Writer out;

    DeltaWriter(Writer out)
    {
        this.out = out;
    }

    void writeChar(char c)
            throws IOException
    {
        if(c == '[')
            out.write('[');
        out.write(c);
    }

    void writeCopy(int offset, int length)
            throws IOException
    {
        out.write("[" + offset + "," + length + "]");
    }

    void finish()
            throws IOException
    {
        out.flush();
    }
}
