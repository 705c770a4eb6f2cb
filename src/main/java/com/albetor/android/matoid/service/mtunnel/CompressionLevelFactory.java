/*
 * Maps an integer number to its CompressionLevel constant through CompressionLevel.forNumber, both
 * in the private helper and the C method.
 */
package com.albetor.android.matoid.service.mtunnel;

import com.a.a.B;
import com.a.a.C;

final class CompressionLevelFactory
  implements C
{
  private static CompressionLevel toCompressionLevel(int number)
  {
    return CompressionLevel.forNumber(number);
  }

  @Override
  public final B a(int number)
  {
    return CompressionLevel.forNumber(number);
  }
}
