/*
 * Maps an integer number to its Protocol constant through Protocol.forNumber, in both the private
 * helper and the C method.
 */
package com.albetor.android.matoid.service.mtunnel;

import com.a.a.B;
import com.a.a.C;

final class SpdyVersionFactory
  implements C
{
  private static Protocol toProtocolVersion(int number)
  {
    return Protocol.forNumber(number);
  }

  @Override
  public final B a(int number)
  {
    return Protocol.forNumber(number);
  }
}
