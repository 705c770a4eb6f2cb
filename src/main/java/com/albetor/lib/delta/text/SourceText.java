package com.albetor.lib.delta.text;

/**
 * The original text that a delta copies from.
 */
final class SourceText {

    final CharSequence text;

    SourceText(CharSequence text)
    {
        this.text = text;
    }
}
