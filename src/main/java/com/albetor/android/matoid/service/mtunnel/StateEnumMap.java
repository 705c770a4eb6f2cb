/*
 * Maps an integer to a Platform constant through Platform.findValueByNumber; a() and the private
 * forNumber do the same lookup.
 */
package com.albetor.android.matoid.service.mtunnel;

import com.a.a.B;
import com.a.a.C;

final class StateEnumMap implements C {
    private static Platform forNumber(final int value) {
        return Platform.findValueByNumber(value);
    }

    @Override
    public final B a(int number) {
        return Platform.findValueByNumber(number);
    }
}
