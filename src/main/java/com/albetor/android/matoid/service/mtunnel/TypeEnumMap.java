/*
 * Maps an integer to a CompressFormat constant through CompressFormat.findValueByNumber; a() and
 * the private forNumber do the same lookup.
 */
package com.albetor.android.matoid.service.mtunnel;

import com.a.a.B;
import com.a.a.C;

final class TypeEnumMap implements C {
    private static CompressFormat forNumber(final int value) {
        return CompressFormat.findValueByNumber(value);
    }

    @Override
    public final B a(int number) {
        return CompressFormat.findValueByNumber(number);
    }
}
