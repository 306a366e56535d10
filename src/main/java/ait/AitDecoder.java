/*
 * Turns a buffer's bytes into a y0_2 of AitApplication entries. b reads one byte and, only when it
 * is 0x74, passes the buffer's backing array up to its limit to parse; otherwise it returns null.
 * parse walks the application records and their descriptors through b0_2 calls. It takes a URL
 * base from tag 0x02 descriptors with protocol 0x03 and a path from tag 0x15, and keeps an
 * application only when it found both.
 */
package ait;

import androidx.media3.common.y0_2;

import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import n5.b0_2;
import n5.m0_2;

import y.o0_2;

/**
 * Decodes application information table sections into metadata.
 */
@m0_2
public final class AitDecoder extends s6.c_2 {

  public static final int AIT_TABLE_ID = 0x74;
  public static final int TAG_TRANSPORT_PROTOCOL = 0x02;
  public static final int TRANSPORT_PROTOCOL_HTTP = 0x03;
  public static final int TAG_SIMPLE_APPLICATION_LOCATION = 0x15;

  @o0_2
  public static y0_2 parse(b0_2 ait) {
    ait.s(12);

    int sectionLength = ait.h(12);
    // end is counted from d() and stops 4 short of sectionLength; for example, d() at 3 and
    // sectionLength 20 give end 19.
    int end = ait.d() + sectionLength - 4;

    ait.s(44);
    int descriptorsLength = ait.h(12);
    ait.t(descriptorsLength);
    ait.s(16);

    List<y0_2.b_2> entries = new ArrayList<>();
    while (ait.d() < end) {
      ait.s(48);
      int controlCode = ait.h(8);
      ait.s(4);
      int applicationLength = ait.h(12);
      int applicationEnd = ait.d() + applicationLength;

      // Both parts are reset for each application, so a base or path from one application never
      // joins another's.
      String urlBase = null;
      String urlPath = null;

      while (ait.d() < applicationEnd) {
        int tag = ait.h(8);
        int length = ait.h(8);
        int position = ait.d();

        if (tag == TAG_TRANSPORT_PROTOCOL) {
          int protocolId = ait.h(16);
          // transport protocol label
          ait.s(8);
          if (protocolId == TRANSPORT_PROTOCOL_HTTP) {
            // One descriptor can hold several bases, and each pass overwrites urlBase, so only the
            // last one read is used.
            while (ait.d() < position + length) {
              urlBase = ait.m(ait.h(8), Charsets.US_ASCII);
              // skip the URL extensions that follow the base
              int extensionCount = ait.h(8);
              for (int i = 0; i < extensionCount; i++) {
                ait.t(ait.h(8));
              }
            }
          }
        } else if (tag == TAG_SIMPLE_APPLICATION_LOCATION) {
          urlPath = ait.m(length, Charsets.US_ASCII);
        }

        ait.q((position + length) * 8);
      }

      ait.q(applicationEnd * 8);

      if (urlBase != null && urlPath != null) {
        entries.add(new AitApplication(controlCode, urlBase + urlPath));
      }
    }

    // When no application qualifies, the result is null, not an empty y0_2.
    return (!entries.isEmpty()) ? new y0_2(entries) : null;
  }

  @Override
  @o0_2
  public y0_2 b(s6.b_2 buffer, ByteBuffer byteBuffer) {
    // ByteBuffer.get advances the position by one and returns a signed byte; 0x74 is below 128, so
    // sign extension cannot change the match.
    int pointer = byteBuffer.get();
    if (pointer == AIT_TABLE_ID) {
      // array() throws when the buffer has no accessible backing array, such as a direct buffer.
      b0_2 raw = new b0_2(byteBuffer.array(), byteBuffer.limit());
      return parse(raw);
    }

    return null;
  }

}
