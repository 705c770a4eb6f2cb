/*
 * Encodes a revised text as a delta against an original: stretches of the revised text that are
 * found in the original become copy instructions with an offset and a length, and every other
 * character is written as a literal. runDiff drives the work. It wraps the original in SourceText
 * for a BlockMatcher, streams the revised text through a DeltaScanner, and sends instructions to a
 * DeltaWriter. The matcher, scanner and output fields are set at the start of runDiff and shared
 * with copyChar, and both helpers receive this instance, so one TextDiff handles one run at a
 * time. diff, diffTo and main differ only in where the texts come from and where the delta goes.
 */
package com.albetor.lib.delta.text;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.Buffer;

public final class TextDiff {

    /**
     * Block granularity: runDiff multiplies block indexes from findBlock by this value to get
     * source offsets, and it rejects any match shorter than this value.
     */
    int blockSize = 16;
    private BlockMatcher matcher;
    private DeltaScanner scanner;
    private DeltaWriter output;
    private static int defaultBlockSize = 16;
    private static boolean enabled;

    /**
     * No charset is passed, so the file is decoded with the platform default charset.
     */
    private static Reader openReader(File file)
            throws FileNotFoundException
    {
        FileInputStream filein = new FileInputStream(file);
        InputStreamReader inr = new InputStreamReader(filein);
        return new BufferedReader(inr);
    }

    /**
     * Reads one character per call until read returns -1 and returns the builder itself as the
     * CharSequence; the reader is left open.
     */
    private static CharSequence readAll(Reader reader)
            throws IOException
    {
        StringBuilder strbuf = new StringBuilder();
        do
        {
            int i = reader.read();
            if(i == -1)
                break;
            strbuf.append((char)i);
        } while(true);
        return strbuf;
    }

    private String diff(CharSequence orig, CharSequence revi)
            throws IOException
    {
        StringWriter sw = new StringWriter();
        runDiff(new SourceText(orig), new StringReader(revi.toString()), new DeltaWriter(sw));
        return sw.toString();
    }

    private void copyChar()
            throws IOException
    {
        int i = scanner.read();
        if(i != -1)
            output.writeChar((char)i);
    }

    private void resetBlockSize(int newBlockSize)
    {
        blockSize = 16;
    }

    private void runDiff(SourceText source, Reader revi, DeltaWriter writer)
            throws IOException
    {
        // Each run replaces the shared matcher, scanner and output fields, which copyChar reads.
        matcher = new BlockMatcher(this, source);
        scanner = new DeltaScanner(this, revi);
        output = writer;
        do
        {
            // Checked before every step, so an empty revised text goes straight to finish with no
            // instructions written.
            if(scanner.isAtEnd())
                break;
            int block = scanner.findBlock(matcher);
            if(block != -1)
            {
                // Converts the block index to a character offset: with blockSize 16, block 3 gives
                // offset 48, and the matcher is positioned there before the match length is
                // measured.
                int offset = block * blockSize;
                matcher.seek(offset);
                int length = scanner.matchLength(matcher);
                // a match of at least one block becomes a copy instruction
                if(length >= blockSize)
                {
                    // matchLength has already consumed the matched characters, which is why the
                    // too-short path rewinds by length. Here they stay consumed and no literal is
                    // written.
                    writer.writeCopy(offset, length);
                    continue;
                }
                // too short: rewind and emit the next character literally
                ((Buffer) scanner.buffer).position(scanner.buffer.position() - length);
            }
            // Reached when no block was found or a short match was rewound; writing exactly one
            // character keeps the scan moving forward, so the loop terminates.
            copyChar();
        } while(true);
        // Called once, after the revised text is exhausted.
        writer.finish();
    }

    private void diffTo(CharSequence orig, CharSequence revi, Writer writer)
            throws IOException
    {
        runDiff(new SourceText(orig), new StringReader(revi.toString()), new DeltaWriter(writer));
    }

    private static void main(String args[])
            throws IOException
    {
        if(args.length != 2)
        {
            System.err.println("Usage: java ...Delta file1 file2 [> somefile]");
        } else
        {
            Reader originalReader = openReader(new File(args[0]));
            Reader revisedReader = openReader(new File(args[1]));
            // Only the original is read fully into memory; the revised text is streamed from its
            // reader during the diff.
            CharSequence original = readAll(originalReader);
            TextDiff textDiff = new TextDiff();
            OutputStreamWriter outw = new OutputStreamWriter(System.out);
            textDiff.runDiff(new SourceText(original), revisedReader, new DeltaWriter(outw));
            // Closing the writer flushes the buffered delta to standard output.
            outw.close();
        }
    }

    private static void noop()
    {
    }

}
